package ru.talneren.superdom.presentation.widget.publiczone.filters

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ru.talneren.superdom.core.page.ThemeColorUtil
import ru.talneren.superdom.domain.model.public_zone.filter.SingleTag

/**
 * A single-choice tag filter: a horizontal row of tags of which at most one is selected. Picking a
 * tag unselects the others; picking the selected tag again clears the choice.
 */
class SingleTagFilter(private val context: Context, private val actionListener: ActionListener?) {

    private val tagList = RecyclerView(context)

    /** Builds the row for these tags and returns its view. */
    fun create(tags: ArrayList<SingleTag>): View {
        val adapter = SingleTagAdapter(tags)
        adapter.tagActionListener = object : TagActionListener {
            override fun pickTag(id: Int, value: Int) {
                actionListener?.changeFilter()
            }

            override fun changeFilter() {
                actionListener?.changeFilter()
            }

            override fun showIfVisibilityChanged(value: Int, visibility: Boolean) = Unit
        }
        tagList.apply {
            layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(PZTagsFiltersItemDecoration())
            this.adapter = adapter
        }
        return tagList
    }

    private class SingleTagAdapter(private val tags: ArrayList<SingleTag>) :
            RecyclerView.Adapter<SingleTagAdapter.ViewHolder>() {

        var tagActionListener: TagActionListener? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val context = parent.context
            val padding = dp(context, 12)
            val view = TextView(context).apply {
                gravity = Gravity.CENTER
                setPadding(padding, dp(context, 6), padding, dp(context, 6))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            }
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val tag = tags[position]
            val view = holder.itemView as TextView
            val primary = ThemeColorUtil.primaryColor
            view.text = tag.title
            view.background = GradientDrawable().apply {
                cornerRadius = dp(view.context, 16).toFloat()
                setStroke(dp(view.context, 1), primary)
                setColor(if (tag.isSelected) primary else 0)
            }
            view.setTextColor(ColorStateList.valueOf(if (tag.isSelected) 0xFFFFFFFF.toInt() else primary))
            view.setOnClickListener {
                val select = !tag.isSelected
                tags.forEach { it.isSelected = false }
                tag.isSelected = select
                notifyDataSetChanged()
                tagActionListener?.pickTag(tag.id, tag.value)
            }
        }

        override fun getItemCount() = tags.size

        class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
    }

    /**
     * Leaves a gap between neighbouring tags and a margin before the first one and after the
     * last one.
     */
    class PZTagsFiltersItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            val count = parent.adapter?.itemCount ?: 0
            val gap = dp(parent.context, 8)
            val edge = dp(parent.context, 16)
            outRect.left = if (position == 0) edge else gap / 2
            outRect.right = if (position == count - 1) edge else gap / 2
            outRect.top = gap / 2
            outRect.bottom = gap / 2
        }
    }

    private companion object {
        fun dp(context: Context, value: Int): Int =
                (value * context.resources.displayMetrics.density + 0.5f).toInt()
    }
}
