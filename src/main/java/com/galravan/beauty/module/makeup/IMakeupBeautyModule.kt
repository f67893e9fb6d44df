/*
 * Declares the abstract makeup module: add makeup by string, remove it or set its value by type,
 * switch lip texture, or clear everything.
 */
package com.galravan.beauty.module.makeup

import androidx.annotation.Keep
import com.galravan.beauty.module.IModule
import com.galravan.beauty.module.beauty.MakeupType

abstract class IMakeupBeautyModule : IModule() {

    @Keep
    companion object {
        /**
         * The lip texture codes run from 0 to 4 and are meant for changeLipTextureType. Because
         * they are declared as var, any caller can reassign them at runtime.
         */
        var LIP_TEXTURE_TYPE_DEFAULT = 0

        var LIP_TEXTURE_TYPE_NATURAL = 0 + 1

        var LIP_TEXTURE_TYPE_FROG = 0 + 2

        var LIP_TEXTURE_TYPE_MIRROR = 0 + 3

        var LIP_TEXTURE_TYPE_FLASH = 0 + 4
    }

    abstract fun addMakeup(makeup: String)
    abstract fun removeMakeup(type: MakeupType)
    abstract fun setValue(type: MakeupType, value: Float)
    abstract fun changeLipTextureType(type: Int)
    abstract fun clear()
}
