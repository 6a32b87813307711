/*
 * Runs a favorites screen that has two tabs: favorite offers and saved searches. Construction
 * injects dependencies, registers a listener with the interactor and asks for favorite offers.
 * Results come back later through that listener and are pushed to viewState as a filled list, an
 * empty-state placeholder or an error. Switching tabs marks the button, shows progress and asks
 * the interactor for that tab's data. Removing a row depends on itemClicked having stored the row
 * position and the list size first.
 */
package ru.talneren.superdom.presentation.presenter

import android.view.View
import com.github.terrakok.cicerone.Router
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import javax.inject.Inject
import moxy.MvpPresenter
import ru.talneren.superdom.core.MyApplication
import ru.talneren.superdom.data.http.model.request.item.DynamicResultFormItem
import ru.talneren.superdom.data.http.model.response.data.FavoritesData
import ru.talneren.superdom.data.http.model.response.data.SaveSearchSuccessData
import ru.talneren.superdom.data.http.model.response.data.SavedSearchData
import ru.talneren.superdom.data.http.model.response.data.SavedSearchItem
import ru.talneren.superdom.domain.interactor.boundary.FavoritesInteractor
import ru.talneren.superdom.domain.listener.FavoriteListener
import ru.talneren.superdom.presentation.activity.boundary.FavoritesView
import ru.talneren.superdom.presentation.model.FavoritesViewModel
import ru.talneren.superdom.presentation.model.FilterToOffersScreenModel
import ru.talneren.superdom.presentation.screens.public_zone.PZScreens

class FavoritesPresenter : MvpPresenter<FavoritesView>() {
    @Inject
    lateinit var interactor: FavoritesInteractor

    @Inject
    lateinit var router: Router
    var clickedPosition: Int = 0
    var objectsSize: Int = 0

    init {
        // Injection has to come first, because setListener and getFavoriteOffers both use the
        // lateinit interactor, and reading it uninitialized throws.
        MyApplication.getAppComponent().inject(this)
        setListener()
        getFavoriteOffers()
        // A value of -1 means no row has been clicked yet, and itemClicked overwrites it.
        clickedPosition = -1
    }

    private fun setListener() {
        // Interactor results go through these callbacks: the offer list goes to setData, saved
        // searches go to showSearchData, and load errors go to showError, which drops the title
        // and message.
        interactor.setListener(object : FavoriteListener() {
            override fun loadListSuccess(data: FavoritesData) {
                setData(data)
            }

            override fun searchSavedLoadedSuccess(data: SavedSearchData) {
                showSearchData(data)
            }

            override fun onSaveSearchSuccess(data: SaveSearchSuccessData) {
                TODO("Not yet implemented")
            }

            override fun onSaveDeleteSuccess() {
                TODO("Not yet implemented")
            }

            override fun saveSearchUpdateSuccess() {
                TODO("Not yet implemented")
            }

            override fun onLoadingError(title: String, message: String) {
                this@FavoritesPresenter.showError()
            }

        })
    }

    private fun showSearchData(data: SavedSearchData) {
        viewState.showContent()
        viewState.setNoFavLayoutVisibility(View.GONE)
        viewState.showSearchSaved(data.items)

        // isNullOrEmpty covers both a null list and an empty one, and either case shows the empty
        // layout with the server's placeholder.
        if (data.items.isNullOrEmpty()) {
            viewState.setNoFavLayoutVisibility(View.VISIBLE)
            viewState.setPlaceholder(data.placeholder)
        } else {
            viewState.setNoFavLayoutVisibility(View.GONE)
        }

    }

    fun showError() {
        viewState.showError()
    }

    fun setData(data: FavoritesData) {
        // A non-empty list hides the empty layout and shows the recycler. An empty list does the
        // reverse and sets the placeholder. showContent runs in both cases.
        if (data.items.size > 0) {
            viewState.setNoFavLayoutVisibility(View.GONE)
            viewState.setViewModel(FavoritesViewModel(data.items, data.placeholder))
            viewState.setRecyclerViewVisibility(View.VISIBLE)
        } else {
            viewState.setNoFavLayoutVisibility(View.VISIBLE)
            viewState.setPlaceholder(data.placeholder)
            viewState.setRecyclerViewVisibility(View.GONE)
        }
        viewState.showContent()
    }

    /**
     * Stores the chosen row and the list size at click time, and removeItem reads both values.
     */
    fun itemClicked(position: Int, size: Int) {
        clickedPosition = position
        objectsSize = size
    }

    fun removeItem() {
        viewState.removeItem(clickedPosition)

        // A size of 1 at click time means this removal empties the list. For example,
        // itemClicked(0, 1) followed by removeItem shows the empty layout.
        if (objectsSize == 1) {
            viewState.setNoFavLayoutVisibility(View.VISIBLE)
        }
    }

    internal inline fun <reified T> Gson.fromJson(json: String) = this.fromJson<T>(json, object : TypeToken<T>() {}.type)

    fun openSearchSaved(item: SavedSearchItem) {

        // formData is a JSON string. The TypeToken keeps the generic list type, and malformed JSON
        // makes Gson throw here before any navigation happens.
        val filterData: ArrayList<DynamicResultFormItem<Any>> =
            Gson().fromJson(item.formData, object : TypeToken<ArrayList<DynamicResultFormItem<Any>>>() {}.type)
            // The query data and id are passed on as strings, and the saved title and parsed form
            // go with them so the offer list can show and reuse the filter.
            val model = FilterToOffersScreenModel(
                item.queryData.toString(),
                sorts = null,
                titleForSaving = item.title,
                form = filterData,
                filterFavoriteId = item.id.toString(),
                isNewFilterOpen = true)
            // Saved searches always open the offer list with isNewFilterOpen set.
            router.navigateTo(PZScreens.OfferList(model))
    }

    fun getSavedSearches() {
        viewState.searchButtonSelected()
        viewState.showProgress()
        interactor.getSavedSearches()
    }

    fun getFavoriteOffers() {
        viewState.offersButtonSelected()
        viewState.showProgress()
        interactor.getFavorites()
    }

    /**
     * After a save, the saved-search list is reloaded so the new entry shows up in it.
     */
    fun saveSearchOnSave() {
        viewState.showSaveSearchDialogStatus("Поиск добавлен избранное")
        getSavedSearches()
    }

    fun saveSearchOnUpdate() {
        viewState.showSaveSearchDialogStatus("Поиск успешно обновлен")
        getSavedSearches()
    }

    fun loadData(showProgress: Boolean) {
    }

}
