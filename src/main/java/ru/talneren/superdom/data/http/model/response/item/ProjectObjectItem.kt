package ru.talneren.superdom.data.http.model.response.item

import com.google.gson.annotations.SerializedName

/**
 * An offer in a list: its id and the id of its building project, and what its card shows.
 */
data class ProjectObjectItem(

    @field:SerializedName("id")
    val id: Int = 0,

    @field:SerializedName("buildingProjectId")
    val buildingProjectId: Int = 0,

    @field:SerializedName("title")
    val title: String? = null,

    @field:SerializedName("price")
    val price: String? = null,

    @field:SerializedName("totalAreaSize")
    val totalAreaSize: String? = null,

    @field:SerializedName("buildingProjectTitle")
    val buildingProjectTitle: String? = null,

    @field:SerializedName("image")
    val image: String? = null
)
