/*
 * Implements MortgageCalculatorView on a Moxy command queue. Every method builds a command holding
 * its arguments, lets the command's strategy edit viewCommands, forwards the call to each attached
 * view and ends with afterApply, returning early when no view is attached. What a later-attached
 * view receives depends only on the strategy class handed to each command: AddToEndSingleStrategy
 * for form fields, OneExecutionStateStrategy for pickers and follow-up screens, SkipStrategy for
 * the focus reset, and AddToEndStrategy for the error message and page states.
 */
package ru.talneren.superdom.presentation.activity.boundary

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

import ru.talneren.superdom.data.http.model.response.data.MortgageCalculatorFormData
import ru.talneren.superdom.data.http.model.response.data.MortgageOfferItem
import ru.talneren.superdom.data.http.model.response.data.MortgageOffersData
import ru.talneren.superdom.data.http.model.response.data.MortgageTypesItem
import ru.talneren.superdom.data.http.model.response.item.PostMessage

/** Moxy view state of [MortgageCalculatorView]: queues commands and replays them, by strategy, to views attached later. */
class `MortgageCalculatorView$$State` : MvpViewState<MortgageCalculatorView>(), MortgageCalculatorView {

    override fun showOfferPrice(price: Int) {
        // The command captures this call's price, and that price is what a view attached later is
        // shown.
        val command = ShowOfferPriceCommand(price)
        // AddToEndSingleStrategy removes the previous showOfferPrice command and appends this one.
        // Prices 100 and then 200 sent while detached leave only the 200 command queued.
        viewCommands.beforeApply(command)
        // Without a view the method ends here with the command queued, and the next view to attach
        // receives it from the queue.
        if (hasNotView()) return
        // Attached views get the call directly, and the command is not applied to them a second
        // time.
        views.forEach { it.showOfferPrice(price) }
        // afterApply leaves AddToEndSingleStrategy commands in place, so each later attach
        // receives the price again.
        viewCommands.afterApply(command)
    }

