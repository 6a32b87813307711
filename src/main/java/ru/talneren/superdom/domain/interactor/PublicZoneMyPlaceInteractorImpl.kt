/*
 * Loads the user's places or deletes one, and reports the results to a PublicZoneMyPlaceListener
 * on the main thread. getPlaces hands its data to placesLoaded, which chooses between the list and
 * a placeholder. deletePlace waits only for completion and hands back the item it was given.
 * Failures of both go to onLoadingError with a title and message from BaseInteractor.
 */
package ru.talneren.superdom.domain.interactor

import io.reactivex.android.schedulers.AndroidSchedulers
import ru.talneren.superdom.data.http.model.response.data.ProfilePlaceListData
import ru.talneren.superdom.data.http.model.response.item.ProfileMyPlaceItem
import ru.talneren.superdom.data.http.repository.boundary.PublicZoneMyPlaceRepository
import ru.talneren.superdom.domain.interactor.base.BaseInteractor
import ru.talneren.superdom.domain.interactor.boundary.PublicZoneMyPlaceInteractor
import ru.talneren.superdom.domain.listener.PublicZoneMyPlaceListener

class PublicZoneMyPlaceInteractorImpl(
    private val repository: PublicZoneMyPlaceRepository
) : BaseInteractor<PublicZoneMyPlaceListener>(), PublicZoneMyPlaceInteractor {

    override fun getPlaces() {
        disposable.add(repository.getPlaces()
            .map { it.data }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { data -> placesLoaded(data) }
            ) { throwable -> error(throwable) })
    }

    override fun deletePlace(place: ProfileMyPlaceItem) {
        // Only the id reaches the repository. The success callback takes no value and passes back
        // the same place object the caller gave.
        disposable.add(repository.deletePlace(place.id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { listener?.onPlaceDelete(place) }
            ) { throwable -> error(throwable) })
    }

    /**
     * An empty or absent list shows the answer's placeholder instead.
     */
    private fun placesLoaded(data: ProfilePlaceListData) {
        val items = data.items
        if (items.isNullOrEmpty()) {
            val placeholder = data.placeholder
            // Each placeholder field is read through ?., so an absent placeholder gives three
            // nulls rather than an exception.
            listener?.onShowPlaceHolder(placeholder?.emoji, placeholder?.title, placeholder?.description)
        } else {
            // The items are copied into a new ArrayList, which the listener receives in place of
            // the response's own list.
            listener?.onPlaceListLoaded(ArrayList(items))
        }
    }

    private fun error(throwable: Throwable) {
        listener?.onLoadingError(getErrorTitle(throwable), getErrorMessage(throwable))
    }
}
