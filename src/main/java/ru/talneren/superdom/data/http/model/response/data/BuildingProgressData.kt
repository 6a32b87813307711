package ru.talneren.superdom.data.http.model.response.data

/**
 * Construction progress of a building project (the "constructionProgress" object): its title,
 * the stage reached and the percent done.
 */
class BuildingProgressData(val title: String?, val statusTitle: String?, val percent: Int)
