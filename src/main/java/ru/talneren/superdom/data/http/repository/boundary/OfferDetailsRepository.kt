/*
 * Declares the single read of an offer's details by its numeric offer id.
 */
package ru.talneren.superdom.data.http.repository.boundary

import io.reactivex.Single
import ru.talneren.superdom.data.http.base.BaseResponse
import ru.talneren.superdom.data.http.model.response.data.OfferDetailsData

interface OfferDetailsRepository {
    fun getOfferDetails(id: Int): Single<BaseResponse<OfferDetailsData>>
}
