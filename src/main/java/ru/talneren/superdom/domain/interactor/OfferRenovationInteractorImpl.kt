/*
 * Loads one offer's renovation data and reports it to an OfferRenovationListener on the main
 * thread. offerId and bookingId both go to the repository. A failure is turned into a title and
 * message by BaseInteractor and passed to onLoadingError.
 */
package ru.talneren.superdom.domain.interactor

import io.reactivex.android.schedulers.AndroidSchedulers
import ru.talneren.superdom.data.http.repository.boundary.OfferRenovationRepository
import ru.talneren.superdom.domain.interactor.base.BaseInteractor
import ru.talneren.superdom.domain.interactor.boundary.OfferRenovationInteractor
import ru.talneren.superdom.domain.listener.OfferRenovationListener

class OfferRenovationInteractorImpl(
    private val repository: OfferRenovationRepository
) : BaseInteractor<OfferRenovationListener>(), OfferRenovationInteractor {

    /**
     * The listener's screen shows its own progress, so withProgress changes nothing here.
     */
    override fun getOfferRenovation(offerId: Int, withProgress: Boolean, bookingId: Int?) {
        disposable.add(repository.getOfferRenovation(offerId, bookingId)
            .map { it.data }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { data -> listener?.onRenovationLoadSuccess(data) }
            ) { throwable -> listener?.onLoadingError(getErrorTitle(throwable), getErrorMessage(throwable)) })
    }
}
