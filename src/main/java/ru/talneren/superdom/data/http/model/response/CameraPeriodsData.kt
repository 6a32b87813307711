package ru.talneren.superdom.data.http.model.response

import com.google.gson.annotations.SerializedName

/**
 * Archive periods of a camera.
 */
class CameraPeriodsData(
    @field:SerializedName("items")
    val items: List<Any>? = null
)
