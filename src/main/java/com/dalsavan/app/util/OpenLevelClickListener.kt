/*
 * Click handler that opens LevelActivity, building the Intent from the clicked view's context but
 * starting it from the held activity.
 */
package com.dalsavan.app.util

import android.app.Activity
import android.content.Intent
import android.view.View
import com.dalsavan.app.ui.mine.level.LevelActivity

internal class OpenLevelClickListener(private val activity: Activity) :  (View) -> Unit {
    override fun invoke(it: View) {
        activity.startActivity(Intent(it.context, LevelActivity::class.java))
    }
}
