/*
 * Carries an emoji, a title and a description for the "placeholder" object of a list response,
 * each null when its key is absent.
 */
package ru.talneren.superdom.data.http.model.response.data

import com.google.gson.annotations.SerializedName

data class Placeholder(

	@field:SerializedName("emoji")
	val emoji: String? = null,

	@field:SerializedName("description")
	val description: String? = null,

	@field:SerializedName("title")
	val title: String? = null
)
