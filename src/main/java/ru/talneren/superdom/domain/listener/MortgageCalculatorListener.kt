/*
 * Callbacks for mortgage calculator results: a loaded form, loaded offers, and a mortgage request
 * outcome that arrives either as a native post message or as a web view URL.
 */
package ru.talneren.superdom.domain.listener

import ru.talneren.superdom.data.http.model.response.data.MortgageCalculatorFormData
import ru.talneren.superdom.data.http.model.response.data.MortgageOffersData
import ru.talneren.superdom.data.http.model.response.item.PostMessage
import ru.talneren.superdom.domain.listener.base.BaseListener

interface MortgageCalculatorListener : BaseListener {
    fun formLoadedSuccess(form: MortgageCalculatorFormData)
    fun mortgageOffersLoadedSuccess(data: MortgageOffersData)
    fun mortgageRequestNativeLoadedSuccess(postMessage: PostMessage)
    fun mortgageRequestWebViewLoadedSuccess(url: String)
}
