package ru.talneren.superdom.data.http.model.response.data

/**
 * One offer of the comparison list; nothing reads its parts.
 */
class CompareItem
