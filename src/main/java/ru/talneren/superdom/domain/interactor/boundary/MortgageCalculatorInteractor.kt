/*
 * Declares the mortgage calculator operations: loading a form, fetching offers by string
 * parameters, and sending a typed mortgage request.
 */
package ru.talneren.superdom.domain.interactor.boundary

import okhttp3.RequestBody
import ru.talneren.superdom.domain.interactor.base.BaseInteractorProtocol

interface MortgageCalculatorInteractor : BaseInteractorProtocol {
    fun getForm(offerId: Int?, bookingId: Int?)
    fun getMortgageOffers(params: Map<String, String>)
    fun requestMortgage(type: String, requestBody: RequestBody)
}
