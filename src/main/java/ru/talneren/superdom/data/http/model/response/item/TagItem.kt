package ru.talneren.superdom.data.http.model.response.item

import com.google.gson.annotations.SerializedName

/**
 * A tag chip: title, icon URL and type ("allBadge" for the "show all" chip); id is the promotion
 * id of a promotion tag.
 */
data class TagItem @JvmOverloads constructor(

    @field:SerializedName("title")
    val title: String? = null,

    @field:SerializedName("icon")
    val icon: String? = null,

    @field:SerializedName("type")
    val type: String? = null,

    @field:SerializedName("id")
    val id: String? = null
)
