/*
 * Applies a loaded GroupMessageInfo to the activity. It closes the loading dialog, sets the
 * auto-send switch, and replaces what the message, photo and video adapters hold. A null result
 * only closes the dialog.
 */
package com.dalsavan.app.ui.work

import androidx.appcompat.widget.SwitchCompat
import com.dalsavan.app.entity.work.GroupMedia
import com.dalsavan.app.entity.work.GroupMessageInfo

internal class GroupMessageInfoUpdater(
    private val activity: GroupMessageActivity
) : (GroupMessageInfo?) -> Unit {

    override fun invoke(info: GroupMessageInfo?) {
        activity.dismissLoadingDialog()
        if (info != null) {
            activity.binding.btnSwitch.isChecked = info.autoSend
            // All three adapters are cleared before refilling, so repeated loads do not append to
            // the old contents.
            activity.messageAdapter.clear()
            activity.photoAdapter.clear()
            activity.videoAdapter.clear()
            activity.messageAdapter.addAll(info.messageList)
            activity.photoAdapter.addAll(info.photoList)
            // An entry with id -999 is kept at the front of a media list while it holds fewer than 9 items
            if (activity.photoAdapter.itemCount > 0) {
                // The id check at index 0 stops a second -999 entry from being inserted when the
                // list already begins with one.
                if (activity.photoAdapter.realCount < 9 && (activity.photoAdapter.list[0] as GroupMedia).id != -999) {
                    activity.photoAdapter.addToPostion(0, GroupMedia(-999, "", false))
                }
            } else {
                // An empty list always gets the -999 entry, so neither media list is left with
                // zero items.
                activity.photoAdapter.addToPostion(0, GroupMedia(-999, "", false))
            }
            activity.videoAdapter.addAll(info.videoList)
            if (activity.videoAdapter.itemCount > 0) {
                if (activity.videoAdapter.realCount < 9 && (activity.videoAdapter.list[0] as GroupMedia).id != -999) {
                    activity.videoAdapter.addToPostion(0, GroupMedia(-999, "", false))
                }
            } else {
                activity.videoAdapter.addToPostion(0, GroupMedia(-999, "", false))
            }
        }
    }
}
