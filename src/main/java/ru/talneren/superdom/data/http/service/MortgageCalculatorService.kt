/*
 * Retrofit definition of the mortgage calculator endpoints: one form lookup, one bank-offers query
 * and two POST submissions that return the same message type. These paths have no leading slash,
 * so Retrofit resolves them against the full base URL, including its path.
 */
package ru.talneren.superdom.data.http.service

import io.reactivex.Single
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import ru.talneren.superdom.data.http.base.BaseResponse
import ru.talneren.superdom.data.http.model.response.data.MortgageCalculatorFormData
import ru.talneren.superdom.data.http.model.response.data.MortgageOffersData
import ru.talneren.superdom.data.http.model.response.item.MortgageRequestPostMessage

interface MortgageCalculatorService {

    @GET("construction/mortgage-calculator")
    fun getForm(@Query("offerId") offerId: Int?,
                @Query("bookingId") bookingId: Int?): Single<BaseResponse<MortgageCalculatorFormData>>

    /**
     * The caller's map supplies all query parameters, one per entry.
     */
    @GET("construction/mortgage-calculator/banks")
    fun getMortgageOffers(@QueryMap params: Map<String, String>): Single<BaseResponse<MortgageOffersData>>

    @POST("construction/mortgage-request")
    fun mortgageRequestNative(@Body body: RequestBody): Single<BaseResponse<MortgageRequestPostMessage>>

    @POST("construction/mortgage-request/webview")
    fun mortgageRequestWebView(@Body body: RequestBody): Single<BaseResponse<MortgageRequestPostMessage>>

}
