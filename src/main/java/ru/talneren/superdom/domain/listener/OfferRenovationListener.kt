/*
 * Receives the renovation variants loaded for an offer; failures arrive through BaseListener's
 * onLoadingError instead.
 */
package ru.talneren.superdom.domain.listener

import ru.talneren.superdom.data.http.model.response.data.RenovationData
import ru.talneren.superdom.domain.listener.base.BaseListener

interface OfferRenovationListener : BaseListener {
    fun onRenovationLoadSuccess(data: RenovationData)
}
