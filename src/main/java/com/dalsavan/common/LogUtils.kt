package com.dalsavan.common

import android.util.Log

/**
 * Writes debug lines to logcat under one tag, or under the tag given.
 */
object LogUtils {
    private const val TAG = "LogUtils"

    val instance: LogUtils
        get() = this

    fun d(message: String) {
        Log.d(TAG, message)
    }

    fun i(message: String) {
        Log.i(TAG, message)
    }

    fun e(message: String) {
        Log.e(TAG, message)
    }

    fun e(tag: String, message: String) {
        Log.e(tag, message)
    }

    fun log(message: String) {
        Log.d(TAG, message)
    }
}
