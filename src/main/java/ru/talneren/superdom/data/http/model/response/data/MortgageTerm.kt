package ru.talneren.superdom.data.http.model.response.data

import com.google.gson.annotations.SerializedName

/**
 * The loan term of the calculator form, in years: the current value and its bounds.
 */
data class MortgageTerm(

    @field:SerializedName("default")
    var default: Int = 0,

    @field:SerializedName("min")
    val min: Int = 0,

    @field:SerializedName("max")
    val max: Int = 0
)
