package ru.talneren.superdom.core

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.util.Log
import android.widget.ImageView
import ru.talneren.superdom.domain.entity.AnalyticsEvent

private const val ANALYTICS_TAG = "Analytics"

/**
 * Analytics is not part of this build: the event is written to the log.
 */
fun reportAnalyticsEvent(context: Context, event: AnalyticsEvent) {
    Log.i(ANALYTICS_TAG, "${event.name} (${context.javaClass.simpleName})")
}

/**
 * Inverts the colours of the image (keeping its alpha), used for icons in night mode.
 */
fun imageViewToNegative(imageView: ImageView) {
    // Each colour channel becomes 255 minus itself (red 200 turns 55); the last row copies alpha
    // unchanged, so transparent parts stay transparent.
    val negative = floatArrayOf(
        -1f, 0f, 0f, 0f, 255f,
        0f, -1f, 0f, 0f, 255f,
        0f, 0f, -1f, 0f, 255f,
        0f, 0f, 0f, 1f, 0f
    )
    imageView.colorFilter = ColorMatrixColorFilter(ColorMatrix(negative))
}
