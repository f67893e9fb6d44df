/*
 * Turns a OneKeyBeautyType into a map of beauty-type keys to float values, using its
 * AutoBeautyType preset values from the beauty module.
 */
package com.galravan.ui

import android.util.ArrayMap
import com.galravan.beauty.module.beauty.AutoBeautyType
import com.galravan.beauty.type.beautyTypeReverseMap
import com.galravan.beauty.type.oneKeyBeautyTypeMap
import com.galravan.ui.model.OneKeyBeautyType
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class BeautyApiUI_initFragment_5_1(private val ui: BeautyApiUI) :
    Lambda<ArrayMap<Int, Float>>(1), Function1<OneKeyBeautyType, ArrayMap<Int, Float>> {
    override fun invoke(it: OneKeyBeautyType): ArrayMap<Int, Float> {
        val arr = ArrayMap<Int, Float>()
        // An id with no entry in oneKeyBeautyTypeMap yields an empty map rather than an error.
        val autoBeautyType = oneKeyBeautyTypeMap[it.id] as AutoBeautyType?
        if (autoBeautyType != null) {
            // A null beautyModule or null values also leave the map empty.
            val values = ui.beautyModule?.getAutoValues(autoBeautyType)
            if (values != null) {
                for (value in values) {
                    val type = beautyTypeReverseMap[value.key]
                    // If two source keys reverse-map to the same type, the later value overwrites
                    // the earlier one.
                    arr.put(type, value.value)
                }
            }
        }
        return arr
    }
}
