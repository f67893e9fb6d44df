/*
 * Round-as-circle AppImageView: init turns on circular rounding, creating new params when the
 * hierarchy has none.
 */
package com.dalsavan.imageloader

import android.content.Context
import android.util.AttributeSet

import com.facebook.drawee.generic.RoundingParams

class CircularImageView @JvmOverloads constructor(context: Context? , attrs: AttributeSet? = null, defStyle:Int = 0) : AppImageView(context, attrs, defStyle) {

    /**
     * Resolved on first access in init, after draweeHierarchy is assigned.
     */
    private val roundingParamsLazy by lazy { draweeHierarchy?.roundingParams ?: RoundingParams() }

    init {
        roundingParams.apply {
            setRoundAsCircle(true)
        }
        draweeHierarchy?.setRoundingParams(roundingParams)
    }

    private val roundingParams get() = roundingParamsLazy

    fun setBorderColor(color: Int) {
        // The argument is a color resource id, resolved here to a color value.
        val color2 = context.resources.getColor(color)
        // A one-dp border, so the chosen color shows.
        roundingParams.setBorderWidth(context.resources.displayMetrics.density)

        roundingParams.setBorderColor(color2)
        draweeHierarchy?.setRoundingParams(roundingParams)
    }
}
