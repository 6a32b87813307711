package ru.talneren.superdom.core.page

import androidx.core.content.ContextCompat
import ru.talneren.superdom.R
import ru.talneren.superdom.core.MyApplication

/**
 * Colours of the app theme, for code that has no themed context at hand.
 */
object ThemeColorUtil {

    /**
     * The app's primary colour (R.color.primary).
     */
    @JvmStatic
    val primaryColor: Int
        get() = ContextCompat.getColor(MyApplication.getInstance(), R.color.primary)
}
