package ru.talneren.superdom.data.http.model.request.item

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One filled-in element of a filter form: the element's id, the request parameter name, the
 * chosen value and its title. Saved searches keep a list of these as JSON.
 */
data class DynamicResultFormItem<T>(

    @field:SerializedName("id")
    val id: Int? = null,

    @field:SerializedName("name")
    val name: String? = null,

    @field:SerializedName("value")
    val value: T? = null,

    @field:SerializedName("title")
    val title: String? = null
) : Serializable
