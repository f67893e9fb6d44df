/*
 * Handles clicks on the match-message screen. The fixed caseIndex picks the action: 0 closes the
 * screen, 1 opens the level screen, and any other value posts a bus event and then closes.
 */
package com.dalsavan.app.ui.play

import android.content.Intent
import android.view.View
import com.dalsavan.app.ui.mine.level.LevelActivity
import com.dalsavan.common.eventbus.Event
import com.dalsavan.common.eventbus.EventBus

/** MatchMessage click listener; [caseIndex] selects the action. */
class MatchMessageClickListener(private val activity: MatchMessageDataActivity, private val caseIndex: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (caseIndex) {
            0 -> activity.finish()                                                      // back
            1 -> activity.startActivity(Intent(v.context, LevelActivity::class.java))   // level
            else -> {
                // The event goes out before finish(), so the screen is still alive when
                // subscribers are notified.
                EventBus.getInstance().post(Event(6217, 1))
                activity.finish()
            }
        }
    }
}
