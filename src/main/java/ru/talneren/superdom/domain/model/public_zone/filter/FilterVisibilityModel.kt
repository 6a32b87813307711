package ru.talneren.superdom.domain.model.public_zone.filter

/**
 * A change of one tag of a filter: the filter's id, the tag's value and whether it is now
 * selected. Filters shown only for certain values of another filter listen for these.
 */
data class FilterVisibilityModel(
    val showIfElementId: Int,
    val showIfElementValue: Int,
    val isVisibility: Boolean
)
