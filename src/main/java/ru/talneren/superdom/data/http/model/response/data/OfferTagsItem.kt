package ru.talneren.superdom.data.http.model.response.data

import ru.talneren.superdom.data.http.model.response.item.TagItem

/**
 * A tag of an offer, read as a tag chip.
 */
typealias OfferTagsItem = TagItem
