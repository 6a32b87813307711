/*
 * Shared base for the profile lists: an inflated root with a title, a LinearLayout of rows, a
 * placeholder and three page states, one visible at a time. Subclasses fill the rows and implement
 * reload, which runs when an EventBus event of the type passed to the constructor arrives while
 * the fragment exists. Two top-level helpers sit beside it: request, a GET that parses the "data"
 * member of the JSON answer into a model, and shown, which turns a flag into VISIBLE or GONE.
 */
package ru.talneren.superdom.presentation.fragment.profile

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.JsonParser
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import ru.talneren.superdom.R
import ru.talneren.superdom.core.http.SimpleRequest
import ru.talneren.superdom.data.api.API
import ru.talneren.superdom.data.http.model.response.data.Placeholder
import ru.talneren.superdom.data.http.model.response.item.ProjectObjectItem
import ru.talneren.superdom.domain.events.BusEvent
import ru.talneren.superdom.domain.events.BusEventType
import ru.talneren.superdom.presentation.activity.ProjectObjectDetailsActivity
import ru.talneren.superdom.presentation.fragment.smarthome.base.BaseSmartHomeFragment

/** GET of a JSON model: the answer's "data", or null for a failed request; delivered while the view lives. */
fun <T> Fragment.request(path: String, type: Class<T>, done: (T?) -> Unit) = SimpleRequest().run {
    // path is appended directly to the API base URL.
    load(API.getBaseUrl() + path)
    execute()
    // A failed request, a body that is not a JSON object, a missing "data" or a parse error all
    // give null through runCatching; once the fragment has no view, done is never called.
    setOnPostExecute { response ->
        if (view != null) done(runCatching { Gson().fromJson(JsonParser.parseString(response.result).asJsonObject["data"], type) }.getOrNull())
    }
}

/**
 * Hidden means GONE, never INVISIBLE, so hidden views take no space.
 */
fun shown(visible: Boolean) = if (visible) View.VISIBLE else View.GONE

/**
 * Base of the lists of the user's offers and places: rows with a placeholder and the page states,
 * reloaded on [updateEvent] while the screen lives.
 */
abstract class ProfileListFragment(private val title: String, private val updateEvent: BusEventType) : BaseSmartHomeFragment() {

    /**
     * Set in onCreateView; reading it or list before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var root: View
    /**
     * Looked up on every access, so it follows the current root.
     */
    val list: LinearLayout get() = root.findViewById(R.id.listItems)

    abstract fun reload()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered from onCreate until onDestroy, so update events are received across view
        // recreation.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe
    fun onBusEvent(event: BusEvent) {
        // Events of any other type are ignored.
        if (event.type == updateEvent) reload()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        root = inflater.inflate(R.layout.fragment_profile_list, container, false)
        text(R.id.listTitle, title)
        return root
    }

    /**
     * parent defaults to root; row views pass themselves to set texts inside the row.
     */
    fun text(id: Int, value: String?, parent: View = root) {
        parent.findViewById<TextView>(id).text = value
    }

    private fun state(visibleId: Int) {
        // For any of the three ids, exactly that one is visible and the other two are GONE.
        for (id in intArrayOf(R.id.progressLayout, R.id.listContent, R.id.errorLayout)) root.findViewById<View>(id).visibility = shown(id == visibleId)
    }

    open fun showProgress() = state(R.id.progressLayout)

    open fun showContent() = state(R.id.listContent)

    open fun showError() = state(R.id.errorLayout)

    open fun setErrorMessage(title: String?, message: String?) {
        text(R.id.errorTitle, title)
        text(R.id.errorText, message)
    }

    open fun setPlaceholder(placeholder: Placeholder?) {
        text(R.id.listPlaceholderEmoji, placeholder?.emoji)
        text(R.id.listPlaceholderTitle, placeholder?.title)
        text(R.id.listPlaceholderDescription, placeholder?.description)
    }

    open fun setNoFavLayoutVisibility(visibility: Int) {
        root.findViewById<View>(R.id.listPlaceholder).visibility = visibility
    }

    /** Offer rows; a tap gets the offer and its row's position at that time. */
    fun showOffers(items: List<ProjectObjectItem>, onClick: (ProjectObjectItem, Int) -> Unit) {
        list.removeAllViews()
        for (item in items) {
            val row = layoutInflater.inflate(R.layout.project_object_item, list, false)
            text(R.id.objectTitle, item.title, row)
            text(R.id.objectPrice, item.price, row)
            text(R.id.objectArea, item.totalAreaSize, row)
            text(R.id.objectProject, item.buildingProjectTitle, row)
            Glide.with(row).load(item.image).centerCrop().into(row.findViewById(R.id.objectImage))
            // indexOfChild gives -1 if the row is no longer in the list.
            row.setOnClickListener { onClick(item, list.indexOfChild(row)) }
            list.addView(row)
        }
    }

    /**
     * Both ids go as String extras, e.g. 12 becomes "12"; the request code is 1.
     */
    fun openOffer(id: Int, projectId: Int, bookingDetails: Boolean = false) = startActivityForResult(
        Intent(requireContext(), ProjectObjectDetailsActivity::class.java).putExtra("targetId", "$id")
            .putExtra("projectId", "$projectId").putExtra("bookingDetails", bookingDetails), 1)
}
