/*
 * Hides the given countdown frame once the CountDownView finishes; ticks are ignored, and a null
 * frame does nothing.
 */
package com.dalsavan.app.ui.dialog

import com.dalsavan.app.ui.view.CountDownView
import com.dalsavan.common.setGone
import com.hjq.shape.layout.ShapeFrameLayout

class HideOnFinishListener(
    private val layout: ShapeFrameLayout?
) : CountDownView.OnTickListener {

    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        layout?.let { setGone(it) }
    }
}
