/*
 * Declares the two reads behind the favourites screen: the favourite offers and the saved
 * searches. Neither takes arguments.
 */
package ru.talneren.superdom.data.http.repository.boundary

import io.reactivex.Single
import ru.talneren.superdom.data.http.base.BaseResponse
import ru.talneren.superdom.data.http.model.response.data.FavoritesData
import ru.talneren.superdom.data.http.model.response.data.SavedSearchData

interface FavoritesRepository {
    fun getFavorites(): Single<BaseResponse<FavoritesData>>
    fun getSavedSearches(): Single<BaseResponse<SavedSearchData>>
}
