/*
 * Uses the shared profile list screen and adds a back button that leaves through the app router.
 * load() shows progress and requests the comparison list. It then shows an error, or it sets the
 * placeholder, the empty layout when the list is empty, and the offer rows.
 */
package ru.talneren.superdom.presentation.fragment.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.github.terrakok.cicerone.androidx.FragmentScreen
import ru.talneren.superdom.R
import ru.talneren.superdom.core.MyApplication
import ru.talneren.superdom.data.http.model.response.data.CompareListData
import ru.talneren.superdom.domain.events.BusEventType

/** The offers in comparison (GET showcase/compare) or its placeholder; a tap opens the offer. */
class CompareFragment : ProfileListFragment("Сравнение", BusEventType.UPDATE_COMPARE_LIST) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        root.findViewById<View>(R.id.listBackButton).run {
            visibility = View.VISIBLE
            setOnClickListener { MyApplication.getAppComponent().router.exit() }
        }
        load()
        return root
    }

    /** A screen kept below another has no view; it loads again when it is shown. */
    override fun reload() {
        // A screen shown again reloads through the call in onCreateView, so nothing is lost by
        // skipping here.
        if (view != null) load()
    }

    private fun load() {
        showProgress()
        request("showcase/compare", CompareListData::class.java) { data ->
            if (data == null) return@request showError()
            setPlaceholder(data.placeholder)
            setNoFavLayoutVisibility(shown(data.compareList.isEmpty()))
            // The position is not needed, because the tapped item carries its own id and project
            // id.
            showOffers(data.compareList) { item, _ -> openOffer(item.id, item.buildingProjectId) }
            showContent()
        }
    }

    companion object {
        /**
         * The screen key is fixed as "Compare", and each navigation creates a new fragment.
         */
        fun screen() = FragmentScreen("Compare") { CompareFragment() }
    }
}
