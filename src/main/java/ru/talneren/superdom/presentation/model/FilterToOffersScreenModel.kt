/*
 * Carries filter state to the offers screen as a Serializable value. It holds the query, sort
 * options, title for saving, form answers, favourite filter id and the new-filter flag. Only
 * filterFavoriteId can change, and sorts must always be given.
 */
package ru.talneren.superdom.presentation.model

import java.io.Serializable
import ru.talneren.superdom.data.http.model.request.item.DynamicResultFormItem
import ru.talneren.superdom.data.http.model.response.item.ModalFilterItem

data class FilterToOffersScreenModel(
    val query: String? = "",
    val sorts: ArrayList<ModalFilterItem>?,
    val titleForSaving: String? = "",
    val form: ArrayList<DynamicResultFormItem<Any>>? = arrayListOf(),
    var filterFavoriteId: String? = null,
    val isNewFilterOpen: Boolean = false
): Serializable
