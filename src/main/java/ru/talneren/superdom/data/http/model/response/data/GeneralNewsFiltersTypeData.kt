package ru.talneren.superdom.data.http.model.response.data

/**
 * A type filter of the general news feed. Nothing reads its parts.
 */
class GeneralNewsFiltersTypeData
