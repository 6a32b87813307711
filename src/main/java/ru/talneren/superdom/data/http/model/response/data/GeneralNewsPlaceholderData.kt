package ru.talneren.superdom.data.http.model.response.data

/**
 * The placeholder of an empty general news feed. Nothing reads its parts.
 */
class GeneralNewsPlaceholderData
