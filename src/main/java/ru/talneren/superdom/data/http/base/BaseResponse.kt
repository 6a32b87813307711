package ru.talneren.superdom.data.http.base

import com.google.gson.annotations.SerializedName

/**
 * The envelope of every answer: {"data": ...} on success, {"error": {...}} on failure. Gson may
 * leave data null when the key is absent.
 */
class BaseResponse<T>(

    @field:SerializedName("data")
    val data: T,

    @field:SerializedName("error")
    val error: ApiError? = null
)
