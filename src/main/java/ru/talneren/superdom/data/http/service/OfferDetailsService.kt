/*
 * Describes for Retrofit the GET request showcase/offers/{id}. It fills {id} with the offer id and
 * parses the reply into a BaseResponse of OfferDetailsData.
 */
package ru.talneren.superdom.data.http.service

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import ru.talneren.superdom.data.http.base.BaseResponse
import ru.talneren.superdom.data.http.model.response.data.OfferDetailsData

interface OfferDetailsService {

    @GET("showcase/offers/{id}")
    fun getOfferDetails(@Path("id") id: Int): Single<BaseResponse<OfferDetailsData>>
}
