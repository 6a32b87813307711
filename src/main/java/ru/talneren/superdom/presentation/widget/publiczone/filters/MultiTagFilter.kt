/*
 * Builds a horizontal row of selectable tags for one multi-choice filter and shows or hides that
 * row according to visibility events on the filter's replaySubject. A tap on a tag toggles the
 * model's isSelected flag and publishes the new state on that subject. It also marks the filter
 * edited, redraws the tag and notifies the outer listener. When showIfElementId is non-zero, the
 * row subscribes to the same subject and handles events whose showIfElementId matches its own.
 * Selections of allowed values push entries onto a list and deselections pop them, and the row is
 * visible only while that list is non-empty. None of this wiring happens unless create is given a
 * model.
 */
package ru.talneren.superdom.presentation.widget.publiczone.filters

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.android.schedulers.AndroidSchedulers

import ru.talneren.superdom.R
import ru.talneren.superdom.core.page.ThemeColorUtil
import ru.talneren.superdom.core.utils.extensions.removeItemDecorations
import ru.talneren.superdom.databinding.PzFiltersItemTagBinding
import ru.talneren.superdom.domain.model.public_zone.filter.FilterVisibilityModel
import ru.talneren.superdom.domain.model.public_zone.filter.MultiTagFilterModel
import ru.talneren.superdom.domain.model.public_zone.filter.SingleTag

/**
 * actionListener may be null, in which case taps and visibility changes update only the model and
 * the views.
 */
class MultiTagFilter(context: Context, private val actionListener: ActionListener?) {

    /**
     * The layout is inflated without a parent, so its layout params are decided by whatever adds
     * the returned view.
     */
    private val view: View = LayoutInflater.from(context).inflate(R.layout.pzfilters_tags_item, null)
    private val tags: RecyclerView = view.findViewById(R.id.tagList)

    /**
     * The initial selection states are published before showIfVisibilityCheck subscribes, so that
     * subscription sees them only through what the subject delivers to late subscribers.
     */
    private fun init(filter: MultiTagFilterModel) {
        visibilityShowIfSend(filter)
        val adapter = MultiTagAdapter(filter.values)
        tags.apply {
            this.adapter = adapter
            removeItemDecorations(this)
            this.addItemDecoration(SingleTagFilter.PZTagsFiltersItemDecoration())
            this.layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
        }
        adapter.tagActionListener = object : TagActionListener {
            // By the time this runs, the view holder has already flipped the tag's flag. This step
            // only marks the filter edited, redraws every tag with that id and tells the outer
            // listener.
            override fun pickTag(id: Int, value: Int) {
                filter.isEdited = true
                adapter.updateTagSelected(id)
                actionListener?.changeFilter()
            }

            override fun changeFilter() = Unit

            override fun showIfVisibilityChanged(value: Int, visibility: Boolean) {
                filter.replaySubject.onNext(
                        FilterVisibilityModel(filter.id, value, visibility)
                )
            }
        }
        showIfVisibilityCheck(filter, adapter)
    }

    /**
     * Emits one visibility event per tag, with isVisibility equal to the tag's current selection,
     * so subscribers learn the starting state.
     */
    private fun visibilityShowIfSend(filter: MultiTagFilterModel) {
        filter.values.forEach {
            filter.replaySubject.onNext(
                    FilterVisibilityModel(filter.id, it.value, it.isSelected)
            )
        }
    }

