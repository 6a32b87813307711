package ru.talneren.superdom.presentation.fragment.publiczone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import io.reactivex.subjects.ReplaySubject

import org.json.JSONArray
import org.json.JSONObject

import ru.talneren.superdom.R
import ru.talneren.superdom.core.http.SimpleRequest
import ru.talneren.superdom.core.page.ScreenUtil
import ru.talneren.superdom.data.api.API
import ru.talneren.superdom.databinding.PzFragmentFiltersBinding
import ru.talneren.superdom.domain.model.public_zone.filter.FilterVisibilityModel
import ru.talneren.superdom.domain.model.public_zone.filter.MultiTagFilterModel
import ru.talneren.superdom.domain.model.public_zone.filter.SingleTag
import ru.talneren.superdom.presentation.widget.publiczone.filters.MultiTagFilter

/**
 * The filters of the offer list beside it: the form from showcase/offers/filters for the list's
 * parameters, with a MultiTagFilter for each filter with values and the tags of the list's query
 * selected. "Показать" hands the list the selected "name=value" pairs joined with "&",
 * "Сбросить" hands it null; either closes the screen, as back does.
 */
class PZFiltersFragment : Fragment() {

    private var _binding: PzFragmentFiltersBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    /** The query name of each filter shown, with its model. */
    private val filters = ArrayList<Pair<String, MultiTagFilterModel>>()

    /**
     * The list this screen filters is the last offer list in the same manager. With none, deliver
     * only closes the screen.
     */
    private val list
        get() = parentFragmentManager.fragments.filterIsInstance<ProjectObjectsFragment>().lastOrNull()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = PzFragmentFiltersBinding.inflate(inflater, container, false)
        val title = requireArguments().getString("title")
        // Without a title the tab strip is hidden.
        if (title == null) binding.filterType.visibility = View.GONE
        else binding.filterType.addTab(binding.filterType.newTab().setText(title))
        binding.goBackButton.setOnClickListener { parentFragmentManager.popBackStack() }
        binding.clearFilterButton.setOnClickListener { deliver(null) }
        binding.resultButton.setOnClickListener { deliver(query()) }
        binding.viewState.errorLayout.setOnClickListener { loadForm() }
        loadForm()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun loadForm() {
        binding.viewState.errorLayout.visibility = View.GONE
        binding.filterProgressBar.visibility = View.VISIBLE
        val params = requireArguments().getBundle("params")!!
        val url = StringBuilder(API.getBaseUrl() + "showcase/offers/filters?type=" + requireArguments().getString("type"))
        // Each params entry becomes a query parameter, in keySet order. For example type "offers"
        // with offerCategoryId 3 gives "...filters?type=offers&offerCategoryId=3".
        params.keySet().forEach { url.append("&$it=${params.getString(it)}") }
        val request = SimpleRequest()
        request.load(url.toString())
        request.execute()
        request.setOnPostExecute { response ->
            if (_binding == null) return@setOnPostExecute
            binding.filterProgressBar.visibility = View.GONE
            // A failed request, or an answer without data.items, shows the error layout; tapping
            // it retries.
            val items = response?.takeIf { it.headers.isSuccessful }
                    ?.let { JSONObject(it.result).optJSONObject("data")?.optJSONArray("items") }
            if (items == null) binding.viewState.errorLayout.visibility = View.VISIBLE else showForm(items)
        }
    }

    private fun showForm(items: JSONArray) {
        // One subject for the form, so that a filter sees the choices of the one it depends on.
        val visibility = ReplaySubject.create<FilterVisibilityModel>()
        val current = currentPairs()
        // 16 dp on the sides, with half of that above each title.
        val padding = ScreenUtil.toDP(16)
        // A retry rebuilds the form, so old models and views go first.
        filters.clear()
        binding.filterContainer.removeAllViews()
        for (i in 0 until items.length()) {
            val item = items.getJSONObject(i)
            // A filter without values is not shown. Its pairs in the list's query are kept by
            // query().
            val values = item.optJSONArray("values") ?: continue
            val name = item.optString("name")
            val tags = ArrayList<SingleTag>()
            for (j in 0 until values.length()) {
                val value = values.getJSONObject(j)
                // For example name "rooms" and value 2 give "rooms=2". The tag starts selected if
                // that pair is in the list's query.
                val pair = name + "=" + value.optInt("value")
                tags.add(SingleTag(value.optInt("id"), value.optInt("value"), pair in current, value.optString("title")))
            }
            // Null when the filter has no condition.
            val showIfValues = item.optJSONArray("showIfElementValues")?.let { array -> (0 until array.length()).map { array.optInt(it) } }
            // optInt gives 0 for a missing showIfElementId.
            val model = MultiTagFilterModel(item.optInt("id"), tags, visibility, item.optInt("showIfElementId"), showIfValues)
            filters.add(name to model)
            // The title goes inside the filter's view, so it hides with the filter.
            val view = MultiTagFilter(requireContext(), null).create(model)
            val title = TextView(requireContext())
            title.text = item.optString("title")
            title.setPadding(padding, padding / 2, padding, 0)
            view.findViewById<LinearLayout>(R.id.container).addView(title, 0)
            binding.filterContainer.addView(view)
        }
    }

    /**
     * The leading "&" of a showcase search leaves an empty piece, which is dropped. For example
     * "&rooms=2&floor=3" gives ["rooms=2", "floor=3"].
     */
    private fun currentPairs() = list?.filters().orEmpty().split('&').filter { it.isNotEmpty() }

    /**
     * The selected tags as "name=value" pairs (MultiTagFilter unselects those of a filter it hides),
     * after the pairs of the list's query that no filter here shows; null when there are none.
     */
    private fun query(): String? {
        val names = filters.map { it.first }
        // Pairs whose name no filter here shows, such as a sort, survive unchanged.
        val kept = currentPairs().filter { it.substringBefore('=') !in names }
        val picked = filters.flatMap { (name, model) -> model.values.filter { it.isSelected }.map { "$name=${it.value}" } }
        // No pairs at all means null, the same result as a reset.
        return (kept + picked).joinToString("&").ifEmpty { null }
    }

    private fun deliver(query: String?) {
        // The result is handed over before the screen closes, while the list can still be found.
        list?.onFiltersResult(query)
        parentFragmentManager.popBackStack()
    }

    companion object {
        /** The filters of the given type ("offers"); params become query parameters of the form request. */
        @JvmStatic
        fun newInstance(title: String?, type: String, params: Map<String, Any?>): PZFiltersFragment {
            val paramsBundle = Bundle()
            // Null values are left out, and the others are passed as text.
            params.forEach { (key, value) -> if (value != null) paramsBundle.putString(key, value.toString()) }
            return PZFiltersFragment().apply {
                arguments = Bundle().apply {
                    putString("title", title)
                    putString("type", type)
                    putBundle("params", paramsBundle)
                }
            }
        }
    }
}
