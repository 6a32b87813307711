/*
 * Describes for Retrofit the GET request for an offer's renovation variants, with the offer id in
 * the path and an optional booking id as a query parameter.
 */
package ru.talneren.superdom.data.http.service

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import ru.talneren.superdom.data.http.base.BaseResponse
import ru.talneren.superdom.data.http.model.response.data.RenovationData

interface OfferRenovationService {

    /**
     * bookingId is left out of the query when null.
     */
    @GET("showcase/offers/{id}/renovations")
    fun getOfferRenovation(
        @Path("id") offerId: Int,
        @Query("bookingId") bookingId: Int?
    ): Single<BaseResponse<RenovationData>>
}
