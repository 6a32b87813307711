/*
 * Uses the shared profile list screen and adds three tab buttons. The offers and searches tabs ask
 * the presenter, which answers through the FavoritesView methods, and the compare tab navigates to
 * CompareFragment. Offers are shown by setViewModel, while saved searches are rows built by hand
 * in the same list view. Opening an offer sets detailsOpen, which makes reload skip the presenter
 * until onActivityResult clears it; on RESULT_OK, onActivityResult also asks the presenter to
 * remove the item.
 */
package ru.talneren.superdom.presentation.fragment.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import moxy.presenter.InjectPresenter
import ru.talneren.superdom.R
import ru.talneren.superdom.core.MyApplication
import ru.talneren.superdom.data.http.model.response.data.SavedSearchItem
import ru.talneren.superdom.domain.events.BusEventType
import ru.talneren.superdom.presentation.activity.boundary.FavoritesView
import ru.talneren.superdom.presentation.model.FavoritesViewModel
import ru.talneren.superdom.presentation.presenter.FavoritesPresenter

/**
 * The favourite offers and the saved searches, on two tabs, with the entry to the comparison. An offer
 * opened from here and no longer a favourite when it closes is removed from the list.
 */
class FavoritesFragment : ProfileListFragment("Избранное", BusEventType.UPDATE_FAVORITE), FavoritesView {

    @InjectPresenter
    lateinit var presenter: FavoritesPresenter

    /** While an offer opened from here is shown, its result (not a reload) updates the list. */
    private var detailsOpen = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        root.findViewById<View>(R.id.listTabs).visibility = View.VISIBLE
        root.findViewById<View>(R.id.listOffersTab).setOnClickListener { presenter.getFavoriteOffers() }
        root.findViewById<View>(R.id.listSearchesTab).setOnClickListener { presenter.getSavedSearches() }
        root.findViewById<View>(R.id.listCompareTab).setOnClickListener {
            MyApplication.getAppComponent().router.navigateTo(CompareFragment.screen())
        }
        return root
    }

    override fun reload() {
        // Only the offers are reloaded, whichever tab is showing.
        if (!detailsOpen) presenter.getFavoriteOffers()
    }

    override fun setViewModel(model: FavoritesViewModel) {
        setPlaceholder(model.placeholder)
        showOffers(model.items) { item, position ->
            presenter.itemClicked(position, list.childCount)
            detailsOpen = true
            openOffer(item.id, item.buildingProjectId)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result clears detailsOpen, but only RESULT_OK makes the presenter remove the item.
        detailsOpen = false
        if (resultCode == Activity.RESULT_OK) presenter.removeItem()
    }

    override fun showSearchSaved(items: List<SavedSearchItem>?) {
        // The offer rows are dropped first, so the list holds only the searches. A null list gives
        // no rows.
        list.removeAllViews()
        list.visibility = View.VISIBLE
        for (item in items.orEmpty()) {
            // The platform's simple_list_item_1 layout has a TextView as its root, and the cast
            // depends on that.
            val row = layoutInflater.inflate(android.R.layout.simple_list_item_1, list, false) as TextView
            row.text = item.title
            row.setOnClickListener { presenter.openSearchSaved(item) }
            list.addView(row)
        }
    }

    override fun setRecyclerViewVisibility(visibility: Int) {
        list.visibility = visibility
    }

    /**
     * position counts the list's child views, not data items, so it must match the order of the
     * rows on screen.
     */
    override fun removeItem(position: Int) = list.removeViewAt(position)

    override fun offersButtonSelected() = tab(true)

    override fun searchButtonSelected() = tab(false)

    private fun tab(offers: Boolean) {
        // Example: when offers are selected, the offers tab has alpha 1 and the searches tab 0.5;
        // selecting searches reverses them.
        root.findViewById<View>(R.id.listOffersTab).alpha = if (offers) 1f else .5f
        root.findViewById<View>(R.id.listSearchesTab).alpha = if (offers) .5f else 1f
    }

    override fun showSaveSearchDialogStatus(text: String) = Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
}
