package ru.talneren.superdom.domain.interactor.boundary

import ru.talneren.superdom.domain.interactor.base.BaseInteractorProtocol

/**
 * Favourite offers and saved searches; results go to a FavoriteListener.
 */
interface FavoritesInteractor : BaseInteractorProtocol {
    /**
     * Calls may overlap, since each one starts its own request.
     */
    fun getSavedSearches()
    fun getFavorites()
}
