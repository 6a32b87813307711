package ru.talneren.superdom.core.utils

import android.util.Log

private const val LOG_EXCEPTION_TAG = "LogException"

/**
 * Crash reporting is not part of this build: the exception is written to the log, with the class
 * of the object that caught it.
 */
fun Any.logException(e: Throwable) {
    // javaClass is the receiver's runtime class, so a subclass logs its own name.
    Log.e(LOG_EXCEPTION_TAG, "Caught in ${javaClass.name}", e)
}
