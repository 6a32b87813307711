package ru.talneren.superdom.presentation.activity.boundary

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.talneren.superdom.data.http.model.response.data.Placeholder
import ru.talneren.superdom.data.http.model.response.data.SavedSearchItem
import ru.talneren.superdom.presentation.model.FavoritesViewModel

/**
 * Favourite offers and saved searches, on two tabs. State calls keep only their latest value for
 * replay; the removal and the status message run once.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface FavoritesView : BasePageView {
    fun setNoFavLayoutVisibility(visibility: Int)
    fun showSearchSaved(items: List<SavedSearchItem>?)
    fun setPlaceholder(placeholder: Placeholder?)
    fun setViewModel(model: FavoritesViewModel)
    fun setRecyclerViewVisibility(visibility: Int)

    /**
     * Removes the row at position from the shown list. Runs once: replaying a removal by position
     * on a recreated list could remove a different row.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun removeItem(position: Int)

    /**
     * The two tab calls are separate commands that each keep their latest call. The one called
     * later is replayed later and decides the selected tab.
     */
    fun searchButtonSelected()
    fun offersButtonSelected()

    /**
     * Runs once, so a recreated view does not show the message again.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSaveSearchDialogStatus(text: String)
}
