package ru.talneren.superdom.data.http.model.response.data

import com.google.gson.annotations.SerializedName

/**
 * One choice of a calculator picker (mortgage type or building project); the pickers flip
 * isSelect in place.
 */
data class MortgageTypesItem(

    @field:SerializedName("id")
    val id: String = "",

    @field:SerializedName("title")
    val title: String = "",

    @field:SerializedName("isSelect")
    var isSelect: Boolean = false
)
