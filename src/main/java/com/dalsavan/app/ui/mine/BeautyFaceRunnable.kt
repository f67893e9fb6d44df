/*
 * Runs one of two UI steps for BeautyFaceActivity, chosen by an integer action code: 0 applies the
 * persisted or default beauty settings and re-enables the third view with a new shape color, and
 * any other code sets up the panel.
 */
package com.dalsavan.app.ui.mine

import android.graphics.Color
import com.dalsavan.cosmos.CosmosBeautyKit
import com.hjq.shape.view.ShapeTextView

class BeautyFaceRunnable(private val activity: BeautyFaceActivity, private val action: Int) :
    Runnable {

    override fun run() {
        when (action) {
            0 -> {
                // Both branches first check isDestroyed, because the runnable can be posted and
                // run after the activity has gone.
                if (!activity.isDestroyed) {
                    CosmosBeautyKit.applyPersistedOrDefault(activity)
                    (activity.binding.thirdView as ShapeTextView).apply {
                        isEnabled = true
                        shapeDrawableBuilder.apply {
                            e = Color.parseColor("#FE526A")
                            o = null
                            c()
                        }
                    }
                }
            }
            else -> {
                if (!activity.isDestroyed) {
                    activity.setupPanel()
                }
            }
        }
    }
}
