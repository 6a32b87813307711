package ru.talneren.superdom.domain.model.public_zone.booking

/**
 * An action button of an offer. name is its kind ("callback", "call", "booking", "pay", "cancel",
 * "myPlaces"); value is a phone number for "call"; the payment fields serve "pay". Absent parts
 * are empty strings.
 */
data class OfferButtonModel(
    val title: String,
    val value: String,
    val name: String,
    val paymentLink: String,
    val paymentContext: String
)
