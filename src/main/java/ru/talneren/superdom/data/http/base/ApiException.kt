package ru.talneren.superdom.data.http.base

/**
 * A failed backend call as the user should see it: a title and a message.
 */
class ApiException(val title: String, override val message: String) : Exception(message)
