package ru.talneren.superdom.domain.entity

/**
 * The screen a payment was started from, handed to the payment screens.
 */
enum class LaunchPaymentSources {
    /**
     * The only source: payments started from an object's detail screen.
     */
    DETAIL_OBJECT_SCREEN
}
