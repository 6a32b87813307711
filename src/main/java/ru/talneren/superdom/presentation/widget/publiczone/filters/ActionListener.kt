package ru.talneren.superdom.presentation.widget.publiczone.filters

/**
 * Callbacks from a filter widget to the screen that holds it.
 */
interface ActionListener {

    /** A value of the filter was picked or dropped. */
    fun changeFilter()

    /** The filter's view was shown or hidden, so the screen may need to lay out again. */
    fun viewsRecalculation()
}
