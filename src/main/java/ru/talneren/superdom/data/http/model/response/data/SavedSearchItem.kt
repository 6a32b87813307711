package ru.talneren.superdom.data.http.model.response.data

import com.google.gson.annotations.SerializedName

/**
 * A saved search: its title, the offers query it stands for, and formData, the JSON text of the
 * filled-in filter form (a list of DynamicResultFormItem).
 */
data class SavedSearchItem(

    @field:SerializedName("id")
    val id: Int = 0,

    @field:SerializedName("title")
    val title: String? = null,

    @field:SerializedName("queryData")
    val queryData: String? = null,

    @field:SerializedName("formData")
    val formData: String = "[]"
)
