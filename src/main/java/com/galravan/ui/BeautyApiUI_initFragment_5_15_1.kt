/*
 * Applies one BeautyType to the rendering modules: innerType can pick a whitening or ruddy variant
 * for the beauty module, and id can pick a makeup type set to value.
 */
package com.galravan.ui

import com.galravan.beauty.module.beauty.MakeupType
import com.galravan.beauty.type.beautyInnerTypeMap
import com.galravan.beauty.type.makeupTypeMap
import com.galravan.ui.model.BeautyType
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import com.galravan.beauty.filter.BeautyType as FilterBeautyType

internal class BeautyApiUI_initFragment_5_15_1(private val beautyType: BeautyType, private val ui: BeautyApiUI) :
    Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // 美白或红润类型
        val whiteOrRuddyType = beautyInnerTypeMap[beautyType.innerType]
        // An innerType missing from beautyInnerTypeMap skips this step, and a mapped value of
        // neither variant is ignored.
        if (whiteOrRuddyType != null) {
            if (whiteOrRuddyType is FilterBeautyType.WHITETYPE) {
                ui.beautyModule?.setWhiteType(whiteOrRuddyType)
            } else if (whiteOrRuddyType is FilterBeautyType.RUDDYTYPE) {
                ui.beautyModule?.setRuddyType(whiteOrRuddyType)
            }
        }
        // 美妆
        (makeupTypeMap[beautyType.id] as MakeupType?)?.let { ui.makeupModule?.setValue(it, beautyType.value) }
    }
}
