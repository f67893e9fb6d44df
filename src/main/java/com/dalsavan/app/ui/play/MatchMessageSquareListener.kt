/*
 * Runs on a view click and opens SquareActivity, using the match-message activity as the Intent
 * context.
 */
package com.dalsavan.app.ui.play

import android.content.Intent
import android.view.View

/** Square view click. Starts [SquareActivity]. */
internal class MatchMessageSquareListener(
    private val activity: MatchMessageDataActivity,
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        activity.startActivity(Intent(activity, SquareActivity::class.java))
    }
}
