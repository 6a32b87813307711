package ru.talneren.superdom.data.http.model.response.item

import com.google.gson.annotations.SerializedName

/**
 * A deal or booking of the user. status drives where a tap leads (1 form, 2 and 5 booking
 * details, 4 confirmation); dealId and acceptanceId are set for deals; offerId and
 * buildingProjectId name the offer held.
 */
data class ProfileMyPlaceItem(

    @field:SerializedName("id")
    val id: Int = 0,

    @field:SerializedName("status")
    val status: Int = 0,

    @field:SerializedName("statusTitle")
    val statusTitle: String? = null,

    @field:SerializedName("type")
    val type: String? = null,

    @field:SerializedName("title")
    val title: String? = null,

    @field:SerializedName("price")
    val price: String? = null,

    @field:SerializedName("image")
    val image: String? = null,

    @field:SerializedName("dealId")
    val dealId: String? = null,

    @field:SerializedName("acceptanceId")
    val acceptanceId: Int? = null,

    @field:SerializedName("offerId")
    val offerId: Int = 0,

    @field:SerializedName("buildingProjectId")
    val buildingProjectId: Int = 0
)
