package ru.talneren.superdom.data.http.model.response.data

import com.google.gson.annotations.SerializedName

/**
 * A bank's mortgage offer computed for the calculator's values, with the bank's programs.
 */
data class MortgageOfferItem(

    @field:SerializedName("id")
    val id: String = "",

    @field:SerializedName("title")
    val title: String? = null,

    @field:SerializedName("logo")
    val logo: String? = null,

    @field:SerializedName("paymentTitle")
    val paymentTitle: String? = null,

    @field:SerializedName("rateTitle")
    val rateTitle: String? = null,

    @field:SerializedName("mortgagePrograms")
    val mortgagePrograms: List<MortgageProgramItem> = emptyList()
)
