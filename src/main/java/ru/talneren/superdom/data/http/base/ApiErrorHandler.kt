package ru.talneren.superdom.data.http.base

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName
import java.io.IOException
import retrofit2.HttpException

/**
 * Turns whatever a backend call failed with into an [ApiException] whose title and message can be
 * shown: the answer's error envelope for HTTP errors, a connection message for network failures,
 * and a general message otherwise.
 */
open class ApiErrorHandler {

    private val gson = Gson()

    open fun handle(throwable: Throwable): ApiException = when (throwable) {
        is ApiException -> throwable
        is HttpException -> fromHttp(throwable)
        is IOException -> ApiException(NO_CONNECTION_TITLE, NO_CONNECTION_MESSAGE, cause = throwable)
        else -> ApiException(DEFAULT_TITLE, DEFAULT_MESSAGE, cause = throwable)
    }

    /**
     * The error of an answer that came with HTTP 2xx but carries an "error" object.
     */
    fun fromError(error: ApiError, cause: Throwable? = null): ApiException =
        ApiException(
            error.title.orDefault(DEFAULT_TITLE),
            error.message.orDefault(DEFAULT_MESSAGE),
            error.errors,
            cause
        )

    private fun fromHttp(exception: HttpException): ApiException {
        val body = try {
            exception.response()?.errorBody()?.string()
        } catch (e: IOException) {
            null
        }
        val error = try {
            body?.let { gson.fromJson(it, ErrorEnvelope::class.java)?.error }
        } catch (e: JsonParseException) {
            null
        }
        return fromError(error ?: ApiError(), exception)
    }

    private fun String?.orDefault(default: String) = if (isNullOrBlank()) default else this

    private class ErrorEnvelope(
        @field:SerializedName("error")
        val error: ApiError? = null
    )

    companion object {
        const val DEFAULT_TITLE = "Ошибка"
        const val DEFAULT_MESSAGE = "Не удалось выполнить операцию"
        const val NO_CONNECTION_TITLE = "Нет соединения"
        const val NO_CONNECTION_MESSAGE = "Проверьте подключение к интернету"
    }
}
