package com.dalsavan.app.ui.view.update

import android.app.Activity
import android.view.View
import app.ui.listener.ClickDispatchListener

/**
 * A click listener under the kind numbers its callers use: 1 closes the activity (a title bar's
 * back button), and 3 and 4 run the ClickDispatchListener branch that serves the same target, a
 * face verification row and the official conversation header.
 */
class UpdateClickListener(val target: Any?, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            1 -> (target as Activity).finish()
            3 -> ClickDispatchListener(target, 1).onClick(v)
            4 -> ClickDispatchListener(target, 2).onClick(v)
        }
    }
}
