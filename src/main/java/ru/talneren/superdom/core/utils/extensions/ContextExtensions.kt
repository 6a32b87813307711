/*
 * Resolves a theme attribute, following references, and returns the resolved value's data word as
 * the colour.
 */
package ru.talneren.superdom.core.utils.extensions

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt

/**
 * The colour a theme attribute points to.
 */
@ColorInt
fun Context.getThemeColor(@AttrRes attr: Int): Int {
    val value = TypedValue()
    theme.resolveAttribute(attr, value, true)
    // An attribute the theme lacks leaves data at 0.
    return value.data
}
