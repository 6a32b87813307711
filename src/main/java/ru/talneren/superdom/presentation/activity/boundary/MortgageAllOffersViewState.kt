/*
 * Implements MortgageAllOffersView on a Moxy command queue. Each method builds a command with its
 * arguments, lets the command's strategy update viewCommands, forwards the call to every attached
 * view and finishes with afterApply. The offer list is kept for replay, and the request result,
 * web page and offer details run once. The error message and the three page states pile up in call
 * order.
 */
package ru.talneren.superdom.presentation.activity.boundary

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

import ru.talneren.superdom.data.http.model.response.data.MortgageOfferItem
import ru.talneren.superdom.data.http.model.response.item.PostMessage

/** Moxy view state of [MortgageAllOffersView]: queues commands and replays them, by strategy, to views attached later. */
class `MortgageAllOffersView$$State` : MvpViewState<MortgageAllOffersView>(), MortgageAllOffersView {

    override fun showMortgageRequestSuccess(postMessage: PostMessage) {
        // The command keeps the PostMessage reference, so a view attached later can still receive
        // it once.
        val command = ShowMortgageRequestSuccessCommand(postMessage)
        viewCommands.beforeApply(command)
        // If no view is attached, the command that beforeApply already queued waits for the next
        // attach. Returning before afterApply is what keeps a one-time command in the queue until
        // then.
        if (hasNotView()) return
        views.forEach { it.showMortgageRequestSuccess(postMessage) }
        viewCommands.afterApply(command)
    }

    inner class ShowMortgageRequestSuccessCommand(val postMessage: PostMessage) :
        ViewCommand<MortgageAllOffersView>("showMortgageRequestSuccess", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MortgageAllOffersView) = mvpView.showMortgageRequestSuccess(postMessage)
    }

    override fun showMortgageWebView(url: String) {
        val command = ShowMortgageWebViewCommand(url)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showMortgageWebView(url) }
        // For OneExecutionStateStrategy, afterApply removes the command, so a reattached view does
        // not receive the same URL again.
        viewCommands.afterApply(command)
    }

    inner class ShowMortgageWebViewCommand(val url: String) :
        ViewCommand<MortgageAllOffersView>("showMortgageWebView", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MortgageAllOffersView) = mvpView.showMortgageWebView(url)
    }

    override fun showOffers(offers: List<MortgageOfferItem>) {
        val command = ShowOffersCommand(offers)
        // AddToEndSingleStrategy replaces any earlier showOffers command, so after two calls only
        // the second list is replayed.
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showOffers(offers) }
        viewCommands.afterApply(command)
    }

    inner class ShowOffersCommand(val offers: List<MortgageOfferItem>) :
        ViewCommand<MortgageAllOffersView>("showOffers", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MortgageAllOffersView) = mvpView.showOffers(offers)
    }

    override fun showDetailsOffer(offer: MortgageOfferItem) {
        val command = ShowDetailsOfferCommand(offer)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showDetailsOffer(offer) }
        viewCommands.afterApply(command)
    }

    /**
     * The strategy passed here is the one applied at runtime, so it has to match the annotation on
     * MortgageAllOffersView.
     */
    inner class ShowDetailsOfferCommand(val offer: MortgageOfferItem) :
        ViewCommand<MortgageAllOffersView>("showDetailsOffer", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MortgageAllOffersView) = mvpView.showDetailsOffer(offer)
    }

    override fun setErrorMessage(title: String?, message: String?) {
        val command = SetErrorMessageCommand(title, message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.setErrorMessage(title, message) }
        viewCommands.afterApply(command)
    }

    /**
     * Both texts may be null and are passed on unchanged. With AddToEndStrategy every call stays
     * queued, so two errors sent while detached both replay, oldest first.
     */
    inner class SetErrorMessageCommand(val title: String?, val message: String?) :
        ViewCommand<MortgageAllOffersView>("setErrorMessage", AddToEndStrategy::class.java) {
        override fun apply(mvpView: MortgageAllOffersView) = mvpView.setErrorMessage(title, message)
    }

    override fun showProgress() {
        val command = ShowProgressCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showProgress() }
        viewCommands.afterApply(command)
    }

    /**
     * The page-state commands also use AddToEndStrategy, so a replay walks through each progress,
     * content and error call in order and settles on the last one.
     */
    inner class ShowProgressCommand :
        ViewCommand<MortgageAllOffersView>("showProgress", AddToEndStrategy::class.java) {
        override fun apply(mvpView: MortgageAllOffersView) = mvpView.showProgress()
    }

    override fun showContent() {
        val command = ShowContentCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showContent() }
        viewCommands.afterApply(command)
    }

    inner class ShowContentCommand :
        ViewCommand<MortgageAllOffersView>("showContent", AddToEndStrategy::class.java) {
        override fun apply(mvpView: MortgageAllOffersView) = mvpView.showContent()
    }

    override fun showError() {
        val command = ShowErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showError() }
        viewCommands.afterApply(command)
    }

    inner class ShowErrorCommand :
        ViewCommand<MortgageAllOffersView>("showError", AddToEndStrategy::class.java) {
        override fun apply(mvpView: MortgageAllOffersView) = mvpView.showError()
    }
}
