/*
 * Maps a click to WebStaticActivity by kind: 0 closes it, 1 switches to tab 1, and any other value
 * switches to tab 2.
 */
package com.dalsavan.app.ui.mine

import android.view.View

class WebStaticClickListener(private val activity: WebStaticActivity, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        val act = activity
        when (kind) {
            0 -> act.finish()

            1 -> act.switchTab(1, true)

            else -> act.switchTab(2, true)
        }
    }
}
