package ru.talneren.superdom.presentation.screens.public_zone

import com.github.terrakok.cicerone.androidx.FragmentScreen

import ru.talneren.superdom.presentation.fragment.publiczone.PZFiltersFragment
import ru.talneren.superdom.presentation.fragment.publiczone.ProjectObjectsFragment
import ru.talneren.superdom.presentation.model.FilterToOffersScreenModel

/**
 * The Cicerone screens of the public zone.
 */
object PZScreens {

    /**
     * The filters of an offer list, for the given type ("offers") and list parameters (for
     * example offerCategoryId and buildingProjectId, or promotionId). It is added over the list
     * (clearContainer = false), so the list stays below and gets the filters' query back.
     */
    fun Filters(title: String?, type: String, params: Map<String, Any>): FragmentScreen =
            FragmentScreen(key = "PZFilters", clearContainer = false) {
                // Java callers may put null values into the map; newInstance takes Map<String, Any?>.
                PZFiltersFragment.newInstance(title, type, params)
            }

    /** The showcase offer list for a query from the filters or a saved search. */
    fun OfferList(model: FilterToOffersScreenModel): FragmentScreen =
            FragmentScreen(key = "PZOfferList") {
                // Keeps the default clearContainer = true, so unlike Filters this list replaces
                // what the container showed instead of stacking over it. The key is the same for
                // every model.
                ProjectObjectsFragment.newFiltersInstance(model)
            }
}
