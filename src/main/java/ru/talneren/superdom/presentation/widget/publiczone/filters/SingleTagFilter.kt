package ru.talneren.superdom.presentation.widget.publiczone.filters

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Holds the spacing of the tag filters' rows.
 */
class SingleTagFilter {

    /** A gap of 8dp between neighbouring tags, 16dp before the first one and after the last one. */
    class PZTagsFiltersItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val density = parent.resources.displayMetrics.density
            val position = parent.getChildAdapterPosition(view)
            val half = (4 * density).toInt()
            val edge = (16 * density).toInt()
            outRect.set(if (position == 0) edge else half, half,
                    if (position == state.itemCount - 1) edge else half, half)
        }
    }
}
