package ru.talneren.superdom.data.http.model.response.item

import com.google.gson.annotations.SerializedName

/**
 * What sharing an offer sends: a title and a link.
 */
data class Shared(

    @field:SerializedName("title")
    val title: String? = null,

    @field:SerializedName("link")
    val link: String? = null
)
