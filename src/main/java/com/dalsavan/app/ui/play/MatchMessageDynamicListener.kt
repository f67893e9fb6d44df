/*
 * Runs on a view click and starts the dynamic screen from the match-message activity.
 */
package com.dalsavan.app.ui.play

import android.view.View
import com.dalsavan.app.ui.dynamic.DynamicActivity

/** Opens [DynamicActivity]. */
internal class MatchMessageDynamicListener(
    private val activity: MatchMessageDataActivity,
) : Function1<View, Unit> {

    override fun invoke(v: View) {
        DynamicActivity.Companion.start(activity)
    }
}