    private fun showIfVisibilityCheck(filter: MultiTagFilterModel, adapter: MultiTagAdapter) {
        val visibilityList = ArrayList<FilterVisibilityModel>()
        // A showIfElementId of 0 means the row has no condition: no subscription is made and the
        // view keeps its inflated visibility.
        if (filter.showIfElementId != 0) {
            filter.replaySubject.observeOn(AndroidSchedulers.mainThread()).subscribe { visibilityModel ->
                if (visibilityModel.showIfElementId == filter.showIfElementId) {
                    val showIfElementValues = filter.showIfElementValues
                    if (showIfElementValues != null) {
                        // An empty allowed list hides the row on every matching event, and the
                        // loop below then does nothing.
                        if (showIfElementValues.isEmpty()) {
                            view.visibility = View.GONE
                        }
                        for (value in showIfElementValues) {
                            if (value == visibilityModel.showIfElementValue) {
                                // visibilityList works as a count of selected matching values: a
                                // select adds one entry and a deselect removes one, but never
                                // below empty. For example, with allowed values [3, 7], selecting
                                // 3 and then 7 gives size 2. Deselecting 3 leaves size 1, so the
                                // row stays visible; deselecting 7 empties the list and hides the
                                // row.
                                if (visibilityModel.isVisibility) {
                                    visibilityList.add(visibilityModel)
                                } else if (visibilityList.isNotEmpty()) {
                                    visibilityList.removeLast()
                                }
                                view.visibility =
                                        if (visibilityList.isNotEmpty()) View.VISIBLE else View.GONE
                                actionListener?.viewsRecalculation()
                                // The reset runs after visibility is set to GONE, which
                                // resetValuesOnFilter checks for, and the notifyDataSetChanged
                                // below then redraws the cleared tags.
                                if (visibilityList.isEmpty()) {
                                    resetValuesOnFilter(filter)
                                }
                                adapter.notifyDataSetChanged()
                            }
                        }
                    } else {
                        // A null allowed list hides the row on each matching event.
                        view.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Clears every tag only while the row is gone, so a hidden row keeps no selected tags. These
     * flags change without any new visibility events being published.
     */
    private fun resetValuesOnFilter(filter: MultiTagFilterModel) {
        if (view.visibility == View.GONE) {
            filter.values.forEach {
                it.isSelected = false
            }
        }
    }

    /**
     * With a null model, the inflated view is returned with no adapter and no subscription.
     */
    fun create(filter: MultiTagFilterModel?): View {
        filter?.let { init(it) }
        return view
    }

    /**
     * The adapter keeps the model's own tag list, so the selection flips in the view holders
     * change the filter's SingleTag objects directly.
     */
    private class MultiTagAdapter(private val tags: ArrayList<SingleTag>) :
            RecyclerView.Adapter<MultiTagAdapter.ViewHolder>() {

        var tagActionListener: TagActionListener? = null

        /**
         * The id is matched against every tag, so each tag sharing that id is redrawn.
         */
        fun updateTagSelected(id: Int) {
            tags.forEachIndexed { index, tag ->
                if (tag.id == id) {
                    notifyItemChanged(index)
                }
            }
        }

        /**
         * Each holder copies the listener that is current when the holder is created, so a
         * listener assigned later does not reach holders that already exist.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                ViewHolder(
                        binding = PzFiltersItemTagBinding.inflate(LayoutInflater.from(parent.context)),
                        tagActionListener = tagActionListener
                )

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(tags[position])
        }

        override fun getItemCount() = tags.size

        class ViewHolder(
                private val binding: PzFiltersItemTagBinding,
                private val tagActionListener: TagActionListener?
        ) : RecyclerView.ViewHolder(binding.root) {

            fun bind(singleTag: SingleTag) {
                binding.tag.text = singleTag.title
                initTag(binding.tag, singleTag)
                initTitle(binding.tag, singleTag)
                setListener(binding.tag, singleTag)
            }

            private fun initTag(tagView: TextView, tag: SingleTag) {
                tagView.background = if (tag.isSelected) {
                    tagView.context.getDrawable(R.drawable.select_tag_checked)
                } else {
                    tagView.context.getDrawable(R.drawable.select_tag_notchecked)
                }
            }

            private fun setListener(tagView: TextView, tag: SingleTag) {
                tagView.setOnClickListener {
                    // The flag is flipped first so that both callbacks see the new state. The
                    // visibility event is published before pickTag triggers the redraw.
                    tag.isSelected = !tag.isSelected
                    tagActionListener?.showIfVisibilityChanged(tag.value, tag.isSelected)
                    tagActionListener?.pickTag(tag.id, tag.value)
                }
            }

            private fun initTitle(tagView: TextView, tag: SingleTag) {
                tagView.text = tag.title
                if (tag.isSelected) {
                    tagView.setTextColor(ThemeColorUtil.primaryColor)
                } else {
                    tagView.setTextColor(tagView.context.pickSecondaryTextColor())
                }
            }

            private fun Context.pickSecondaryTextColor(): ColorStateList? {
                return getThemeColor(this, R.attr.secondaryTextColor)
            }

            /**
             * Reads one theme attribute as a ColorStateList and recycles the TypedArray
             * afterwards. A null context, or an attribute that holds no color, yields null.
             */
            private fun getThemeColor(context: Context?, attr: Int): ColorStateList? {
                var colorStateList: ColorStateList? = null
                context?.let {
                    val arr = it.obtainStyledAttributes(intArrayOf(attr))
                    colorStateList = arr.getColorStateList(0)
                    arr.recycle()
                }
                return colorStateList
            }

        }
    }

}
