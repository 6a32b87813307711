package ru.talneren.superdom.data.http.model.response.data

import com.google.gson.annotations.SerializedName

/**
 * The mortgage calculator button of an offer: its title and an optional rate line.
 */
data class MortgageCalculator(

    @field:SerializedName("title")
    val title: String = "",

    @field:SerializedName("rateTitle")
    val rateTitle: String? = null
)
