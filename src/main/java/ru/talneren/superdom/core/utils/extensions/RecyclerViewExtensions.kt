package ru.talneren.superdom.core.utils.extensions

import androidx.recyclerview.widget.RecyclerView

/**
 * Removes every item decoration of the list. Callable as `list.removeItemDecorations()` or, inside
 * `apply`/`run` on a list, as `removeItemDecorations(this)`.
 */
fun RecyclerView.removeItemDecorations(recyclerView: RecyclerView = this) {
    while (recyclerView.itemDecorationCount > 0) {
        // Always removes index 0, since the remaining decorations shift down after each removal.
        recyclerView.removeItemDecorationAt(0)
    }
}
