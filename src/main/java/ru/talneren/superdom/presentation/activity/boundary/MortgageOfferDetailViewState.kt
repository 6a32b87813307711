/*
 * Turns each call on the mortgage offer screen into a command, lets the command's strategy update
 * a queue, then hands the call to every attached view, so a view that attaches later is brought up
 * to date by replaying the queue. The header, program list, program details and hideDescription
 * keep only their newest command. Page states and error texts are appended on every call.
 */
package ru.talneren.superdom.presentation.activity.boundary

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndStrategy

import ru.talneren.superdom.data.http.model.response.data.MortgageProgramItem

/** Moxy view state of [MortgageOfferDetailView]: queues commands and replays them, by strategy, to views attached later. */
class `MortgageOfferDetailView$$State` : MvpViewState<MortgageOfferDetailView>(), MortgageOfferDetailView {

    override fun initHeader(title: String) {
        val command = InitHeaderCommand(title)
        // The queue is updated before the view check, so a title set while no view is attached is
        // still replayed later. AddToEndSingleStrategy first drops any earlier initHeader command,
        // so only the newest title survives.
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.initHeader(title) }
        viewCommands.afterApply(command)
    }

    /**
     * AddToEndSingleStrategy matches commands by this tag, so each method needs a tag of its own,
     * or one method's command would replace another's entry.
     */
    inner class InitHeaderCommand(val title: String) :
        ViewCommand<MortgageOfferDetailView>("initHeader", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MortgageOfferDetailView) = mvpView.initHeader(title)
    }

    override fun showPrograms(programs: List<MortgageProgramItem>) {
        val command = ShowProgramsCommand(programs)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showPrograms(programs) }
        viewCommands.afterApply(command)
    }

    /**
     * Keeps the list reference it is given. No copy is made here, so a replay hands the views that
     * same list.
     */
    inner class ShowProgramsCommand(val programs: List<MortgageProgramItem>) :
        ViewCommand<MortgageOfferDetailView>("showPrograms", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MortgageOfferDetailView) = mvpView.showPrograms(programs)
    }

    override fun showProgramDetails(program: MortgageProgramItem) {
        val command = ShowProgramDetailsCommand(program)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showProgramDetails(program) }
        viewCommands.afterApply(command)
    }

    inner class ShowProgramDetailsCommand(val program: MortgageProgramItem) :
        ViewCommand<MortgageOfferDetailView>("showProgramDetails", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MortgageOfferDetailView) = mvpView.showProgramDetails(program)
    }

    /**
     * Its tag differs from showProgramDetails, so both stay queued in the order of their latest
     * calls. For example, details(A), hideDescription(), details(B) leaves hideDescription
     * followed by details(B), and a reattached view hides the description before showing B.
     */
    override fun hideDescription() {
        val command = HideDescriptionCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.hideDescription() }
        viewCommands.afterApply(command)
    }

    inner class HideDescriptionCommand :
        ViewCommand<MortgageOfferDetailView>("hideDescription", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MortgageOfferDetailView) = mvpView.hideDescription()
    }

    /**
     * Nullable parameters match the Java parent's unmarked String. AddToEndStrategy appends every
     * call, so each message that was set is replayed in order.
     */
    override fun setErrorMessage(title: String?, message: String?) {
        val command = SetErrorMessageCommand(title, message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.setErrorMessage(title, message) }
        viewCommands.afterApply(command)
    }

    inner class SetErrorMessageCommand(val title: String?, val message: String?) :
        ViewCommand<MortgageOfferDetailView>("setErrorMessage", AddToEndStrategy::class.java) {
        override fun apply(mvpView: MortgageOfferDetailView) = mvpView.setErrorMessage(title, message)
    }

    /**
     * showProgress, showContent and showError all append. After showProgress and then showContent,
     * a new view replays both in that order and ends on content.
     */
    override fun showProgress() {
        val command = ShowProgressCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showProgress() }
        viewCommands.afterApply(command)
    }

    inner class ShowProgressCommand :
        ViewCommand<MortgageOfferDetailView>("showProgress", AddToEndStrategy::class.java) {
        override fun apply(mvpView: MortgageOfferDetailView) = mvpView.showProgress()
    }

    override fun showContent() {
        val command = ShowContentCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showContent() }
        viewCommands.afterApply(command)
    }

    inner class ShowContentCommand :
        ViewCommand<MortgageOfferDetailView>("showContent", AddToEndStrategy::class.java) {
        override fun apply(mvpView: MortgageOfferDetailView) = mvpView.showContent()
    }

    override fun showError() {
        val command = ShowErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showError() }
        viewCommands.afterApply(command)
    }

    inner class ShowErrorCommand :
        ViewCommand<MortgageOfferDetailView>("showError", AddToEndStrategy::class.java) {
        override fun apply(mvpView: MortgageOfferDetailView) = mvpView.showError()
    }
}
