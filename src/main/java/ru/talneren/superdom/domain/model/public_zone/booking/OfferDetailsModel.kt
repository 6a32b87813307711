/*
 * Details of one offer for display: descriptive texts, images, tags with a display limit, action
 * buttons, property sections, and mortgage calculator data or a link.
 */
package ru.talneren.superdom.domain.model.public_zone.booking

import ru.talneren.superdom.data.http.model.response.data.MortgageCalculator
import ru.talneren.superdom.data.http.model.response.item.SectionsItem
import ru.talneren.superdom.data.http.model.response.item.TagItem

/**
 * Callers must pass id, images, tags, inFavorite, buttons, tagsMaxCount, properties,
 * hasRenovations, inComparison and hasCompare; every other field defaults to null.
 */
data class OfferDetailsModel(
    val id: Int,
    val buildingTitle: String? = null,
    val buildingProjectTitle: String? = null,
    val price: String? = null,
    val description: String? = null,
    val totalAreaSize: String? = null,
    val images: ArrayList<String>,
    val tags: ArrayList<TagItem>?,
    val inFavorite: Boolean,
    val shared: OfferSharedModel? = null,
    val buttons: ArrayList<OfferButtonModel>?,
    val tagsMaxCount: Int,
    val properties: ArrayList<SectionsItem>?,
    val info: OfferInfoModel? = null,
    val mortgageCalculator: MortgageCalculator? = null,
    val hasRenovations: Boolean,
    val inComparison: Boolean,
    val hasCompare: Boolean,
    val mortgageCalculatorLink: String? = null
)
