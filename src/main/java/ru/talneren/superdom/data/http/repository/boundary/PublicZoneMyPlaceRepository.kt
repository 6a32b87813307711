/*
 * Declares listing and deleting the user's places, implemented over the HTTP service by
 * PublicZoneMyPlaceRepositoryImpl.
 */
package ru.talneren.superdom.data.http.repository.boundary

import io.reactivex.Completable
import io.reactivex.Single
import ru.talneren.superdom.data.http.base.BaseResponse
import ru.talneren.superdom.data.http.model.response.data.ProfilePlaceListData

interface PublicZoneMyPlaceRepository {
    fun getPlaces(): Single<BaseResponse<ProfilePlaceListData>>
    fun deletePlace(id: Int): Completable
}
