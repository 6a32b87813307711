package ru.talneren.superdom.data.http.base

/**
 * A failed backend call as the user should see it: a title and a message, plus the optional list
 * of detailed errors from the answer.
 */
class ApiException(
    val title: String,
    override val message: String,
    val errors: List<String>? = null,
    cause: Throwable? = null
) : Exception(message, cause)
