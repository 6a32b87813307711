package ru.talneren.superdom.presentation.fragment.publiczone

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import io.reactivex.subjects.ReplaySubject

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import java.lang.ref.WeakReference
import java.net.URLEncoder

import ru.talneren.superdom.core.http.SimpleRequest
import ru.talneren.superdom.data.api.API
import ru.talneren.superdom.databinding.PzFragmentFiltersBinding
import ru.talneren.superdom.domain.model.public_zone.filter.FilterVisibilityModel
import ru.talneren.superdom.domain.model.public_zone.filter.MultiTagFilterModel
import ru.talneren.superdom.domain.model.public_zone.filter.SingleTag
import ru.talneren.superdom.presentation.widget.publiczone.filters.ActionListener
import ru.talneren.superdom.presentation.widget.publiczone.filters.MultiTagFilter

/**
 * The filters of an offer list. It loads the filter form (GET showcase/offers/filters?type=…&…
 * with the list's parameters), shows each multi-choice filter as a MultiTagFilter, and hands the
 * list its query: the selected "name=value" pairs joined with "&" ("Показать"), or null ("Сбросить").
 * It then closes itself. Back ("goBackButton") closes it without a result.
 *
 * The list is found as the ResultListener registered with [registerResultListener] (the list does
 * that before it asks for the filters), or else as a ResultListener among the fragments beside
 * this one.
 */
class PZFiltersFragment : Fragment() {

    /** The screen that receives the filters' query. */
    interface ResultListener {
        /** The query now applied to the list, without a leading "&", to preselect the tags. */
        fun currentFilterQuery(): String?

        /** "name=value" pairs joined with "&"; null when the filters were cleared. */
        fun onFiltersResult(query: String?)
    }

    private var binding: PzFragmentFiltersBinding? = null

    /** A loaded filter: its query name, its model and the views showing it. */
    private class LoadedFilter(
            val name: String,
            val model: MultiTagFilterModel,
            val titleView: TextView,
            val filterView: View
    )

    private val filters = ArrayList<LoadedFilter>()

    /** The "name=value" pairs of the list's query when the form was loaded. */
    private var keptPairs: List<String> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = PzFragmentFiltersBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        // It is shown over the list: it must hide the list and take its taps.
        view.isClickable = true
        if (view.background == null) {
            val value = TypedValue()
            if (view.context.theme.resolveAttribute(android.R.attr.colorBackground, value, true)) {
                view.setBackgroundColor(value.data)
            }
        }

        // The header already says "Фильтры"; a given title is shown as the one tab.
        val title = arguments?.getString(ARG_TITLE)
        binding.filterType.removeAllTabs()
        if (title.isNullOrEmpty()) {
            binding.filterType.visibility = View.GONE
        } else {
            binding.filterType.addTab(binding.filterType.newTab().setText(title))
        }

        binding.goBackButton.setOnClickListener { close() }
        binding.clearFilterButton.setOnClickListener { clearFilters() }
        binding.resultButton.setOnClickListener { applyFilters() }
        binding.buttonProgressBar.visibility = View.GONE
        binding.viewState.errorLayout.setOnClickListener { loadForm() }

