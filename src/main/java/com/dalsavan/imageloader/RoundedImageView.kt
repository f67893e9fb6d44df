/*
 * Image view with square or rounded corners and an optional border. It keeps one RoundingParams
 * object, changes it, and assigns it back to the drawee hierarchy after each change.
 */
package com.dalsavan.imageloader

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.ColorRes
import com.facebook.drawee.generic.RoundingParams

class RoundedImageView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppImageView(context, attrs, defStyleAttr) {

    /**
     * Reuses the hierarchy's params when present. Later setters change this same object.
     */
    private val roundingParamLazy = lazy { draweeHierarchy?.roundingParams ?: RoundingParams() }

    private val roundingParam get() = roundingParamLazy.value

    init {
        draweeHierarchy?.run {
            roundingParam.setRoundAsCircle(false)
            roundingParams = roundingParam
        }
    }

    fun setBorderColor(@ColorRes resource:Int){
        val color=context.resources.getColor(resource)
        // A one-dp border, so the chosen color shows.
        roundingParam.setBorderWidth(context.resources.displayMetrics.density)
        roundingParam.setBorderColor(color)
        // Assigning again makes the hierarchy apply the changed params.
        draweeHierarchy?.roundingParams=roundingParam
    }

    fun setRadius(conner:Float){
        draweeHierarchy?.let {
            val radiusParams=roundingParam
            if(radiusParams.cornersRadii == null){
                // Eight values, an x and y radius for each of four corners.
                radiusParams.setCornersRadii(FloatArray(8))
            }
            // Every entry gets the same value, so 12f rounds all four corners by 12 pixels.
            radiusParams.cornersRadii!!.fill(conner)
            it.roundingParams=radiusParams
        }
    }
}
