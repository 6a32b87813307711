package ru.talneren.superdom.data.http.model.response.data

import ru.talneren.superdom.data.http.model.response.item.ProjectObjectItem

/**
 * One offer of the comparison list, read as an offer of a list.
 */
typealias CompareItem = ProjectObjectItem
