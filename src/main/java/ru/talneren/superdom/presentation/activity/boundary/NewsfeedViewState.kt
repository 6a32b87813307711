/*
 * Records each presenter call to the newsfeed screen as a command object and forwards it to every
 * attached view. This lets a view that attaches later be brought up to date from the recorded
 * queue. Each override follows the same steps: build the command, hand it to the queue's strategy,
 * stop if no view is attached, call the method on each view, then notify the queue again. The
 * feed-specific commands use AddToEndSingleStrategy, while the four calls inherited from
 * NewBasePageView use AddToEndStrategy.
 */
package ru.talneren.superdom.presentation.activity.boundary

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndStrategy

import ru.talneren.superdom.data.http.model.response.data.GeneralNewsFeedItemData
import ru.talneren.superdom.data.http.model.response.data.GeneralNewsFiltersTypeData
import ru.talneren.superdom.data.http.model.response.data.GeneralNewsPlaceholderData
import ru.talneren.superdom.data.http.model.response.data.ServiceNewsFeedItemData

// Moxy locates the view state by the "<View>$$State" class name.
class `NewsfeedView$$State` : MvpViewState<NewsfeedView>(), NewsfeedView {

    /**
     * This is the pattern shared by every override below. beforeApply runs before the view check,
     * so the command is stored even while the screen is detached. Because of the early return,
     * afterApply is reached only when at least one view received the call. Checking hasNotView
     * first would drop calls made while detached instead of keeping them for replay.
     */
    override fun updateBadge(generalBadge: Int?, serviceBadge: Int?) {
        val command = UpdateBadgeCommand(generalBadge, serviceBadge)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        // views can hold more than one attached instance, and each receives the same arguments.
        for (view: NewsfeedView in views) {
            view.updateBadge(generalBadge, serviceBadge)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Holds both badge counts so the call can be repeated on a view that attaches later. The
     * single strategy keeps only the newest command of this kind: calls with 3 and then 5 leave
     * only 5 queued.
     */
    inner class UpdateBadgeCommand(
        val generalBadge: Int?,
        val serviceBadge: Int?
    ) : ViewCommand<NewsfeedView>("updateBadge", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: NewsfeedView) {
            mvpView.updateBadge(generalBadge, serviceBadge)
        }
    }

    override fun enableGeneralTab() {
        val command = EnableGeneralTabCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view: NewsfeedView in views) {
            view.enableGeneralTab()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Carries no arguments, so a replay simply repeats the call, and only the latest one stays
     * queued.
     */
    inner class EnableGeneralTabCommand :
        ViewCommand<NewsfeedView>("enableGeneralTab", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: NewsfeedView) {
            mvpView.enableGeneralTab()
        }
    }

    override fun enableServiceTab() {
        val command = EnableServiceTabCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view: NewsfeedView in views) {
            view.enableServiceTab()
        }
        viewCommands.afterApply(command)
    }

