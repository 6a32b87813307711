package ru.talneren.superdom.data.http.model.response.item

import com.google.gson.annotations.SerializedName

/**
 * A button of a smart-home signal panel, with the panel and the room it belongs to.
 */
data class SignalButtonItem(

    @field:SerializedName("buttonPanelName")
    val buttonPanelName: String? = null,

    @field:SerializedName("buttonName")
    val buttonName: String? = null,

    @field:SerializedName("roomName")
    val roomName: String? = null
)
