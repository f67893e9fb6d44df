package com.dalsavan.app.ui.mine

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
        // Only the item with id 1 shows the call-channel input, its label and the example; any
        // other id hides them without keeping their space.
        if (item.id == 1) {
            activity.viewBinding.etCallChannel.setVisible()
            activity.viewBinding.tvCallChannel.setVisible()
            activity.viewBinding.llExample.setVisible()
        } else {
            activity.viewBinding.etCallChannel.setGone()
            activity.viewBinding.tvCallChannel.setGone()
            activity.viewBinding.llExample.setGone()
        }
        activity.viewBinding.labelText.text = item.name
        val color = activity.resources.getColor(R.color.color_3)
        activity.viewBinding.labelText.setTextColor(color)
    }
}
