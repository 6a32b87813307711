package ru.talneren.superdom.domain.model.public_zone.filter

/**
 * One tag of a tag filter.
 */
data class SingleTag(
    val id: Int,
    val value: Int,
    var isSelected: Boolean = false,
    val title: String? = null
)
