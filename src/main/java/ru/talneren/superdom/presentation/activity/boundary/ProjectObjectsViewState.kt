/*
 * Sits between a presenter and the offers screen. Each view call is wrapped in a command object
 * and offered to the command queue first. The call is then sent to every attached view, and the
 * queue is told the command ran. The queue keeps or drops commands by the strategy named in their
 * constructors. When a view attaches, MvpViewState replays what is left, in order, so a recreated
 * screen gets its state back. The strategies follow the interface's annotations, except that
 * showProgress, showContent and showError come from BasePageView and use AddToEndStrategy.
 */
package ru.talneren.superdom.presentation.activity.boundary

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

import ru.talneren.superdom.data.http.model.response.item.ModalFilterItem
import ru.talneren.superdom.presentation.adapter.ProjectObjectsAdapter

/** Moxy view state of [ProjectObjectsView]: queues commands and replays them, by strategy, to views attached later. */
class `ProjectObjectsView$$State` : MvpViewState<ProjectObjectsView>(), ProjectObjectsView {

    /**
     * beforeApply queues the command before any view is checked, so a call made while no view is
     * attached is not lost. The early return skips afterApply, which leaves this one-shot command
     * queued until the next view attaches and runs it.
     */
    override fun openDetails(offerId: String?, projectId: String?) {
        val command = OpenDetailsCommand(offerId, projectId)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        // Every attached view gets the call, not only the latest one.
        views.forEach { it.openDetails(offerId, projectId) }
        // For a OneExecution command, afterApply removes it from the queue once views have run it,
        // so reattaching does not open the details a second time.
        viewCommands.afterApply(command)
    }

    /**
     * Holds the ids exactly as given. The nullable Kotlin types mirror the Java interface, so a
     * null id reaches the view unchecked.
     */
    inner class OpenDetailsCommand(val offerId: String?, val projectId: String?) :
        ViewCommand<ProjectObjectsView>("openDetails", OneExecutionStateStrategy::class.java) {
        /**
         * The queue calls apply on replay, so it must forward to the same method as the override
         * above; otherwise a restored view would get a different call than a live one.
         */
        override fun apply(mvpView: ProjectObjectsView) = mvpView.openDetails(offerId, projectId)
    }

