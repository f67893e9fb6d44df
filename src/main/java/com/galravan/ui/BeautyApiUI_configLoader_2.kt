/*
 * Zero-argument function that, on each call, returns a new AssetsLoader built from the absolute
 * path of the context's internal files directory.
 */
package com.galravan.ui

import android.content.Context
import com.galravan.beauty.config.AssetsLoader
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class BeautyApiUI_configLoader_2(private val context: Context) :
    Lambda<AssetsLoader>(0), Function0<AssetsLoader> {
    override fun invoke(): AssetsLoader {
        return AssetsLoader(context.filesDir.absolutePath)
    }
}
