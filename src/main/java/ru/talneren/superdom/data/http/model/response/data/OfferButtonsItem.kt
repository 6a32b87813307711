package ru.talneren.superdom.data.http.model.response.data

import com.google.gson.annotations.SerializedName

/**
 * An action button of an offer: its title, its kind (name: "callback", "call", "booking", "pay",
 * "cancel", "myPlaces"), a value such as a phone number, and the payment link and context.
 */
data class OfferButtonsItem(

    @field:SerializedName("title")
    val title: String? = null,

    @field:SerializedName("value")
    val value: String? = null,

    @field:SerializedName("name")
    val name: String? = null,

    @field:SerializedName("paymentLink")
    val paymentLink: String? = null,

    @field:SerializedName("paymentContext")
    val paymentContext: String? = null
)
