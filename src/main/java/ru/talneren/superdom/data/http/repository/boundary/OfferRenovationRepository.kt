package ru.talneren.superdom.data.http.repository.boundary

import io.reactivex.Single
import ru.talneren.superdom.data.http.base.BaseResponse
import ru.talneren.superdom.data.http.model.response.data.RenovationData

/**
 * Loads the renovation variants of one offer, each a name with its price.
 */
interface OfferRenovationRepository {
    /**
     * bookingId is optional: the variants of an offer seen from one of the user's bookings.
     */
    fun getOfferRenovation(offerId: Int, bookingId: Int?): Single<BaseResponse<RenovationData>>
}
