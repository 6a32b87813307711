/*
 * Runs the mortgage calculator's three requests for the form, the offers and the mortgage request,
 * and passes each answer to the listener on the main thread. Every call adds its subscription to
 * the shared CompositeDisposable and unwraps the response's data. Failures go through error, which
 * turns them into a title and message from BaseInteractor.
 */
package ru.talneren.superdom.domain.interactor

import io.reactivex.android.schedulers.AndroidSchedulers
import okhttp3.RequestBody
import ru.talneren.superdom.data.http.repository.boundary.MortgageCalculatorRepository
import ru.talneren.superdom.domain.interactor.base.BaseInteractor
import ru.talneren.superdom.domain.interactor.boundary.MortgageCalculatorInteractor
import ru.talneren.superdom.domain.listener.MortgageCalculatorListener

class MortgageCalculatorInteractorImpl(
    private val repository: MortgageCalculatorRepository
) : BaseInteractor<MortgageCalculatorListener>(), MortgageCalculatorInteractor {

    override fun getForm(offerId: Int?, bookingId: Int?) {
        // offerId and bookingId are passed on as given, nulls included.
        disposable.add(repository.getForm(offerId, bookingId)
            .map { it.data }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { form -> listener?.formLoadedSuccess(form) }
            ) { throwable -> error(throwable) })
    }

    override fun getMortgageOffers(params: Map<String, String>) {
        disposable.add(repository.getMortgageOffers(params)
            .map { it.data }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { offers -> listener?.mortgageOffersLoadedSuccess(offers) }
            ) { throwable -> error(throwable) })
    }

    /**
     * A "native" request answers with the result message to show; any other type answers with
     * the address of the bank's form, to open in a web view.
     */
    override fun requestMortgage(type: String, requestBody: RequestBody) {
        disposable.add(repository.mortgageRequest(type, requestBody)
            .map { it.data }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { answer ->
                    if (type == "native") listener?.mortgageRequestNativeLoadedSuccess(answer.postMessage!!)
                    else listener?.mortgageRequestWebViewLoadedSuccess(answer.url!!)
                }
            ) { throwable -> error(throwable) })
    }

    private fun error(throwable: Throwable) {
        listener?.onLoadingError(getErrorTitle(throwable), getErrorMessage(throwable))
    }
}
