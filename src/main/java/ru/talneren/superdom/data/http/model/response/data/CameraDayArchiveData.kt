package ru.talneren.superdom.data.http.model.response.data

import com.google.gson.annotations.SerializedName

/**
 * Days for which a camera has an archive.
 */
class CameraDayArchiveData(
    @field:SerializedName("items")
    val items: List<Any>? = null
)
