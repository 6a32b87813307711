package ru.talneren.superdom.presentation.widget.publiczone.filters

/**
 * Callbacks from a tag list to the filter that owns it.
 */
interface TagActionListener {

    /** The tag with this id and value was tapped; its isSelected has already been flipped. */
    fun pickTag(id: Int, value: Int)

    fun changeFilter()

    /** The tag with this value became selected (true) or unselected (false). */
    fun showIfVisibilityChanged(value: Int, visibility: Boolean)
}
