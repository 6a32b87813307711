package ru.talneren.superdom.data.http.model.response.data

import com.google.gson.annotations.SerializedName

/**
 * Информация о приёмке
 */
data class AcceptanceInfoData(
    @SerializedName("subTitle")
    val subTitle: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("status")
    val status: String,
    @SerializedName("isCompleted")
    val isCompleted: Boolean
)
