/*
 * Fetches the renovation variants of an offer through OfferRenovationService. It composes the
 * returned Single with apiCompose from the base repository, which is built with the given
 * ApiErrorHandler.
 */
package ru.talneren.superdom.data.http.repository

import io.reactivex.Single
import ru.talneren.superdom.data.http.base.ApiErrorHandler
import ru.talneren.superdom.data.http.base.BaseRemoteRepository
import ru.talneren.superdom.data.http.base.BaseResponse
import ru.talneren.superdom.data.http.model.response.data.RenovationData
import ru.talneren.superdom.data.http.repository.boundary.OfferRenovationRepository
import ru.talneren.superdom.data.http.service.OfferRenovationService

class OfferRenovationRepositoryImpl(
    apiErrorHandler: ApiErrorHandler,
    private val service: OfferRenovationService
) : BaseRemoteRepository(apiErrorHandler), OfferRenovationRepository {

    /**
     * A null bookingId is passed through as is, so the service leaves the bookingId query out of
     * the request.
     */
    override fun getOfferRenovation(offerId: Int, bookingId: Int?): Single<BaseResponse<RenovationData>> {
        return service.getOfferRenovation(offerId, bookingId).compose(apiCompose())
    }
}
