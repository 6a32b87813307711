package ru.talneren.superdom.presentation.model

import ru.talneren.superdom.data.http.model.response.data.Placeholder
import ru.talneren.superdom.data.http.model.response.item.ProjectObjectItem

/**
 * What the favourites screen shows: the favourite offers and the placeholder for an empty list.
 */
data class FavoritesViewModel(
    val items: ArrayList<ProjectObjectItem>,
    val placeholder: Placeholder?
)
