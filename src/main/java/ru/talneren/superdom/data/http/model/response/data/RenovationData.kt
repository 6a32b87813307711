package ru.talneren.superdom.data.http.model.response.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ru.talneren.superdom.data.http.model.response.item.SectionsItem

/**
 * The renovation variants of an offer: a title and one row per variant (its name and price).
 */
data class RenovationData(

    @field:SerializedName("title")
    val title: String? = null,

    @field:SerializedName("items")
    val items: List<SectionsItem>? = null
) : Serializable
