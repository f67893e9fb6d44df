/*
 * Applies a chosen feedback item to FeedbackActivity. It stores the item in feedbackItem and shows
 * the finger animation, count and top section only for the item whose id is 1, hiding them for any
 * other id. It then writes the item's name into the label in color_3.
 */
package com.dalsavan.app.ui.mine

import android.widget.TextView
import com.dalsavan.app.entity.FeedbackItem
import com.dalsavan.common.setGone
import com.dalsavan.common.setVisible
import com.dalsavan.social.R
import kotlin.jvm.internal.Lambda

internal class FeedbackItemHandler(
    private val activity: FeedbackActivity,
) : Lambda<Unit>(1),
    Function1<FeedbackItem, Unit> {
    override fun invoke(item: FeedbackItem) {
        activity.feedbackItem = item
        // Visibility is set in both branches, so switching away from id 1 hides what an earlier
        // choice had shown.
        if (item.id == 1) {
            activity.viewBinding.lottieFinger.setVisible()
            activity.viewBinding.tvGiftCount.setVisible()
            activity.viewBinding.cslTop.setVisible()
        } else {
            activity.viewBinding.lottieFinger.setGone()
            activity.viewBinding.tvGiftCount.setGone()
            activity.viewBinding.cslTop.setGone()
        }
        (activity.viewBinding.tvGiftLabel as TextView).text = item.name
        val color = activity.resources.getColor(R.color.color_3)
        (activity.viewBinding.tvGiftLabel as TextView).setTextColor(color)
    }
}
