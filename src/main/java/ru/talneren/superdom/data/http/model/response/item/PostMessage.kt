package ru.talneren.superdom.data.http.model.response.item

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A result screen sent by the backend: emoji, title, description and one action button. action is
 * "close", "payment", "myPlaces" or "autoPayment"; the payment fields serve "payment".
 */
data class PostMessage(

    @field:SerializedName("emoji")
    val emoji: String? = null,

    @field:SerializedName("title")
    val title: String? = null,

    @field:SerializedName("description")
    val description: String? = null,

    @field:SerializedName("actionTitle")
    val actionTitle: String? = null,

    @field:SerializedName("action")
    val action: String? = null,

    @field:SerializedName("paymentUrl")
    val paymentUrl: String? = null,

    @field:SerializedName("paymentContext")
    val paymentContext: String? = null
) : Serializable
