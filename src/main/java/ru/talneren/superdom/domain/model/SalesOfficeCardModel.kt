/*
 * Sales office card data read through Gson, with the coordinates kept private and exposed only as
 * a geo URI.
 */
package ru.talneren.superdom.domain.model

import android.net.Uri
import com.google.gson.annotations.SerializedName

data class SalesOfficeCardModel(
    @SerializedName("address")
    val address: String,
    @SerializedName("workingHours")
    val officeHours: String,
    @SerializedName("phoneNumber")
    val phone: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("latitude")
    private val latitude: String,
    @SerializedName("longitude")
    private val longitude: String,
    var isCard: Boolean
) {

    /**
     * Joins the raw strings without checking them, so latitude 55.75 and longitude 37.61 give
     * geo:55.75,37.61.
     */
    fun getCoordinates(): Uri {
        return Uri.parse("geo:$latitude,$longitude")
    }
}
