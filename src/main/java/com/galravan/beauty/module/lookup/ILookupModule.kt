/*
 * Declares the abstract filter module: choose an effect by string, set its float intensity, or
 * clear it.
 */
package com.galravan.beauty.module.lookup

import androidx.annotation.FloatRange
import com.galravan.beauty.module.IModule

abstract class ILookupModule: IModule() {


    abstract fun setEffect(effect: String)
    abstract fun setIntensity(@FloatRange intensity: Float)
    abstract fun clear()
}
