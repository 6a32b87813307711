package ru.talneren.superdom.data.http.model.response.item

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A titled value: one property row of an offer, or one renovation variant with its price.
 */
data class SectionsItem(

    @field:SerializedName("title")
    val title: String? = null,

    @field:SerializedName("value")
    val value: String? = null
) : Serializable
