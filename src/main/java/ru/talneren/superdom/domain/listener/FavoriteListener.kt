package ru.talneren.superdom.domain.listener

import ru.talneren.superdom.data.http.model.response.data.FavoritesData
import ru.talneren.superdom.data.http.model.response.data.SaveSearchSuccessData
import ru.talneren.superdom.data.http.model.response.data.SavedSearchData
import ru.talneren.superdom.domain.listener.base.BaseListener

/**
 * Results of the favourites interactor: the favourite offers, the saved searches, and the
 * outcome of saving, updating and deleting a search.
 */
abstract class FavoriteListener : BaseListener {
    /**
     * Receives the favourite offers; failures come through onLoadingError.
     */
    abstract fun loadListSuccess(data: FavoritesData)
    abstract fun searchSavedLoadedSuccess(data: SavedSearchData)
    abstract fun onSaveSearchSuccess(data: SaveSearchSuccessData)
    /**
     * Called once a saved search is deleted; no data comes with it.
     */
    abstract fun onSaveDeleteSuccess()
    /**
     * Called once a saved search is updated; no data comes with it either.
     */
    abstract fun saveSearchUpdateSuccess()
}
