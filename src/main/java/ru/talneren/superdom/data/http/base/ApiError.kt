package ru.talneren.superdom.data.http.base

import com.google.gson.annotations.SerializedName

/**
 * The "error" object of a failed answer: {"error": {"title", "message"}}.
 */
data class ApiError(

    @field:SerializedName("title")
    val title: String? = null,

    @field:SerializedName("message")
    val message: String? = null
)
