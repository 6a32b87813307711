package ru.talneren.superdom.domain.model.public_zone

/**
 * What the info card of an offer confirms, and so where its action leads.
 */
enum class BookingOfferActions {
    /**
     * Each value names the list the offer was just added to.
     */
    COMPARE_ADDED,
    FAVORITE_ADDED
}
