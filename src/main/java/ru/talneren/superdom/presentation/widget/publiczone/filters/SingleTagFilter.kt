package ru.talneren.superdom.presentation.widget.publiczone.filters

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ru.talneren.superdom.core.page.ScreenUtil

/**
 * Holds the spacing of the tag filters' rows.
 */
class SingleTagFilter {

    /** A gap of 8dp between neighbouring tags, 16dp before the first one and after the last one. */
    class PZTagsFiltersItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            val half = ScreenUtil.toDP(4)
            val edge = ScreenUtil.toDP(16)
            // Each side gets 4dp, so neighbours end up 8dp apart. A view without an adapter
            // position gets -1 (NO_POSITION) and only 4dp gaps.
            outRect.set(if (position == 0) edge else half, half,
                    if (position == state.itemCount - 1) edge else half, half)
        }
    }
}
