/*
 * Handles the preview screen's buttons. Index 0 asks for confirmation and then posts the album on
 * the event bus under code 6216; any other index closes the screen.
 */
package app.dynamic.listeners

import android.view.View
import com.dalsavan.app.ui.dynamic.DynamicPreviewActivity
import com.dalsavan.app.ui.view.AppAlertDialog
import com.dalsavan.common.eventbus.Event
import com.dalsavan.common.eventbus.EventBus
import com.dalsavan.social.R

class PreviewClickListener(val activity: DynamicPreviewActivity, val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (index) {
            0 -> AppAlertDialog.Builder().setMessage(activity.getString(R.string.str_delete_dynamic_tip))
                .setCancel(activity.getString(R.string.cancel))
                .setConfirm(activity.getString(R.string.str_delete))
                .setConfirmClickListener {
                    // With a null album, confirming does nothing and the screen stays open.
                    // Otherwise the event is posted first, and only then does the activity finish.
                    if (activity.album != null) {
                        EventBus.instance.post(Event(6216, activity.album))
                        activity.finish()
                    }
                }.create(activity)
            else -> activity.finish()
        }
    }
}
