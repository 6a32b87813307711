package ru.talneren.superdom.domain.interactor.boundary

import ru.talneren.superdom.domain.interactor.base.BaseInteractorProtocol

/**
 * Renovation variants of an offer; results go to an OfferRenovationListener.
 */
interface OfferRenovationInteractor : BaseInteractorProtocol {
    /**
     * withProgress tells whether the caller shows progress while loading; bookingId, when set,
     * asks for the variants as seen from that booking.
     */
    fun getOfferRenovation(offerId: Int, withProgress: Boolean, bookingId: Int?)
}
