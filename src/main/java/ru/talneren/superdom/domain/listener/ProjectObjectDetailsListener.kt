/*
 * Single callback that receives the offer details model once a details request succeeds.
 */
package ru.talneren.superdom.domain.listener

import ru.talneren.superdom.domain.listener.base.BaseListener
import ru.talneren.superdom.domain.model.public_zone.booking.OfferDetailsModel

interface ProjectObjectDetailsListener : BaseListener {
    fun onLoadOfferDetailsSuccess(model: OfferDetailsModel)
}
