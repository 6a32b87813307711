package ru.talneren.superdom.data.http.model.response.data

import com.google.gson.annotations.SerializedName

/**
 * The cameras available to the user.
 */
class CamerasData(
    @field:SerializedName("items")
    val items: List<Any>? = null
)
