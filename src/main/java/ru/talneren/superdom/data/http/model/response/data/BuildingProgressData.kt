package ru.talneren.superdom.data.http.model.response.data

/**
 * Construction progress of a building project (the "constructionProgress" object); nothing reads
 * its parts.
 */
class BuildingProgressData
