/*
 * Mirrors one flag onto BeautyFaceActivity's controls: ivToggle is enabled and selected together,
 * and btnSave is enabled and its shapeDrawableBuilder is reset with one of two fixed colors.
 */
package com.dalsavan.app.ui.mine

import android.graphics.Color

class BeautyFaceButtonStateHandler(
    val activity: BeautyFaceActivity
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        activity.binding.ivToggle.apply {
            isEnabled = enabled
            isSelected = enabled
        }
        activity.binding.btnSave.apply {
            isEnabled = enabled
            // Both branches set the same fields and differ only in the parsed color, so a styling
            // change must be made in both.
            if (enabled) {
                shapeDrawableBuilder.apply {
                    e = Color.parseColor("#FE526A")
                    o = null
                    c()
                }
            } else {
                shapeDrawableBuilder.apply {
                    e = Color.parseColor("#D8D8D8")
                    o = null
                    c()
                }
            }
        }
    }
}
