/*
 * Lists the user's places and deletes one by delegating to PublicZoneMyPlaceService. The list call
 * goes through the inherited apiCompose() and deletion through apiComposeCompletable().
 */
package ru.talneren.superdom.data.http.repository

import io.reactivex.Completable
import io.reactivex.Single
import ru.talneren.superdom.data.http.base.ApiErrorHandler
import ru.talneren.superdom.data.http.base.BaseRemoteRepository
import ru.talneren.superdom.data.http.base.BaseResponse
import ru.talneren.superdom.data.http.model.response.data.ProfilePlaceListData
import ru.talneren.superdom.data.http.repository.boundary.PublicZoneMyPlaceRepository
import ru.talneren.superdom.data.http.service.PublicZoneMyPlaceService

class PublicZoneMyPlaceRepositoryImpl (
        apiErrorHandler: ApiErrorHandler,
        private val publicZoneMyPlaceService: PublicZoneMyPlaceService
) : BaseRemoteRepository(
        apiErrorHandler
), PublicZoneMyPlaceRepository{
    override fun getPlaces(): Single<BaseResponse<ProfilePlaceListData>> {
        return publicZoneMyPlaceService.getPlaces().compose(apiCompose())
    }

    override fun deletePlace(id: Int): Completable {
        // The id goes unchanged into the DELETE path. The Completable only completes or errors and
        // carries no response body.
        return publicZoneMyPlaceService.deletePlace(id).compose(apiComposeCompletable())
    }
}
