/*
 * Holds the data of a profile place-list response as Gson reads it: ProfileMyPlaceItem entries, a
 * nextRow number, two flags, a Placeholder object and two untyped lists.
 */
package ru.talneren.superdom.data.http.model.response.data

import com.google.gson.annotations.SerializedName
import ru.talneren.superdom.data.http.model.response.item.ProfileMyPlaceItem

/**
 * searchFields and totals are List<Any>, so Gson builds their elements as generic values such as
 * maps, strings and doubles rather than typed objects.
 */
data class ProfilePlaceListData(

	@field:SerializedName("nextRow")
	val nextRow: Int? = null,

	@field:SerializedName("isExistFilter")
	val isExistFilter: Boolean? = null,

	@field:SerializedName("isAvailable")
	val isAvailable: Boolean? = null,

	@field:SerializedName("searchFields")
	val searchFields: List<Any>? = null,

	@field:SerializedName("placeholder")
	val placeholder: Placeholder? = null,

	@field:SerializedName("totals")
	val totals: List<Any>? = null,

	@field:SerializedName("items")
	val items: List<ProfileMyPlaceItem>? = null
)
