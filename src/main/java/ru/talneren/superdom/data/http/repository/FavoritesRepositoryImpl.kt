/*
 * Loads the user's favourite offers and saved searches by calling the matching FavoritesService
 * request. It then composes the result with apiCompose from BaseRemoteRepository, which is built
 * with the given ApiErrorHandler. Both methods take no arguments.
 */
package ru.talneren.superdom.data.http.repository

import io.reactivex.Single
import ru.talneren.superdom.data.http.base.ApiErrorHandler
import ru.talneren.superdom.data.http.base.BaseRemoteRepository
import ru.talneren.superdom.data.http.base.BaseResponse
import ru.talneren.superdom.data.http.model.response.data.FavoritesData
import ru.talneren.superdom.data.http.model.response.data.SavedSearchData
import ru.talneren.superdom.data.http.repository.boundary.FavoritesRepository
import ru.talneren.superdom.data.http.service.FavoritesService

class FavoritesRepositoryImpl(
    apiErrorHandler: ApiErrorHandler,
    private val service: FavoritesService
) : BaseRemoteRepository(apiErrorHandler), FavoritesRepository {

    override fun getFavorites(): Single<BaseResponse<FavoritesData>> {
        return service.getFavorites().compose(apiCompose())
    }

    /**
     * Follows the same path as getFavorites, against the saved-searches request.
     */
    override fun getSavedSearches(): Single<BaseResponse<SavedSearchData>> {
        return service.getSavedSearches().compose(apiCompose())
    }
}
