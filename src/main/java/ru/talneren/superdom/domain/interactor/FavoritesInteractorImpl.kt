/*
 * Loads favourites and saved searches through the repository and reports them to the listener held
 * by BaseInteractor. Each call subscribes once, unwraps the response's data and moves to the main
 * thread. It then calls the matching success method, or onLoadingError with a title and message
 * derived from the failure.
 */
package ru.talneren.superdom.domain.interactor

import io.reactivex.android.schedulers.AndroidSchedulers
import ru.talneren.superdom.data.http.repository.boundary.FavoritesRepository
import ru.talneren.superdom.domain.interactor.base.BaseInteractor
import ru.talneren.superdom.domain.interactor.boundary.FavoritesInteractor
import ru.talneren.superdom.domain.listener.FavoriteListener

class FavoritesInteractorImpl(
    private val repository: FavoritesRepository
) : BaseInteractor<FavoriteListener>(), FavoritesInteractor {

    override fun getFavorites() {
        // The subscription joins every other call's in the shared CompositeDisposable. A listener
        // that is still null when the result arrives receives nothing.
        disposable.add(repository.getFavorites()
            .map { it.data }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { data -> listener?.loadListSuccess(data) }
            ) { throwable -> error(throwable) })
    }

    override fun getSavedSearches() {
        disposable.add(repository.getSavedSearches()
            .map { it.data }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { data -> listener?.searchSavedLoadedSuccess(data) }
            ) { throwable -> error(throwable) })
    }

    private fun error(throwable: Throwable) {
        listener?.onLoadingError(getErrorTitle(throwable), getErrorMessage(throwable))
    }
}
