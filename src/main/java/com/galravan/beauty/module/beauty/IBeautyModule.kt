/*
 * Declares the abstract face-beauty module: an automatic preset, float values per simple type,
 * ruddy, white and face-lift style choices, and a full-smooth switch.
 */
package com.galravan.beauty.module.beauty

import androidx.annotation.FloatRange
import com.galravan.beauty.filter.BeautyType
import com.galravan.beauty.module.IModule

abstract class IBeautyModule : IModule() {
    abstract fun setAutoBeauty(type: AutoBeautyType)
    /**
     * The map is nullable, so callers must handle a null result for a preset type.
     */
    abstract fun getAutoValues(type: AutoBeautyType): Map<SimpleBeautyType, Float>?
    abstract fun setValue(type: SimpleBeautyType, @FloatRange value: Float)
    abstract fun setRuddyType(type: BeautyType.RUDDYTYPE)
    abstract fun setWhiteType(type: BeautyType.WHITETYPE)
    abstract fun setFaceLiftType(type: BeautyType.FACELIFTTYPE)
    abstract fun setFullSmooth(fullSmooth: Boolean)
}
