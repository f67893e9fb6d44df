/*
 * Base dialog that centers its window when started and returns widthRate and heighRate from the
 * size hooks it overrides; subclasses change them through the init methods.
 */
package com.dalsavan.common.base

import android.view.Gravity
import android.view.ViewGroup

abstract class BaseCenterDialog: BaseNewDialog() {
    var widthRate = 0.88F
    /**
     * Defaults to WRAP_CONTENT converted to a float, not a fraction.
     */
    var heighRate = ViewGroup.LayoutParams.WRAP_CONTENT.toFloat()


    fun initWidthRate(widthRate: Float) {
        this.widthRate = widthRate
    }

    fun initHeightRate(heighRate: Float) {
        this.heighRate = heighRate
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setGravity(Gravity.CENTER)
    }

    override fun setDialogWidthRate(): Float {
        return widthRate
    }

    override fun setDialogHeightRate(): Float {
        return heighRate
    }
}
