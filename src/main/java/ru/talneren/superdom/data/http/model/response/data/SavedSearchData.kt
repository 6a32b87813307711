package ru.talneren.superdom.data.http.model.response.data

import com.google.gson.annotations.SerializedName

/**
 * The user's saved searches, and the placeholder to show when there are none.
 */
data class SavedSearchData(

    @field:SerializedName("items")
    val items: List<SavedSearchItem>? = null,

    @field:SerializedName("placeholder")
    val placeholder: Placeholder? = null
)
