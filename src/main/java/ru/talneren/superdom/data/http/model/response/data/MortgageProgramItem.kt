package ru.talneren.superdom.data.http.model.response.data

import com.google.gson.annotations.SerializedName

/**
 * One mortgage program of a bank; isSelect marks the program the user picked.
 */
data class MortgageProgramItem(

    @field:SerializedName("id")
    val id: String = "",

    @field:SerializedName("title")
    val title: String? = null,

    @field:SerializedName("isSelect")
    var isSelect: Boolean = false,

    @field:SerializedName("description")
    val description: String? = null,

    @field:SerializedName("paymentTitle")
    val paymentTitle: String? = null,

    @field:SerializedName("rateTitle")
    val rateTitle: String? = null,

    @field:SerializedName("termTitle")
    val termTitle: String? = null
)