    /**
     * Calling this twice leaves only the second adapter queued, because AddToEndSingleStrategy
     * removes the earlier command of the same kind before appending the new one.
     */
    override fun initObjectsRecycler(adapter: ProjectObjectsAdapter?) {
        val command = InitObjectsRecyclerCommand(adapter)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.initObjectsRecycler(adapter) }
        // afterApply leaves AddToEndSingle commands in the queue, so the adapter is handed again
        // to any view that attaches later.
        viewCommands.afterApply(command)
    }

    /**
     * The command holds the adapter object itself, not a copy, so a replay gives a reattached view
     * the very instance the presenter built.
     */
    inner class InitObjectsRecyclerCommand(val adapter: ProjectObjectsAdapter?) :
        ViewCommand<ProjectObjectsView>("initObjectsRecycler", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProjectObjectsView) = mvpView.initObjectsRecycler(adapter)
    }

    /**
     * Hide and show of the pagination loader are separate kinds, so both can sit in the queue, and
     * each new call moves its kind to the end. Example: show, hide, show leaves the queue as hide
     * then show, so a reattached view ends with the loader shown.
     */
    override fun hidePaginationLoad() {
        val command = HidePaginationLoadCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.hidePaginationLoad() }
        viewCommands.afterApply(command)
    }

    /**
     * Carries no data. Being its own command kind is what keeps it apart from
     * ShowPaginationLoadCommand in the queue.
     */
    inner class HidePaginationLoadCommand :
        ViewCommand<ProjectObjectsView>("hidePaginationLoad", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProjectObjectsView) = mvpView.hidePaginationLoad()
    }

    override fun showPaginationLoad() {
        val command = ShowPaginationLoadCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showPaginationLoad() }
        viewCommands.afterApply(command)
    }

    inner class ShowPaginationLoadCommand :
        ViewCommand<ProjectObjectsView>("showPaginationLoad", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProjectObjectsView) = mvpView.showPaginationLoad()
    }

    /**
     * Only the latest flag is kept. After setHasNext(true) then setHasNext(false), a view attached
     * afterwards is given false alone.
     */
    override fun setHasNext(hasNext: Boolean) {
        val command = SetHasNextCommand(hasNext)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.setHasNext(hasNext) }
        viewCommands.afterApply(command)
    }

    inner class SetHasNextCommand(val hasNext: Boolean) :
        ViewCommand<ProjectObjectsView>("setHasNext", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProjectObjectsView) = mvpView.setHasNext(hasNext)
    }

    /**
     * The int goes to the view unchanged; nothing here checks its range.
     */
    override fun filterVisibility(visibility: Int) {
        val command = FilterVisibilityCommand(visibility)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.filterVisibility(visibility) }
        viewCommands.afterApply(command)
    }

    inner class FilterVisibilityCommand(val visibility: Int) :
        ViewCommand<ProjectObjectsView>("filterVisibility", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProjectObjectsView) = mvpView.filterVisibility(visibility)
    }

    /**
     * hideSortButton and initSortButton do not replace each other. After init then hide, a replay
     * runs init first and hide second, so the button ends hidden. A later init moves to the end
     * and wins.
     */
    override fun hideSortButton() {
        val command = HideSortButtonCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.hideSortButton() }
        viewCommands.afterApply(command)
    }

    inner class HideSortButtonCommand :
        ViewCommand<ProjectObjectsView>("hideSortButton", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProjectObjectsView) = mvpView.hideSortButton()
    }

    /**
     * sorts may be null or empty and is passed on as is. The command keeps the same list object,
     * so a change made to it later is seen on replay.
     */
    override fun initSortButton(sorts: List<ModalFilterItem>?) {
        val command = InitSortButtonCommand(sorts)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.initSortButton(sorts) }
        viewCommands.afterApply(command)
    }

    inner class InitSortButtonCommand(val sorts: List<ModalFilterItem>?) :
        ViewCommand<ProjectObjectsView>("initSortButton", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProjectObjectsView) = mvpView.initSortButton(sorts)
    }

    /**
     * No matching show call exists, and nothing in this class removes this command once it is
     * queued, so every later view gets it.
     */
    override fun hideButtonsLayout() {
        val command = HideButtonsLayoutCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.hideButtonsLayout() }
        viewCommands.afterApply(command)
    }

    inner class HideButtonsLayoutCommand :
        ViewCommand<ProjectObjectsView>("hideButtonsLayout", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProjectObjectsView) = mvpView.hideButtonsLayout()
    }

    override fun showFiltersAlert(visibility: Int) {
        val command = ShowFiltersAlertCommand(visibility)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showFiltersAlert(visibility) }
        viewCommands.afterApply(command)
    }

    inner class ShowFiltersAlertCommand(val visibility: Int) :
        ViewCommand<ProjectObjectsView>("showFiltersAlert", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProjectObjectsView) = mvpView.showFiltersAlert(visibility)
    }

    /**
     * Placeholder visibility and placeholder data are separate commands, each keeping its own
     * latest value, so a replay restores both.
     */
    override fun setPlaceholderVisibility(visibility: Int) {
        val command = SetPlaceholderVisibilityCommand(visibility)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.setPlaceholderVisibility(visibility) }
        viewCommands.afterApply(command)
    }

    inner class SetPlaceholderVisibilityCommand(val visibility: Int) :
        ViewCommand<ProjectObjectsView>("setPlaceholderVisibility", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProjectObjectsView) = mvpView.setPlaceholderVisibility(visibility)
    }

    override fun setPlaceholderData(title: String?, description: String?, emoji: String?) {
        val command = SetPlaceholderDataCommand(title, description, emoji)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.setPlaceholderData(title, description, emoji) }
        viewCommands.afterApply(command)
    }

    /**
     * All three strings live in one command and are replaced together, so a replay never mixes the
     * title of one call with the description of another.
     */
    inner class SetPlaceholderDataCommand(val title: String?, val description: String?, val emoji: String?) :
        ViewCommand<ProjectObjectsView>("setPlaceholderData", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProjectObjectsView) = mvpView.setPlaceholderData(title, description, emoji)
    }

    /**
     * Example: pressed, unpressed, pressed leaves the queue as unpressed then pressed, so a
     * reattached view ends pressed.
     */
    override fun savedSearchButtonStatePressed() {
        val command = SavedSearchButtonStatePressedCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.savedSearchButtonStatePressed() }
        viewCommands.afterApply(command)
    }

    inner class SavedSearchButtonStatePressedCommand :
        ViewCommand<ProjectObjectsView>("savedSearchButtonStatePressed", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProjectObjectsView) = mvpView.savedSearchButtonStatePressed()
    }

    override fun savedSearchButtonStateUnpressed() {
        val command = SavedSearchButtonStateUnpressedCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.savedSearchButtonStateUnpressed() }
        viewCommands.afterApply(command)
    }

    inner class SavedSearchButtonStateUnpressedCommand :
        ViewCommand<ProjectObjectsView>("savedSearchButtonStateUnpressed", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProjectObjectsView) = mvpView.savedSearchButtonStateUnpressed()
    }

    /**
     * One-shot: a status sent while no view is attached waits in the queue, is shown to the next
     * view that attaches, and is then dropped.
     */
    override fun showSaveSearchDialogStatus(text: String?) {
        val command = ShowSaveSearchDialogStatusCommand(text)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showSaveSearchDialogStatus(text) }
        viewCommands.afterApply(command)
    }

    inner class ShowSaveSearchDialogStatusCommand(val text: String?) :
        ViewCommand<ProjectObjectsView>("showSaveSearchDialogStatus", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProjectObjectsView) = mvpView.showSaveSearchDialogStatus(text)
    }

    /**
     * Unlike the pressed states, this is one command with a flag, so only the latest visibility
     * stays queued.
     */
    override fun saveSearchButtonVisibility(visible: Boolean) {
        val command = SaveSearchButtonVisibilityCommand(visible)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.saveSearchButtonVisibility(visible) }
        viewCommands.afterApply(command)
    }

    inner class SaveSearchButtonVisibilityCommand(val visible: Boolean) :
        ViewCommand<ProjectObjectsView>("saveSearchButtonVisibility", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProjectObjectsView) = mvpView.saveSearchButtonVisibility(visible)
    }

    /**
     * Several calls made while no view is attached all stay queued, and each runs once on the next
     * attach.
     */
    override fun goAuthForToAddInFavorite() {
        val command = GoAuthForToAddInFavoriteCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.goAuthForToAddInFavorite() }
        viewCommands.afterApply(command)
    }

    inner class GoAuthForToAddInFavoriteCommand :
        ViewCommand<ProjectObjectsView>("goAuthForToAddInFavorite", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProjectObjectsView) = mvpView.goAuthForToAddInFavorite()
    }

    override fun showSaveSearchEditor() {
        val command = ShowSaveSearchEditorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showSaveSearchEditor() }
        viewCommands.afterApply(command)
    }

    inner class ShowSaveSearchEditorCommand :
        ViewCommand<ProjectObjectsView>("showSaveSearchEditor", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProjectObjectsView) = mvpView.showSaveSearchEditor()
    }

    /**
     * AddToEndStrategy appends without removing earlier commands, so every progress, content and
     * error call stays queued. After progress, content, progress, a reattached view replays all
     * three in that order and ends on progress.
     */
    override fun showProgress() {
        val command = ShowProgressCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showProgress() }
        viewCommands.afterApply(command)
    }

    inner class ShowProgressCommand :
        ViewCommand<ProjectObjectsView>("showProgress", AddToEndStrategy::class.java) {
        override fun apply(mvpView: ProjectObjectsView) = mvpView.showProgress()
    }

    override fun showContent() {
        val command = ShowContentCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showContent() }
        viewCommands.afterApply(command)
    }

    inner class ShowContentCommand :
        ViewCommand<ProjectObjectsView>("showContent", AddToEndStrategy::class.java) {
        override fun apply(mvpView: ProjectObjectsView) = mvpView.showContent()
    }

    override fun showError() {
        val command = ShowErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showError() }
        viewCommands.afterApply(command)
    }

    inner class ShowErrorCommand :
        ViewCommand<ProjectObjectsView>("showError", AddToEndStrategy::class.java) {
        override fun apply(mvpView: ProjectObjectsView) = mvpView.showError()
    }
}
