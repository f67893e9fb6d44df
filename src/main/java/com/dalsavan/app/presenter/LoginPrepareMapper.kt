package com.dalsavan.app.presenter

import io.reactivex.functions.Function
import java.util.Locale

/**
 * Runs on the io thread before a social login and gives the location sent with it: the device's
 * country code.
 */
object LoginPrepareMapper : Function<Boolean, String> {
    override fun apply(ready: Boolean): String {
        return Locale.getDefault().country
    }
}
