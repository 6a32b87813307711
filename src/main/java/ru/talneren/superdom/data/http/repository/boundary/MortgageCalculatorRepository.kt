/*
 * Declares the mortgage calculator operations that MortgageRepositoryImpl implements by delegating
 * to the Retrofit service.
 */
package ru.talneren.superdom.data.http.repository.boundary

import io.reactivex.Single
import okhttp3.RequestBody
import ru.talneren.superdom.data.http.base.BaseResponse
import ru.talneren.superdom.data.http.model.response.data.MortgageCalculatorFormData
import ru.talneren.superdom.data.http.model.response.data.MortgageOffersData
import ru.talneren.superdom.data.http.model.response.item.MortgageRequestPostMessage

interface MortgageCalculatorRepository {
    fun getForm(
            offerId: Int?,
            bookingId: Int?
    ): Single<BaseResponse<MortgageCalculatorFormData>>

    /**
     * Each map entry is sent as a query parameter of the offers request.
     */
    fun getMortgageOffers(params: Map<String, String>): Single<BaseResponse<MortgageOffersData>>

    /**
     * submitType picks the endpoint: "native" posts natively, and any other value uses the
     * web-view endpoint. The body is sent as given.
     */
    fun mortgageRequest(submitType: String, body: RequestBody): Single<BaseResponse<MortgageRequestPostMessage>>
}
