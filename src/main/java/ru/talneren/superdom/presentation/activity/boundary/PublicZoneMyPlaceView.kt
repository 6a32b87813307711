/*
 * Declares the calls a presenter makes on the my-places screen, and the annotations pick the
 * replay strategy for each one. The list and the placeholder keep the default, AddToEndSingle, so
 * only the latest of each is restored to a new view. The six one-shot methods run once on a view
 * and are then dropped.
 */
package ru.talneren.superdom.presentation.activity.boundary

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.talneren.superdom.data.http.model.response.item.ProfileMyPlaceItem

/**
 * The user's places (bookings and deals). Navigation to a place and the removal of a place run once.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface PublicZoneMyPlaceView : NewBasePageView {
    /**
     * Takes an ArrayList, not a List; the view state keeps this same instance for replay.
     */
    fun showMyPlacesList(list: ArrayList<ProfileMyPlaceItem>)
    fun showPlaceHolder(emoji: String?, title: String?, description: String?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun placeRemove(place: ProfileMyPlaceItem)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openFormScreen(bookingId: Int)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openDetailBooking(bookingId: Int)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openConfirmScreen(bookingId: Int)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showDeal(dealId: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showAcceptance(id: Int)
}
