/*
 * Click callback that starts LevelActivity from the stored activity, building the intent with the
 * clicked view's context.
 */
package com.dalsavan.app.util

import android.app.Activity
import android.content.Intent
import android.view.View
import com.dalsavan.app.ui.mine.level.LevelActivity

class LevelClickListener(val activity: Activity):(View)->Unit {
    override fun invoke(view: View) {
        activity.startActivity(Intent(view.context, LevelActivity::class.java))
    }

}
