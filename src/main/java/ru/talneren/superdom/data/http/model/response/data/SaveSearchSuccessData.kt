package ru.talneren.superdom.data.http.model.response.data

import com.google.gson.annotations.SerializedName

/**
 * The answer to saving a search: the id of the new saved search.
 */
data class SaveSearchSuccessData(

    @field:SerializedName("id")
    val id: Int? = null
)
