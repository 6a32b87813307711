/*
 * Lets callers use FavoritesView whether or not a view is attached. Each method wraps its
 * arguments in a command, lets the command's strategy update the viewCommands queue, forwards the
 * call to every attached view, and then gives the strategy a second step. Every method here
 * repeats those four steps, and only the strategy class handed to its command differs.
 */
package ru.talneren.superdom.presentation.activity.boundary

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

import ru.talneren.superdom.data.http.model.response.data.Placeholder
import ru.talneren.superdom.data.http.model.response.data.SavedSearchItem
import ru.talneren.superdom.presentation.model.FavoritesViewModel

/** Moxy view state of [FavoritesView]: queues commands and replays them, by strategy, to views attached later. */
class `FavoritesView$$State` : MvpViewState<FavoritesView>(), FavoritesView {

    override fun setNoFavLayoutVisibility(visibility: Int) {
        val command = SetNoFavLayoutVisibilityCommand(visibility)
        // For AddToEndSingleStrategy this drops the earlier queued setNoFavLayoutVisibility
        // command and appends the new one. After calls with VISIBLE and then GONE while detached,
        // the queue holds only GONE, and an attaching view receives only GONE.
        viewCommands.beforeApply(command)
        // Returning here skips afterApply but leaves the command queued, so it still reaches the
        // next view that attaches.
        if (hasNotView()) return
        views.forEach { it.setNoFavLayoutVisibility(visibility) }
        // afterApply is the strategy's cleanup after delivery; AddToEndSingleStrategy keeps the
        // command for later attaches.
        viewCommands.afterApply(command)
    }

    /**
     * The first argument is the command's name and the second its strategy. The strategy given
     * here is the one applied, so it has to agree with the annotation on FavoritesView.
     */
    inner class SetNoFavLayoutVisibilityCommand(val visibility: Int) :
        ViewCommand<FavoritesView>("setNoFavLayoutVisibility", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: FavoritesView) = mvpView.setNoFavLayoutVisibility(visibility)
    }

    override fun showSearchSaved(items: List<SavedSearchItem>?) {
        val command = ShowSearchSavedCommand(items)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showSearchSaved(items) }
        viewCommands.afterApply(command)
    }

    /**
     * The command keeps the list reference, null included, so a replay passes the same object
     * again.
     */
    inner class ShowSearchSavedCommand(val items: List<SavedSearchItem>?) :
        ViewCommand<FavoritesView>("showSearchSaved", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: FavoritesView) = mvpView.showSearchSaved(items)
    }

    override fun setPlaceholder(placeholder: Placeholder?) {
        val command = SetPlaceholderCommand(placeholder)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.setPlaceholder(placeholder) }
        viewCommands.afterApply(command)
    }

    inner class SetPlaceholderCommand(val placeholder: Placeholder?) :
        ViewCommand<FavoritesView>("setPlaceholder", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: FavoritesView) = mvpView.setPlaceholder(placeholder)
    }

    override fun setViewModel(model: FavoritesViewModel) {
        val command = SetViewModelCommand(model)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.setViewModel(model) }
        viewCommands.afterApply(command)
    }

    inner class SetViewModelCommand(val model: FavoritesViewModel) :
        ViewCommand<FavoritesView>("setViewModel", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: FavoritesView) = mvpView.setViewModel(model)
    }

    override fun setRecyclerViewVisibility(visibility: Int) {
        val command = SetRecyclerViewVisibilityCommand(visibility)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.setRecyclerViewVisibility(visibility) }
        viewCommands.afterApply(command)
    }

    inner class SetRecyclerViewVisibilityCommand(val visibility: Int) :
        ViewCommand<FavoritesView>("setRecyclerViewVisibility", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: FavoritesView) = mvpView.setRecyclerViewVisibility(visibility)
    }

    override fun removeItem(position: Int) {
        val command = RemoveItemCommand(position)
        // OneExecutionStateStrategy appends the removal, and afterApply below takes it out again
        // once it has reached the attached views.
        viewCommands.beforeApply(command)
        // With no view attached, the removal stays queued and runs once on the next attach, after
        // which it is dropped from the queue.
        if (hasNotView()) return
        views.forEach { it.removeItem(position) }
        viewCommands.afterApply(command)
    }

    inner class RemoveItemCommand(val position: Int) :
        ViewCommand<FavoritesView>("removeItem", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: FavoritesView) = mvpView.removeItem(position)
    }

    override fun searchButtonSelected() {
        val command = SearchButtonSelectedCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.searchButtonSelected() }
        viewCommands.afterApply(command)
    }

    /**
     * searchButtonSelected and offersButtonSelected are separate commands, and each keeps only its
     * latest call at the end of the queue, so the replay ends on the tab chosen last. For example,
     * offers, search, offers leaves the queue as search then offers, and the view selects search
     * and then offers.
     */
    inner class SearchButtonSelectedCommand :
        ViewCommand<FavoritesView>("searchButtonSelected", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: FavoritesView) = mvpView.searchButtonSelected()
    }

    override fun offersButtonSelected() {
        val command = OffersButtonSelectedCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.offersButtonSelected() }
        viewCommands.afterApply(command)
    }

    inner class OffersButtonSelectedCommand :
        ViewCommand<FavoritesView>("offersButtonSelected", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: FavoritesView) = mvpView.offersButtonSelected()
    }

    override fun showSaveSearchDialogStatus(text: String) {
        val command = ShowSaveSearchDialogStatusCommand(text)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showSaveSearchDialogStatus(text) }
        viewCommands.afterApply(command)
    }

    /**
     * Runs once like the removal, so a status message is not shown again to a view attached later.
     */
    inner class ShowSaveSearchDialogStatusCommand(val text: String) :
        ViewCommand<FavoritesView>("showSaveSearchDialogStatus", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: FavoritesView) = mvpView.showSaveSearchDialogStatus(text)
    }

    override fun showProgress() {
        val command = ShowProgressCommand()
        // AddToEndStrategy appends every call and afterApply keeps it. Calling progress, content,
        // progress while detached queues three commands that replay in that order.
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showProgress() }
        viewCommands.afterApply(command)
    }

    /**
     * Unlike the setters above, the page-state commands are never replaced, so the queue grows
     * with each call.
     */
    inner class ShowProgressCommand :
        ViewCommand<FavoritesView>("showProgress", AddToEndStrategy::class.java) {
        override fun apply(mvpView: FavoritesView) = mvpView.showProgress()
    }

    override fun showContent() {
        val command = ShowContentCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showContent() }
        viewCommands.afterApply(command)
    }

    inner class ShowContentCommand :
        ViewCommand<FavoritesView>("showContent", AddToEndStrategy::class.java) {
        override fun apply(mvpView: FavoritesView) = mvpView.showContent()
    }

    override fun showError() {
        val command = ShowErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showError() }
        viewCommands.afterApply(command)
    }

    /**
     * showError queues the same way as showProgress and showContent, so the replay ends in
     * whichever of the three was called last.
     */
    inner class ShowErrorCommand :
        ViewCommand<FavoritesView>("showError", AddToEndStrategy::class.java) {
        override fun apply(mvpView: FavoritesView) = mvpView.showError()
    }
}
