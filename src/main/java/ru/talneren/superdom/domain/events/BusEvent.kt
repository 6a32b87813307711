package ru.talneren.superdom.domain.events

/**
 * An event posted on the greenrobot EventBus.
 */
class BusEvent(val type: BusEventType)
