/*
 * Wraps the mortgage calculator HTTP service as a repository. Each method calls one service
 * endpoint and passes the resulting Single through the inherited apiCompose(), built from the
 * injected ApiErrorHandler.
 */
package ru.talneren.superdom.data.http.repository

import io.reactivex.Single
import okhttp3.RequestBody
import ru.talneren.superdom.data.http.base.ApiErrorHandler
import ru.talneren.superdom.data.http.base.BaseRemoteRepository
import ru.talneren.superdom.data.http.base.BaseResponse
import ru.talneren.superdom.data.http.model.response.data.MortgageCalculatorFormData
import ru.talneren.superdom.data.http.model.response.data.MortgageOffersData
import ru.talneren.superdom.data.http.model.response.item.MortgageRequestPostMessage
import ru.talneren.superdom.data.http.repository.boundary.MortgageCalculatorRepository
import ru.talneren.superdom.data.http.service.MortgageCalculatorService

class MortgageRepositoryImpl(
    apiErrorHandler: ApiErrorHandler,
    private val service: MortgageCalculatorService
): BaseRemoteRepository(apiErrorHandler),MortgageCalculatorRepository {
    override fun getForm(
            offerId: Int?,
            bookingId: Int?
    ): Single<BaseResponse<MortgageCalculatorFormData>> {
        // Either id may be null. Retrofit leaves null @Query values out of the URL, so nulls for
        // both request the form with no query string.
        return service.getForm(offerId, bookingId).compose(apiCompose())
    }

    override fun getMortgageOffers(params: Map<String, String>): Single<BaseResponse<MortgageOffersData>> {
        return service.getMortgageOffers(params).compose(apiCompose())

    }

    override fun mortgageRequest(
        submitType:String,
                                 body: RequestBody
    ): Single<BaseResponse<MortgageRequestPostMessage>> {
        // Only the exact, case-sensitive string "native" posts to the native endpoint. Any other
        // value, such as "Native" or "webview", goes to the web-view endpoint.
        if (submitType == "native")
        return service.mortgageRequestNative(body).compose(apiCompose())
        else return service.mortgageRequestWebView(body).compose(apiCompose())
    }
}
