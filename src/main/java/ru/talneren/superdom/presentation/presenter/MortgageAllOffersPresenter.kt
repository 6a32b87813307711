/*
 * Shows a ready-made list of mortgage offers and sends a mortgage request built from the
 * calculator form passed in. Construction injects the interactor, displays the offers if the data
 * holds any, and registers a listener. A request result either shows a native success message or
 * opens a web view at the returned URL, and each of these ends in showContent. A failure sets the
 * error title and message and shows the error state. requestMortgage builds a JSON body from the
 * form and posts it with the form's submitType.
 */
package ru.talneren.superdom.presentation.presenter

import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import ru.talneren.superdom.core.MyApplication
import ru.talneren.superdom.data.http.model.response.data.MortgageCalculatorFormData
import ru.talneren.superdom.data.http.model.response.data.MortgageOfferItem
import ru.talneren.superdom.data.http.model.response.data.MortgageOffersData
import ru.talneren.superdom.data.http.model.response.item.PostMessage
import ru.talneren.superdom.domain.interactor.boundary.MortgageCalculatorInteractor
import ru.talneren.superdom.domain.listener.MortgageCalculatorListener
import ru.talneren.superdom.presentation.activity.boundary.MortgageAllOffersView
import ru.talneren.superdom.presentation.presenter.base.BasePresenter

class MortgageAllOffersPresenter(
    data: MortgageOffersData? = null,
    private val form: MortgageCalculatorFormData? = null
) : BasePresenter<MortgageAllOffersView>() {

    @Inject
    lateinit var interactor: MortgageCalculatorInteractor

    init {
        // fillScreen registers the listener on the interactor, so injection has to run before it.
        MyApplication.getAppComponent().inject(this)
        fillScreen(data)
        setListener()
    }

    override fun loadData(withProgress: Boolean) {

    }

    private fun fillScreen(data: MortgageOffersData?) {
        // If data or its items are null, no offers are shown and showContent is not called here.
        data?.items?.let {
            fillOffers(it)
        }
        // The form and offers callbacks do nothing on this screen; only request outcomes change
        // the view.
        interactor.setListener(object : MortgageCalculatorListener {
            override fun formLoadedSuccess(form: MortgageCalculatorFormData) {
            }

            override fun mortgageOffersLoadedSuccess(data: MortgageOffersData) {
            }

            override fun mortgageRequestNativeLoadedSuccess(postMessage: PostMessage) {
                viewState.showMortgageRequestSuccess(postMessage)
                viewState.showContent()
            }

            override fun mortgageRequestWebViewLoadedSuccess(url: String) {
                viewState.showMortgageWebView(url)
                viewState.showContent()
            }

            override fun onLoadingError(title: String?, message: String?) {
                viewState.setErrorMessage(title, message)
                viewState.showError()
            }
        })
    }

    private fun fillOffers(offers: List<MortgageOfferItem>) {
        viewState.showContent()
        viewState.showOffers(offers)
    }

    private fun setListener() {

    }

    fun openDetailsOffer(offer: MortgageOfferItem) {
        viewState.showDetailsOffer(offer)
    }

    fun requestMortgage(bankId: String? = null, mortgageTypeId: String? = null) {
        // Without a form no request is sent, so no progress is shown either.
        this.form?.let {
            viewState.showProgress()
            interactor.requestMortgage(it.submitType.toString(), createRequest(bankId, mortgageTypeId))
        }
    }

    /**
     * Every selected mortgage type writes mortgageProgramId, so the last selected one wins, and a
     * non-null mortgageTypeId takes the place of its id. For example, if A is selected and B is
     * not, and mortgageTypeId is null, the result is mortgageProgramId = A.id. bankId and price
     * are added only when present. With a null form the body is an empty JSON object.
     */
    private fun createRequest(bankId: String? = null, mortgageTypeId: String? = null): RequestBody {
        val json = JSONObject()
        form?.let {
            it.mortgageTypes?.forEach { item ->
                if (item.isSelect) {
                    json.put("mortgageProgramId", mortgageTypeId ?: item.id)
                }
            }
            bankId?.let { json.put("bankId", it)}
            json.put("term", it.term.default)
            json.put("deposit", it.deposit.default)
            it.price?.let { json.put("price", it.default) }
        }
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString())
    }
}