    /**
     * The name is the first argument and the strategy the second. The strategy given here is the
     * one in force, so changing the annotation on MortgageCalculatorView also means changing this
     * argument.
     */
    inner class ShowOfferPriceCommand(val price: Int) :
        ViewCommand<MortgageCalculatorView>("showOfferPrice", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MortgageCalculatorView) = mvpView.showOfferPrice(price)
    }

    override fun showOfferPriceInputFieldError(text: String) {
        // Each new error text replaces the previous one in the queue, so a reattached view shows
        // only the latest message for the price field.
        val command = ShowOfferPriceInputFieldErrorCommand(text)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showOfferPriceInputFieldError(text) }
        viewCommands.afterApply(command)
    }

    inner class ShowOfferPriceInputFieldErrorCommand(val text: String) :
        ViewCommand<MortgageCalculatorView>("showOfferPriceInputFieldError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MortgageCalculatorView) = mvpView.showOfferPriceInputFieldError(text)
    }

    override fun hideOfferPriceInputFieldError() {
        val command = HideOfferPriceInputFieldErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.hideOfferPriceInputFieldError() }
        viewCommands.afterApply(command)
    }

    inner class HideOfferPriceInputFieldErrorCommand :
        ViewCommand<MortgageCalculatorView>("hideOfferPriceInputFieldError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MortgageCalculatorView) = mvpView.hideOfferPriceInputFieldError()
    }

    /**
     * The slider position is its own command, separate from showOfferPrice, so a replay restores
     * both the price and the slider from their latest calls.
     */
    override fun showOfferPriceProgress(progress: Int) {
        val command = ShowOfferPriceProgressCommand(progress)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showOfferPriceProgress(progress) }
        viewCommands.afterApply(command)
    }

    inner class ShowOfferPriceProgressCommand(val progress: Int) :
        ViewCommand<MortgageCalculatorView>("showOfferPriceProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MortgageCalculatorView) = mvpView.showOfferPriceProgress(progress)
    }

    override fun showDepositInputField(value: Int) {
        val command = ShowDepositInputFieldCommand(value)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showDepositInputField(value) }
        viewCommands.afterApply(command)
    }

    /**
     * showDepositInputField, showDepositProgressLabel and showDepositProgress each keep their own
     * latest value. They are not tied together, so a replay can pair values from different moments
     * if only some of them were sent.
     */
    inner class ShowDepositInputFieldCommand(val value: Int) :
        ViewCommand<MortgageCalculatorView>("showDepositInputField", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MortgageCalculatorView) = mvpView.showDepositInputField(value)
    }

    override fun showDepositProgressLabel(progress: Int) {
        val command = ShowDepositProgressLabelCommand(progress)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showDepositProgressLabel(progress) }
        viewCommands.afterApply(command)
    }

    inner class ShowDepositProgressLabelCommand(val progress: Int) :
        ViewCommand<MortgageCalculatorView>("showDepositProgressLabel", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MortgageCalculatorView) = mvpView.showDepositProgressLabel(progress)
    }

    /**
     * hideDepositInputFieldError and showDepositInputFieldError are separate commands. Whichever
     * ran last sits later in the queue and decides the replayed state; for example, show, hide,
     * show ends with the error shown.
     */
    override fun hideDepositInputFieldError() {
        val command = HideDepositInputFieldErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.hideDepositInputFieldError() }
        viewCommands.afterApply(command)
    }

    inner class HideDepositInputFieldErrorCommand :
        ViewCommand<MortgageCalculatorView>("hideDepositInputFieldError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MortgageCalculatorView) = mvpView.hideDepositInputFieldError()
    }

    override fun showDepositProgress(progress: Int) {
        val command = ShowDepositProgressCommand(progress)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showDepositProgress(progress) }
        viewCommands.afterApply(command)
    }

    inner class ShowDepositProgressCommand(val progress: Int) :
        ViewCommand<MortgageCalculatorView>("showDepositProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MortgageCalculatorView) = mvpView.showDepositProgress(progress)
    }

    override fun showDepositInputFieldError(text: String) {
        val command = ShowDepositInputFieldErrorCommand(text)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showDepositInputFieldError(text) }
        viewCommands.afterApply(command)
    }

    inner class ShowDepositInputFieldErrorCommand(val text: String) :
        ViewCommand<MortgageCalculatorView>("showDepositInputFieldError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MortgageCalculatorView) = mvpView.showDepositInputFieldError(text)
    }

    override fun showTermsInputField(value: Int) {
        val command = ShowTermsInputFieldCommand(value)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showTermsInputField(value) }
        viewCommands.afterApply(command)
    }

    inner class ShowTermsInputFieldCommand(val value: Int) :
        ViewCommand<MortgageCalculatorView>("showTermsInputField", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MortgageCalculatorView) = mvpView.showTermsInputField(value)
    }

    /**
     * The error text is kept in the command, and only the latest terms error text survives in the
     * queue.
     */
    override fun showTermsInputFieldError(text: String) {
        val command = ShowTermsInputFieldErrorCommand(text)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showTermsInputFieldError(text) }
        viewCommands.afterApply(command)
    }

    inner class ShowTermsInputFieldErrorCommand(val text: String) :
        ViewCommand<MortgageCalculatorView>("showTermsInputFieldError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MortgageCalculatorView) = mvpView.showTermsInputFieldError(text)
    }

    /**
     * Like the other hide methods this takes no arguments, so its command only needs to sit after
     * the matching show to win on replay.
     */
    override fun hideTermsInputFieldError() {
        val command = HideTermsInputFieldErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.hideTermsInputFieldError() }
        viewCommands.afterApply(command)
    }

    inner class HideTermsInputFieldErrorCommand :
        ViewCommand<MortgageCalculatorView>("hideTermsInputFieldError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MortgageCalculatorView) = mvpView.hideTermsInputFieldError()
    }

    /**
     * The terms slider, its input field and its error are replayed from three separate latest
     * calls, in the order those calls were last made.
     */
    override fun showTermsProgress(progress: Int) {
        val command = ShowTermsProgressCommand(progress)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showTermsProgress(progress) }
        viewCommands.afterApply(command)
    }

    inner class ShowTermsProgressCommand(val progress: Int) :
        ViewCommand<MortgageCalculatorView>("showTermsProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MortgageCalculatorView) = mvpView.showTermsProgress(progress)
    }

    override fun showPickerTypesFragment(typeTitle: String, types: List<MortgageTypesItem>) {
        // The title and the type list are kept together in one command and delivered together
        // once.
        val command = ShowPickerTypesFragmentCommand(typeTitle, types)
        viewCommands.beforeApply(command)
        // If no view is attached, the picker request stays queued and reaches the next view to
        // attach. afterApply, which drops it, is reached only after a view has received it.
        if (hasNotView()) return
        views.forEach { it.showPickerTypesFragment(typeTitle, types) }
        viewCommands.afterApply(command)
    }

    /**
     * OneExecutionStateStrategy keeps a reattached view from receiving the picker request a second
     * time.
     */
    inner class ShowPickerTypesFragmentCommand(val typeTitle: String, val types: List<MortgageTypesItem>) :
        ViewCommand<MortgageCalculatorView>("showPickerTypesFragment", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MortgageCalculatorView) = mvpView.showPickerTypesFragment(typeTitle, types)
    }

    override fun showMortgageRequestSuccess(postMessage: PostMessage) {
        val command = ShowMortgageRequestSuccessCommand(postMessage)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showMortgageRequestSuccess(postMessage) }
        // afterApply removes the success command, so the message reaches views only once, even
        // across later attaches.
        viewCommands.afterApply(command)
    }

    inner class ShowMortgageRequestSuccessCommand(val postMessage: PostMessage) :
        ViewCommand<MortgageCalculatorView>("showMortgageRequestSuccess", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MortgageCalculatorView) = mvpView.showMortgageRequestSuccess(postMessage)
    }

    override fun showMortgageWebView(url: String) {
        val command = ShowMortgageWebViewCommand(url)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        // Every attached view receives the URL, and the command is still removed only once
        // afterwards.
        views.forEach { it.showMortgageWebView(url) }
        viewCommands.afterApply(command)
    }

    inner class ShowMortgageWebViewCommand(val url: String) :
        ViewCommand<MortgageCalculatorView>("showMortgageWebView", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MortgageCalculatorView) = mvpView.showMortgageWebView(url)
    }

    override fun showOffers(offers: List<MortgageOfferItem>, allOffersButtonVisibility: Boolean) {
        val command = ShowOffersCommand(offers, allOffersButtonVisibility)
        // AddToEndSingleStrategy replaces the previous list and flag with this pair. The command
        // holds the list reference it was given.
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showOffers(offers, allOffersButtonVisibility) }
        viewCommands.afterApply(command)
    }

    inner class ShowOffersCommand(val offers: List<MortgageOfferItem>, val allOffersButtonVisibility: Boolean) :
        ViewCommand<MortgageCalculatorView>("showOffers", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MortgageCalculatorView) = mvpView.showOffers(offers, allOffersButtonVisibility)
    }

    override fun offerListPlaceHolderVisibility(isVisible: Boolean) {
        // The placeholder visibility is replayed from its latest call, independently of the latest
        // showOffers; the two replay in the order they were last called.
        val command = OfferListPlaceHolderVisibilityCommand(isVisible)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.offerListPlaceHolderVisibility(isVisible) }
        viewCommands.afterApply(command)
    }

    inner class OfferListPlaceHolderVisibilityCommand(val isVisible: Boolean) :
        ViewCommand<MortgageCalculatorView>("offerListPlaceHolderVisibility", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MortgageCalculatorView) = mvpView.offerListPlaceHolderVisibility(isVisible)
    }

    override fun showMortgageType(subtitle: String) {
        // The chosen mortgage type subtitle replaces any earlier one in the queue.
        val command = ShowMortgageTypeCommand(subtitle)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showMortgageType(subtitle) }
        viewCommands.afterApply(command)
    }

    inner class ShowMortgageTypeCommand(val subtitle: String) :
        ViewCommand<MortgageCalculatorView>("showMortgageType", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MortgageCalculatorView) = mvpView.showMortgageType(subtitle)
    }

    override fun showOfferType(subtitle: String) {
        // showOfferType and hideOfferType are separate commands. After showOfferType("A"),
        // hideOfferType(), showOfferType("B"), the queue holds the hide and then show B, so the
        // replay ends showing B.
        val command = ShowOfferTypeCommand(subtitle)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showOfferType(subtitle) }
        viewCommands.afterApply(command)
    }

    inner class ShowOfferTypeCommand(val subtitle: String) :
        ViewCommand<MortgageCalculatorView>("showOfferType", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MortgageCalculatorView) = mvpView.showOfferType(subtitle)
    }

    override fun hideOfferType() {
        val command = HideOfferTypeCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.hideOfferType() }
        viewCommands.afterApply(command)
    }

    inner class HideOfferTypeCommand :
        ViewCommand<MortgageCalculatorView>("hideOfferType", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MortgageCalculatorView) = mvpView.hideOfferType()
    }

    /**
     * hidePrice and priceInputFieldDisabled carry no arguments, and no method in this class takes
     * them out of the queue. Once called, they are replayed to every later attach.
     */
    override fun hidePrice() {
        val command = HidePriceCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.hidePrice() }
        viewCommands.afterApply(command)
    }

    inner class HidePriceCommand :
        ViewCommand<MortgageCalculatorView>("hidePrice", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MortgageCalculatorView) = mvpView.hidePrice()
    }

    override fun priceInputFieldDisabled() {
        val command = PriceInputFieldDisabledCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.priceInputFieldDisabled() }
        viewCommands.afterApply(command)
    }

    inner class PriceInputFieldDisabledCommand :
        ViewCommand<MortgageCalculatorView>("priceInputFieldDisabled", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MortgageCalculatorView) = mvpView.priceInputFieldDisabled()
    }

    override fun showOffersLoading() {
        // showOffersLoading and showOffers are separate commands, so the one called last replays
        // last; loading sent after offers replays as loading.
        val command = ShowOffersLoadingCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showOffersLoading() }
        viewCommands.afterApply(command)
    }

    inner class ShowOffersLoadingCommand :
        ViewCommand<MortgageCalculatorView>("showOffersLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MortgageCalculatorView) = mvpView.showOffersLoading()
    }

    override fun showOfferDetails(offer: MortgageOfferItem) {
        // The offer details reach views once. A view attached later receives them only if no view
        // was attached at this call.
        val command = ShowOfferDetailsCommand(offer)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showOfferDetails(offer) }
        viewCommands.afterApply(command)
    }

    inner class ShowOfferDetailsCommand(val offer: MortgageOfferItem) :
        ViewCommand<MortgageCalculatorView>("showOfferDetails", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MortgageCalculatorView) = mvpView.showOfferDetails(offer)
    }

    override fun showAllOffersScreen(data: MortgageOffersData, form: MortgageCalculatorFormData) {
        // Both the offers data and the form are kept in the command and reach the view together,
        // once.
        val command = ShowAllOffersScreenCommand(data, form)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showAllOffersScreen(data, form) }
        viewCommands.afterApply(command)
    }

    inner class ShowAllOffersScreenCommand(val data: MortgageOffersData, val form: MortgageCalculatorFormData) :
        ViewCommand<MortgageCalculatorView>("showAllOffersScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MortgageCalculatorView) = mvpView.showAllOffersScreen(data, form)
    }

    override fun clearAllInputFieldFocus() {
        val command = ClearAllInputFieldFocusCommand()
        // SkipStrategy does not queue the command, so with no view attached this call is lost
        // rather than replayed.
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.clearAllInputFieldFocus() }
        // afterApply does nothing for SkipStrategy, so the focus reset reaches only the views
        // attached right now.
        viewCommands.afterApply(command)
    }

    inner class ClearAllInputFieldFocusCommand :
        ViewCommand<MortgageCalculatorView>("clearAllInputFieldFocus", SkipStrategy::class.java) {
        override fun apply(mvpView: MortgageCalculatorView) = mvpView.clearAllInputFieldFocus()
    }

    override fun setErrorMessage(title: String?, message: String?) {
        // The title and message may be null and are passed on as given.
        val command = SetErrorMessageCommand(title, message)
        // AddToEndStrategy appends each error message and keeps it, so every message sent while
        // detached replays in call order, oldest first.
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.setErrorMessage(title, message) }
        viewCommands.afterApply(command)
    }

    inner class SetErrorMessageCommand(val title: String?, val message: String?) :
        ViewCommand<MortgageCalculatorView>("setErrorMessage", AddToEndStrategy::class.java) {
        override fun apply(mvpView: MortgageCalculatorView) = mvpView.setErrorMessage(title, message)
    }

    override fun showProgress() {
        val command = ShowProgressCommand()
        // The page-state commands are appended on every call and never replaced, so the queue
        // grows with each progress, content or error call. A replay steps through them and ends on
        // the last one.
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showProgress() }
        viewCommands.afterApply(command)
    }

    inner class ShowProgressCommand :
        ViewCommand<MortgageCalculatorView>("showProgress", AddToEndStrategy::class.java) {
        override fun apply(mvpView: MortgageCalculatorView) = mvpView.showProgress()
    }

    override fun showContent() {
        val command = ShowContentCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showContent() }
        viewCommands.afterApply(command)
    }

    inner class ShowContentCommand :
        ViewCommand<MortgageCalculatorView>("showContent", AddToEndStrategy::class.java) {
        override fun apply(mvpView: MortgageCalculatorView) = mvpView.showContent()
    }

    override fun showError() {
        val command = ShowErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showError() }
        viewCommands.afterApply(command)
    }

    /**
     * ShowErrorCommand carries no data. Which of progress, content or error a reattached view ends
     * on is decided by their order in the queue.
     */
    inner class ShowErrorCommand :
        ViewCommand<MortgageCalculatorView>("showError", AddToEndStrategy::class.java) {
        override fun apply(mvpView: MortgageCalculatorView) = mvpView.showError()
    }
}
