/*
 * Holds the data part of a server response about one offer: images, price, area, description,
 * tags, property sections, buttons, the mortgage calculator and the user's favorite and comparison
 * flags. Gson fills it from JSON, matching each key named in @SerializedName to the backing field,
 * where the @field: target places the annotation.
 */
package ru.talneren.superdom.data.http.model.response.data

import com.google.gson.annotations.SerializedName
import ru.talneren.superdom.data.http.model.response.item.SectionsItem
import ru.talneren.superdom.data.http.model.response.item.Shared

/**
 * Two properties take names that differ from their JSON keys: "buttons" maps to offerButtons and
 * "info" maps to offerInfo. Only images and id have no default, so Kotlin code must pass them,
 * while every other property defaults to null.
 */
data class OfferDetailsData(

	@field:SerializedName("shared")
	val shared: Shared? = null,

	@field:SerializedName("images")
	val images: ArrayList<String>,

	@field:SerializedName("inFavorite")
	val inFavorite: Boolean? = null,

	@field:SerializedName("buttons")
	val offerButtons: List<OfferButtonsItem?>? = null,

	@field:SerializedName("buildingProjectTitle")
	val buildingProjectTitle: String? = null,

	@field:SerializedName("description")
	val description: String? = null,

	@field:SerializedName("hasRenovations")
	val hasRenovations: Boolean? = null,

	@field:SerializedName("tags")
	val tags: List<OfferTagsItem?>? = null,

	@field:SerializedName("totalAreaSize")
	val totalAreaSize: String? = null,

	@field:SerializedName("tagsMaxCount")
	val tagsMaxCount: Int? = null,

	@field:SerializedName("price")
	val price: String? = null,

	@field:SerializedName("id")
	val id: Int,

	@field:SerializedName("buildingTitle")
	val buildingTitle: String? = null,

	@field:SerializedName("properties")
	val properties: ArrayList<SectionsItem?>? = null,

	@field:SerializedName("info")
	val offerInfo: OfferInfo? = null,

	@field:SerializedName("inComparison")
	val inComparison: Boolean? = null,

	@field:SerializedName("hasCompare")
	val hasCompare: Boolean? = null,

	@field:SerializedName("mortgageCalculator")
	val mortgageCalculator: MortgageCalculator? = null,

	@field:SerializedName("mortgageCalculatorLink")
	val mortgageCalculatorLink: String? = null
)
