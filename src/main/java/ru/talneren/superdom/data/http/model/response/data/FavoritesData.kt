package ru.talneren.superdom.data.http.model.response.data

import com.google.gson.annotations.SerializedName
import ru.talneren.superdom.data.http.model.response.item.ProjectObjectItem

/**
 * The user's favourite offers, and the placeholder to show when there are none.
 */
data class FavoritesData(

    @field:SerializedName("items")
    val items: ArrayList<ProjectObjectItem> = arrayListOf(),

    @field:SerializedName("placeholder")
    val placeholder: Placeholder? = null
)
