package ru.talneren.superdom.domain.model.public_zone.booking

/**
 * The information card of an offer: its text and an optional icon URL.
 */
data class OfferInfoModel(
    val description: String,
    val icon: String?
)
