package ru.talneren.superdom.data.http.base

import com.google.gson.annotations.SerializedName

/**
 * The envelope of a successful answer: {"data": ...}. Gson leaves data null when the key is absent.
 */
class BaseResponse<T>(

    @field:SerializedName("data")
    val data: T
)
