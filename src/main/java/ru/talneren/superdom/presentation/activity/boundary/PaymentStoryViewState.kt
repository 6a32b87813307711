/*
 * Queues the payment history screen's calls as commands and forwards each one to the attached
 * views, so a view that attaches later is brought up to date by replay. The adapter and the
 * empty-list visibility keep only their newest command. Progress, content and error states are
 * appended on every call.
 */
package ru.talneren.superdom.presentation.activity.boundary

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndStrategy

import ru.talneren.superdom.presentation.adapter.PaymentStoryAdapter

/** Moxy view state of [PaymentStoryView]: queues commands and replays them, by strategy, to views attached later. */
class `PaymentStoryView$$State` : MvpViewState<PaymentStoryView>(), PaymentStoryView {

    override fun setNoResultsVisibility(visibility: Int) {
        val command = SetNoResultsVisibilityCommand(visibility)
        // The queue is updated before the view check, so a call made while no view is attached is
        // still replayed on the next attach. When the method returns early, afterApply is skipped.
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.setNoResultsVisibility(visibility) }
        viewCommands.afterApply(command)
    }

    inner class SetNoResultsVisibilityCommand(val visibility: Int) :
        ViewCommand<PaymentStoryView>("setNoResultsVisibility", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PaymentStoryView) = mvpView.setNoResultsVisibility(visibility)
    }

    /**
     * Nullable because the Java parent declares the parameter without a nullability mark. The
     * command holds the adapter itself, so a replay gives a new view the same adapter instance,
     * with whatever rows it holds by then.
     */
    override fun initRecycler(adapter: PaymentStoryAdapter?) {
        val command = InitRecyclerCommand(adapter)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.initRecycler(adapter) }
        viewCommands.afterApply(command)
    }

    inner class InitRecyclerCommand(val adapter: PaymentStoryAdapter?) :
        ViewCommand<PaymentStoryView>("initRecycler", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PaymentStoryView) = mvpView.initRecycler(adapter)
    }

    /**
     * Every call appends, and nothing in this class removes those entries. The queue therefore
     * grows with each progress, content or error switch, and replay runs them in order, so the
     * last one decides the state that is shown.
     */
    override fun showProgress() {
        val command = ShowProgressCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showProgress() }
        viewCommands.afterApply(command)
    }

    inner class ShowProgressCommand :
        ViewCommand<PaymentStoryView>("showProgress", AddToEndStrategy::class.java) {
        override fun apply(mvpView: PaymentStoryView) = mvpView.showProgress()
    }

    override fun showContent() {
        val command = ShowContentCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showContent() }
        viewCommands.afterApply(command)
    }

    inner class ShowContentCommand :
        ViewCommand<PaymentStoryView>("showContent", AddToEndStrategy::class.java) {
        override fun apply(mvpView: PaymentStoryView) = mvpView.showContent()
    }

    override fun showError() {
        val command = ShowErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showError() }
        viewCommands.afterApply(command)
    }

    inner class ShowErrorCommand :
        ViewCommand<PaymentStoryView>("showError", AddToEndStrategy::class.java) {
        override fun apply(mvpView: PaymentStoryView) = mvpView.showError()
    }
}
