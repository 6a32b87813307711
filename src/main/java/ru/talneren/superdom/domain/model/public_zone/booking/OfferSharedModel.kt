package ru.talneren.superdom.domain.model.public_zone.booking

/**
 * What sharing an offer sends: a title and a link.
 */
data class OfferSharedModel(
    val title: String,
    val link: String
)
