/*
 * Declares the abstract body-beauty module, whose only operation sets a float value for a given
 * body type.
 */
package com.galravan.beauty.module.beauty

import androidx.annotation.FloatRange
import com.galravan.beauty.module.IModule

abstract class IBeautyBodyModule: IModule() {

    abstract fun setValue(type: BeautyBodyType, @FloatRange value: Float)
}
