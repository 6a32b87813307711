/*
 * Lists the calls the mortgage calculator screen accepts on top of NewBasePageView. Methods
 * without their own annotation take the interface's AddToEndSingleStrategy, so each keeps only its
 * latest call for a view that attaches later. The OneExecutionStateStrategy methods reach a view
 * once, and clearAllInputFieldFocus reaches only the views attached at the time of the call.
 */
package ru.talneren.superdom.presentation.activity.boundary

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.talneren.superdom.data.http.model.response.data.MortgageCalculatorFormData
import ru.talneren.superdom.data.http.model.response.data.MortgageOfferItem
import ru.talneren.superdom.data.http.model.response.data.MortgageOffersData
import ru.talneren.superdom.data.http.model.response.data.MortgageTypesItem
import ru.talneren.superdom.data.http.model.response.item.PostMessage

/**
 * The mortgage calculator form: sliders, input fields and the offers found for them. Field values
 * keep their latest call for replay; pickers and follow-up screens open once.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface MortgageCalculatorView : NewBasePageView {
    fun showOfferPrice(price: Int)
    /**
     * Showing and hiding the price error are separate commands, and the later of the two sits last
     * in the queue. Show then hide replays as hidden, and a new show after that replays as shown.
     */
    fun showOfferPriceInputFieldError(text: String)
    fun hideOfferPriceInputFieldError()
    fun showOfferPriceProgress(progress: Int)
    fun showDepositInputField(value: Int)
    fun showDepositProgressLabel(progress: Int)
    fun hideDepositInputFieldError()
    fun showDepositProgress(progress: Int)
    fun showDepositInputFieldError(text: String)
    fun showTermsInputField(value: Int)
    fun showTermsInputFieldError(text: String)
    fun hideTermsInputFieldError()
    fun showTermsProgress(progress: Int)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPickerTypesFragment(typeTitle: String, types: List<MortgageTypesItem>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMortgageRequestSuccess(postMessage: PostMessage)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMortgageWebView(url: String)
    /**
     * The offers and the all-offers button flag travel in one call, so a replay restores both from
     * the same call.
     */
    fun showOffers(offers: List<MortgageOfferItem>, allOffersButtonVisibility: Boolean)
    fun offerListPlaceHolderVisibility(isVisible: Boolean)
    fun showMortgageType(subtitle: String)
    fun showOfferType(subtitle: String)
    /**
     * showOfferType and hideOfferType keep one command each, and the one called last wins on
     * replay.
     */
    fun hideOfferType()
    fun hidePrice()
    fun priceInputFieldDisabled()
    fun showOffersLoading()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showOfferDetails(offer: MortgageOfferItem)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showAllOffersScreen(data: MortgageOffersData, form: MortgageCalculatorFormData)

    /**
     * Drops the focus of the input fields; meaningless for a view that is not shown, so skipped.
     */
    @StateStrategyType(SkipStrategy::class)
    fun clearAllInputFieldFocus()
}
