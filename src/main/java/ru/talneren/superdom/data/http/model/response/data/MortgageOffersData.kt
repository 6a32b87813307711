/*
 * Holds a list of mortgage offers parsed by Gson, with a next-row index, search fields, totals and
 * an optional placeholder.
 */
package ru.talneren.superdom.data.http.model.response.data

import com.google.gson.annotations.SerializedName

/**
 * searchFields and totals are untyped lists, so Gson fills them with raw maps, strings or numbers.
 */
data class MortgageOffersData (

	@SerializedName("nextRow") val nextRow : Int? = null,
	@SerializedName("searchFields") val searchFields : List<Any>? = null,
	@SerializedName("totals") val totals : List<Any>? = null,
	@SerializedName("placeholder") val placeholder : Placeholder? = null,
	@SerializedName("items") val items : List<MortgageOfferItem>? = null
)
