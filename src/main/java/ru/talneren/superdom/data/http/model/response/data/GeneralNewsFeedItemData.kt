package ru.talneren.superdom.data.http.model.response.data

/**
 * An item of the general news feed. Nothing reads its parts.
 */
class GeneralNewsFeedItemData
