/*
 * Fetches one offer's details by passing the offer id to OfferDetailsService and composing the
 * Single with apiCompose. That method comes from BaseRemoteRepository, which is built with the
 * given ApiErrorHandler.
 */
package ru.talneren.superdom.data.http.repository

import io.reactivex.Single
import ru.talneren.superdom.data.http.base.ApiErrorHandler
import ru.talneren.superdom.data.http.base.BaseRemoteRepository
import ru.talneren.superdom.data.http.base.BaseResponse
import ru.talneren.superdom.data.http.model.response.data.OfferDetailsData
import ru.talneren.superdom.data.http.repository.boundary.OfferDetailsRepository
import ru.talneren.superdom.data.http.service.OfferDetailsService

class OfferDetailsRepositoryImpl(
    apiErrorHandler: ApiErrorHandler,
    private val service: OfferDetailsService
) : BaseRemoteRepository(apiErrorHandler), OfferDetailsRepository {

    /**
     * id goes unchanged into the {id} segment of showcase/offers/{id}.
     */
    override fun getOfferDetails(id: Int): Single<BaseResponse<OfferDetailsData>> {
        return service.getOfferDetails(id).compose(apiCompose())
    }
}
