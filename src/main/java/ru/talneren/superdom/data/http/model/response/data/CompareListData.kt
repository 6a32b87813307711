package ru.talneren.superdom.data.http.model.response.data

import com.google.gson.annotations.SerializedName

/**
 * Данные списка для сравнения
 */
data class CompareListData(
    @SerializedName("items")
    val compareList: ArrayList<CompareItem>,
    @SerializedName("placeholder")
    val placeholder: Placeholder
)
