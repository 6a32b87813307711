package ru.talneren.superdom.domain.interactor

import io.reactivex.android.schedulers.AndroidSchedulers
import ru.talneren.superdom.data.http.model.response.data.FavoritesData
import ru.talneren.superdom.data.http.model.response.item.ProjectObjectItem
import ru.talneren.superdom.data.http.repository.boundary.FavoritesRepository
import ru.talneren.superdom.domain.interactor.base.BaseInteractor
import ru.talneren.superdom.domain.interactor.boundary.FavoritesInteractor
import ru.talneren.superdom.domain.listener.FavoriteListener

class FavoritesInteractorImpl(
    private val repository: FavoritesRepository
) : BaseInteractor<FavoriteListener>(), FavoritesInteractor {

    override fun getFavorites() {
        disposable.add(repository.getFavorites()
            .map { response -> withItems(requireData(response)) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { data -> listener?.loadListSuccess(data) }
            ) { throwable -> error(throwable) })
    }

    override fun getSavedSearches() {
        disposable.add(repository.getSavedSearches()
            .map { response -> requireData(response) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { data -> listener?.searchSavedLoadedSuccess(data) }
            ) { throwable -> error(throwable) })
    }

    /**
     * Gson leaves an absent or null "items" null; the listener always gets a list.
     */
    private fun withItems(data: FavoritesData): FavoritesData {
        val items: ArrayList<ProjectObjectItem>? = data.items
        return if (items == null) data.copy(items = arrayListOf()) else data
    }

    private fun error(throwable: Throwable) {
        listener?.onLoadingError(getErrorTitle(throwable), getErrorMessage(throwable))
    }
}
