/*
 * Retrofit endpoints for the deals-and-bookings list and for deleting one booking. The leading
 * slash makes both paths resolve from the host root, ignoring any path in the base URL.
 */
package ru.talneren.superdom.data.http.service

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path
import ru.talneren.superdom.data.http.base.BaseResponse
import ru.talneren.superdom.data.http.model.response.data.ProfilePlaceListData

interface PublicZoneMyPlaceService {
    @GET("/showcase/deals-and-bookings")
    fun getPlaces(): Single<BaseResponse<ProfilePlaceListData>>

    /**
     * placeId fills the {id} segment. The Completable carries no value and only completes or
     * fails.
     */
    @DELETE("/showcase/bookings/{id}")
    fun deletePlace(@Path("id") placeId: Int): Completable
}
