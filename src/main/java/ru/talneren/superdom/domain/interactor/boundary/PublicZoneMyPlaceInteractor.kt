/*
 * Declares operations to load saved places and to delete one given place item; neither returns a
 * value.
 */
package ru.talneren.superdom.domain.interactor.boundary

import ru.talneren.superdom.data.http.model.response.item.ProfileMyPlaceItem
import ru.talneren.superdom.domain.interactor.base.BaseInteractorProtocol

interface PublicZoneMyPlaceInteractor : BaseInteractorProtocol {

    fun getPlaces()
    fun deletePlace(place: ProfileMyPlaceItem)
}
