package ru.talneren.superdom.domain.model.public_zone.filter

import io.reactivex.subjects.ReplaySubject

/**
 * A filter of several selectable tags. Every filter of a form shares one replaySubject, on which
 * tag changes are published; a filter with showIfElementId other than 0 is shown only while one
 * of showIfElementValues is selected in that filter.
 */
data class MultiTagFilterModel(
    val id: Int,
    val values: ArrayList<SingleTag>,
    val replaySubject: ReplaySubject<FilterVisibilityModel>,
    val showIfElementId: Int = 0,
    val showIfElementValues: List<Int>? = null,
    var isEdited: Boolean = false
)