    /**
     * The two tab commands are separate kinds, so queuing one never removes the other.
     */
    inner class EnableServiceTabCommand :
        ViewCommand<NewsfeedView>("enableServiceTab", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: NewsfeedView) {
            mvpView.enableServiceTab()
        }
    }

    override fun updateFilters(newsFeedTypes: ArrayList<GeneralNewsFiltersTypeData>) {
        val command = UpdateFiltersCommand(newsFeedTypes)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view: NewsfeedView in views) {
            view.updateFilters(newsFeedTypes)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Stores a reference to the caller's ArrayList rather than a copy. Any later change the caller
     * makes to that list is what a replay will see.
     */
    inner class UpdateFiltersCommand(
        val newsFeedTypes: ArrayList<GeneralNewsFiltersTypeData>
    ) : ViewCommand<NewsfeedView>("updateFilters", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: NewsfeedView) {
            mvpView.updateFilters(newsFeedTypes)
        }
    }

    override fun showPlaceholderText(placeholder: GeneralNewsPlaceholderData) {
        val command = ShowPlaceholderTextCommand(placeholder)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view: NewsfeedView in views) {
            view.showPlaceholderText(placeholder)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowPlaceholderTextCommand(
        val placeholder: GeneralNewsPlaceholderData
    ) : ViewCommand<NewsfeedView>("showPlaceholderText", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: NewsfeedView) {
            mvpView.showPlaceholderText(placeholder)
        }
    }

    /**
     * Show and hide are separate kinds, each moved to the end of the queue when reissued. Show,
     * hide, show leaves hide then show queued, so a replay ends with the placeholder shown, while
     * show then hide ends hidden.
     */
    override fun hidePlaceholderText() {
        val command = HidePlaceholderTextCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view: NewsfeedView in views) {
            view.hidePlaceholderText()
        }
        viewCommands.afterApply(command)
    }

    inner class HidePlaceholderTextCommand :
        ViewCommand<NewsfeedView>("hidePlaceholderText", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: NewsfeedView) {
            mvpView.hidePlaceholderText()
        }
    }

    override fun updateGeneralNewsFeed(generalNewsFeedItemData: ArrayList<GeneralNewsFeedItemData>, resetData: Boolean) {
        val command = UpdateGeneralNewsFeedCommand(generalNewsFeedItemData, resetData)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view: NewsfeedView in views) {
            view.updateGeneralNewsFeed(generalNewsFeedItemData, resetData)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Stores the list together with resetData, and only the newest command of this kind is kept. A
     * first page with resetData true followed by a second page with false leaves only the second
     * queued. A view attaching afterwards therefore receives just that page and the false flag.
     */
    inner class UpdateGeneralNewsFeedCommand(
        val generalNewsFeedItemData: ArrayList<GeneralNewsFeedItemData>,
        val resetData: Boolean
    ) : ViewCommand<NewsfeedView>("updateGeneralNewsFeed", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: NewsfeedView) {
            mvpView.updateGeneralNewsFeed(generalNewsFeedItemData, resetData)
        }
    }

    override fun updateServiceNewsFeed(serviceNewsFeedItemData: ArrayList<ServiceNewsFeedItemData>, resetData: Boolean) {
        val command = UpdateServiceNewsFeedCommand(serviceNewsFeedItemData, resetData)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view: NewsfeedView in views) {
            view.updateServiceNewsFeed(serviceNewsFeedItemData, resetData)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Follows the same rule as the general feed command. The two feeds are separate kinds, so each
     * keeps its own latest call.
     */
    inner class UpdateServiceNewsFeedCommand(
        val serviceNewsFeedItemData: ArrayList<ServiceNewsFeedItemData>,
        val resetData: Boolean
    ) : ViewCommand<NewsfeedView>("updateServiceNewsFeed", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: NewsfeedView) {
            mvpView.updateServiceNewsFeed(serviceNewsFeedItemData, resetData)
        }
    }

    override fun updateGeneralItem(item: GeneralNewsFeedItemData) {
        val command = UpdateGeneralItemCommand(item)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view: NewsfeedView in views) {
            view.updateGeneralItem(item)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Only the latest single-item update is kept, whichever item it names. Updating item A and
     * then item B leaves only B's command queued.
     */
    inner class UpdateGeneralItemCommand(
        val item: GeneralNewsFeedItemData
    ) : ViewCommand<NewsfeedView>("updateGeneralItem", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: NewsfeedView) {
            mvpView.updateGeneralItem(item)
        }
    }

    /**
     * This method and the next three come from NewBasePageView, which is why NewsfeedView itself
     * declares none of them.
     */
    override fun setErrorMessage(title: String?, message: String?) {
        val command = SetErrorMessageCommand(title, message)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view: NewsfeedView in views) {
            view.setErrorMessage(title, message)
        }
        viewCommands.afterApply(command)
    }

    /**
     * AddToEndStrategy appends every call without removing earlier ones. Three error messages in a
     * row are all replayed, oldest first, and the queue grows with each call.
     */
    inner class SetErrorMessageCommand(val title: String?, val message: String?) :
        ViewCommand<NewsfeedView>("setErrorMessage", AddToEndStrategy::class.java) {
        override fun apply(mvpView: NewsfeedView) {
            mvpView.setErrorMessage(title, message)
        }
    }

    override fun showProgress() {
        val command = ShowProgressCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view: NewsfeedView in views) {
            view.showProgress()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Also appended on every call. A showProgress, showContent, showProgress sequence is replayed
     * as all three in that order, ending on the progress call.
     */
    inner class ShowProgressCommand :
        ViewCommand<NewsfeedView>("showProgress", AddToEndStrategy::class.java) {
        override fun apply(mvpView: NewsfeedView) {
            mvpView.showProgress()
        }
    }

    override fun showContent() {
        val command = ShowContentCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view: NewsfeedView in views) {
            view.showContent()
        }
        viewCommands.afterApply(command)
    }

    inner class ShowContentCommand :
        ViewCommand<NewsfeedView>("showContent", AddToEndStrategy::class.java) {
        override fun apply(mvpView: NewsfeedView) {
            mvpView.showContent()
        }
    }

    /**
     * Each showError adds another entry to the queue instead of replacing the previous one.
     */
    override fun showError() {
        val command = ShowErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view: NewsfeedView in views) {
            view.showError()
        }
        viewCommands.afterApply(command)
    }

    inner class ShowErrorCommand :
        ViewCommand<NewsfeedView>("showError", AddToEndStrategy::class.java) {
        override fun apply(mvpView: NewsfeedView) {
            mvpView.showError()
        }
    }

}
