/*
 * Describes for Retrofit the two GET requests under showcase/ that return the favourite offers and
 * the saved searches, each wrapped in BaseResponse.
 */
package ru.talneren.superdom.data.http.service

import io.reactivex.Single
import retrofit2.http.GET
import ru.talneren.superdom.data.http.base.BaseResponse
import ru.talneren.superdom.data.http.model.response.data.FavoritesData
import ru.talneren.superdom.data.http.model.response.data.SavedSearchData

interface FavoritesService {

    @GET("showcase/favorites")
    fun getFavorites(): Single<BaseResponse<FavoritesData>>

    @GET("showcase/saved-searches")
    fun getSavedSearches(): Single<BaseResponse<SavedSearchData>>
}
