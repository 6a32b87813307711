/*
 * Declares one operation that loads offer details by integer id, returning nothing directly.
 */
package ru.talneren.superdom.domain.interactor.boundary

import ru.talneren.superdom.domain.interactor.base.BaseInteractorProtocol

interface ProjectObjectDetailsInteractor : BaseInteractorProtocol {

    fun getOfferDetails(id: Int)
}
