package ru.talneren.superdom.data.http.model.response.data

/**
 * An item of the service news feed. Nothing reads its parts.
 */
class ServiceNewsFeedItemData
