package ru.talneren.superdom.data.http.model.response.data

import com.google.gson.annotations.SerializedName

/**
 * A tag of an offer; for a promotion tag, id is the promotion's id.
 */
data class OfferTagsItem(

    @field:SerializedName("title")
    val title: String? = null,

    @field:SerializedName("icon")
    val icon: String? = null,

    @field:SerializedName("type")
    val type: String? = null,

    @field:SerializedName("id")
    val id: String? = null
)
