package ru.talneren.superdom.data.http.model.response.data

import com.google.gson.annotations.SerializedName

/**
 * The down payment of the calculator form: default, min and max in percent of the price, and
 * valuePrice, the default as an amount.
 */
data class MortgageDeposit(

    @field:SerializedName("default")
    var default: Int = 0,

    @field:SerializedName("min")
    val min: Int = 0,

    @field:SerializedName("max")
    val max: Int = 0,

    @field:SerializedName("valuePrice")
    var valuePrice: Int = 0
)