        loadForm()
    }

    override fun onDestroyView() {
        binding = null
        filters.clear()
        super.onDestroyView()
    }

    private fun formUrl(): String {
        val query = StringBuilder(API.getBaseUrl())
                .append("showcase/offers/filters?type=")
                .append(encode(arguments?.getString(ARG_TYPE) ?: "offers"))
        val params = arguments?.getBundle(ARG_PARAMS)
        params?.keySet()?.sorted()?.forEach { key ->
            val value = params.getString(key)
            if (value != null) query.append('&').append(encode(key)).append('=').append(encode(value))
        }
        return query.toString()
    }

    private fun loadForm() {
        showLoading()
        val request = SimpleRequest()
        request.load(formUrl())
        request.execute()
        request.setOnPostExecute { response ->
            if (binding == null) return@setOnPostExecute
            if (response == null || response.headers.code() !in 200..299) {
                showError(errorMessage(response))
                return@setOnPostExecute
            }
            try {
                val items = JSONObject(response.result).getJSONObject("data").getJSONArray("items")
                showForm(items)
            } catch (e: JSONException) {
                showError("Не удалось загрузить фильтры")
            }
        }
    }

    private fun showForm(items: JSONArray) {
        val binding = binding ?: return
        val context = requireContext()
        binding.filterContainer.removeAllViews()
        filters.clear()

        val preselected = selectedPairs(currentListener()?.currentFilterQuery())
        keptPairs = preselected?.toList() ?: emptyList()
        // One subject for the whole form, so that a filter sees the choices of the filter it
        // depends on (showIfElementId / showIfElementValues).
        val visibility = ReplaySubject.create<FilterVisibilityModel>()
        val actionListener = object : ActionListener {
            override fun changeFilter() = Unit

            override fun viewsRecalculation() = syncTitles()
        }

        for (i in 0 until items.length()) {
            val item = items.getJSONObject(i)
            val values = item.optJSONArray("values") ?: continue
            val id = item.optInt("id")
            val name = item.optString("name").ifEmpty { "filter$id" }
            val tags = ArrayList<SingleTag>()
            for (j in 0 until values.length()) {
                val value = values.getJSONObject(j)
                val tagValue = value.optInt("value")
                val selected = if (preselected != null) "${encode(name)}=$tagValue" in preselected
                else value.optBoolean("isSelected")
                tags.add(SingleTag(
                        id = value.optInt("id", j + 1),
                        value = tagValue,
                        title = value.optString("title"),
                        isSelected = selected
                ))
            }
            val showIfValues = item.optJSONArray("showIfElementValues")?.let { array ->
                (0 until array.length()).map { array.optInt(it) }
            }
            val model = MultiTagFilterModel(
                    id = id,
                    values = tags,
                    showIfElementId = item.optInt("showIfElementId"),
                    showIfElementValues = showIfValues,
                    replaySubject = visibility
            )

            val titleView = TextView(context).apply {
                text = item.optString("title")
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                val padding = dp(16)
                setPadding(padding, dp(12), padding, dp(4))
            }
            val filterView = MultiTagFilter(context, actionListener).create(model)
            binding.filterContainer.addView(titleView, LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            binding.filterContainer.addView(filterView, LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            filters.add(LoadedFilter(name, model, titleView, filterView))
        }
        if (filters.isEmpty()) {
            binding.filterContainer.addView(TextView(context).apply {
                text = "Для этого списка нет фильтров"
                val padding = dp(16)
                setPadding(padding, padding, padding, padding)
            })
        }
        syncTitles()
        showContent()
    }

    /** A filter's title follows its filter, which hides itself when its condition does not hold. */
    private fun syncTitles() {
        filters.forEach { it.titleView.visibility = it.filterView.visibility }
    }

    /**
     * The selected "name=value" pairs of the visible filters, joined with "&". Pairs of the list's
     * query that no filter here shows (for example a price range) are kept.
     */
    private fun query(): String {
        val shownNames = filters.map { encode(it.name) }.toSet()
        val kept = keptPairs.filter { it.substringBefore('=') !in shownNames }
        val picked = filters
                .filter { it.filterView.visibility == View.VISIBLE }
                .flatMap { filter ->
                    filter.model.values.filter { it.isSelected }.map { "${encode(filter.name)}=${it.value}" }
                }
        return (kept + picked).joinToString("&")
    }

    private fun applyFilters() {
        val query = query()
        deliver(if (query.isEmpty()) null else query)
    }

    private fun clearFilters() {
        filters.forEach { filter -> filter.model.values.forEach { it.isSelected = false } }
        deliver(null)
    }

    private fun deliver(query: String?) {
        currentListener()?.onFiltersResult(query)
        close()
    }

    private fun close() {
        if (!isAdded) return
        val fragmentManager = parentFragmentManager
        if (fragmentManager.isStateSaved) return
        val entries = fragmentManager.backStackEntryCount
        // Opened with the back stack (by the router or by the list): going back removes it.
        if (entries > 0 && fragmentManager.fragments.lastOrNull { it.isAdded && !it.isRemoving } === this) {
            fragmentManager.popBackStack()
        } else {
            fragmentManager.beginTransaction().remove(this).commit()
        }
    }

    private fun currentListener(): ResultListener? {
        pendingListener?.get()?.let { listener ->
            if (listener !is Fragment || listener.isAdded) return listener
        }
        return parentFragmentManager.fragments.asReversed()
                .firstOrNull { it !== this && it is ResultListener && it.isAdded } as ResultListener?
    }

    private fun showLoading() {
        val binding = binding ?: return
        binding.filterProgressBar.visibility = View.VISIBLE
        binding.viewState.root.visibility = View.GONE
        binding.filterContainer.visibility = View.GONE
    }

    private fun showContent() {
        val binding = binding ?: return
        binding.filterProgressBar.visibility = View.GONE
        binding.viewState.root.visibility = View.GONE
        binding.filterContainer.visibility = View.VISIBLE
    }

    private fun showError(message: String) {
        val binding = binding ?: return
        binding.filterProgressBar.visibility = View.GONE
        binding.filterContainer.visibility = View.GONE
        binding.viewState.root.visibility = View.VISIBLE
        binding.viewState.progressLayout.visibility = View.GONE
        binding.viewState.errorLayout.visibility = View.VISIBLE
        binding.viewState.errorTitle.text = "Ошибка"
        binding.viewState.errorText.text = message
    }

    private fun dp(value: Int): Int = (value * resources.displayMetrics.density + 0.5f).toInt()

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_TYPE = "type"
        private const val ARG_PARAMS = "params"

        private var pendingListener: WeakReference<ResultListener>? = null

        /** The screen that gets the result of the next filters screen. */
        @JvmStatic
        fun registerResultListener(listener: ResultListener) {
            pendingListener = WeakReference(listener)
        }

        /**
         * The filters of the given type ("offers"); params become query parameters of the form
         * request (null values are left out).
         */
        @JvmStatic
        fun newInstance(title: String?, type: String, params: Map<String, Any?>): PZFiltersFragment {
            val paramsBundle = Bundle()
            params.forEach { (key, value) -> if (value != null) paramsBundle.putString(key, value.toString()) }
            return PZFiltersFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TITLE, title)
                    putString(ARG_TYPE, type)
                    putBundle(ARG_PARAMS, paramsBundle)
                }
            }
        }

        /** The "name=value" pairs of a query, or null when there is no query. */
        private fun selectedPairs(query: String?): Set<String>? {
            if (query.isNullOrEmpty()) return null
            return query.trimStart('&').split('&').filter { it.isNotEmpty() }.toSet()
        }

        private fun encode(text: String): String = URLEncoder.encode(text, "UTF-8")

        private fun errorMessage(response: SimpleRequest.Result?): String {
            if (response == null) return "Проверьте подключение к интернету"
            return try {
                JSONObject(response.result).getJSONObject("error").optString("message")
                        .ifEmpty { "Не удалось выполнить операцию" }
            } catch (e: JSONException) {
                "Не удалось выполнить операцию"
            }
        }
    }
}
