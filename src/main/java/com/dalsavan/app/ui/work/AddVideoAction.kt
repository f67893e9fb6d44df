/*
 * Handles an uploaded video: it closes the loading dialog and adds non-null media to the video
 * grid.
 */
package com.dalsavan.app.ui.work

import com.dalsavan.app.entity.work.GroupMedia

internal class AddVideoAction(private val activity: GroupMessageActivity) : (GroupMedia?) -> Unit {
    override fun invoke(media: GroupMedia?) {
        activity.run {
            dismissLoadingDialog()
            media?.let {
                videoAdapter.add(media)
                // Once realCount reaches 9 after the add, the entry at position 0 is dropped;
                // RemoveVideoAction puts the -999 tile back there.
                if (videoAdapter.realCount >= 9) {
                    videoAdapter.remove(0)
                }
            }
        }
    }
}
