package ru.talneren.superdom.data.http.model.response.item

import com.google.gson.annotations.SerializedName

/**
 * The answer to a mortgage request: the result message (native request) or the address of the
 * bank's form to open in a web view (webview request).
 */
data class MortgageRequestPostMessage(

    @field:SerializedName("postMessage")
    val postMessage: PostMessage? = null,

    @field:SerializedName("url")
    val url: String? = null
)
