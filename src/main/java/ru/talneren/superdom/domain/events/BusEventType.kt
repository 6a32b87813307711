package ru.talneren.superdom.domain.events

/**
 * What happened, for the screens listening on the event bus.
 */
enum class BusEventType {
    /**
     * A BusEvent carries only one of these types and no data.
     */
    UPDATE_COMPARE_LIST,
    UPDATE_FAVORITE,
    UPDATE_RESERVATIONS,
    OPEN_COMPARE_IN_PROFILE,
    OPEN_FAVORITES_IN_PROFILE,
    OPEN_MY_PLACES_IN_PROFILE,
    HIDE_NAV_BAR,
    SHOW_NAV_BAR
}
