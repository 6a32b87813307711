package ru.talneren.superdom.data.http.base

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.io.IOException
import retrofit2.HttpException

/**
 * Turns what a backend call failed with into an [ApiException] whose title and message can be
 * shown: the answer's error envelope for HTTP errors, a connection message for network failures.
 * Anything else is passed on, and the interactors show the general message for it.
 */
class ApiErrorHandler {

    /**
     * HTTP errors and network failures become an ApiException; anything else is returned
     * unchanged.
     */
    fun handle(throwable: Throwable): Throwable = when (throwable) {
        is HttpException -> fromHttp(throwable)
        is IOException -> ApiException(NO_CONNECTION_TITLE, NO_CONNECTION_MESSAGE)
        else -> throwable
    }

    private fun fromHttp(exception: HttpException): ApiException {
        // Gson yields null for a null or empty body, and a missing envelope or error falls back to
        // the defaults below.
        val error = Gson().fromJson(exception.response()?.errorBody()?.string(), ErrorEnvelope::class.java)?.error
        return ApiException(error?.title.orDefault(DEFAULT_TITLE), error?.message.orDefault(DEFAULT_MESSAGE))
    }

    /**
     * Blank counts as missing too, so "  " becomes the default.
     */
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
