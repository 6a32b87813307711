package ru.talneren.superdom.presentation.activity.boundary

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.talneren.superdom.data.http.model.response.data.MortgageOfferItem
import ru.talneren.superdom.data.http.model.response.item.PostMessage

/**
 * All bank offers of a mortgage calculation. Screens opened from here run once and are not
 * replayed to a recreated view.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface MortgageAllOffersView : NewBasePageView {
    /**
     * One-shot: a recreated view does not show the success again.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMortgageRequestSuccess(postMessage: PostMessage)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMortgageWebView(url: String)
    /**
     * Takes the interface default, AddToEndSingle, so a recreated view gets only the latest offer
     * list.
     */
    fun showOffers(offers: List<MortgageOfferItem>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showDetailsOffer(offer: MortgageOfferItem)
}
