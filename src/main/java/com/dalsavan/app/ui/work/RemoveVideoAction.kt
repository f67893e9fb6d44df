/*
 * Handles the result of deleting a video: it closes the loading dialog, removes non-null media
 * from the video grid, and puts the -999 tile back at position 0 if it is missing.
 */
package com.dalsavan.app.ui.work

import com.dalsavan.app.entity.work.GroupMedia

internal class RemoveVideoAction(private val activity: GroupMessageActivity) : (GroupMedia?) -> Unit {

    override fun invoke(media: GroupMedia?) {
        activity.run {
            dismissLoadingDialog()
            media?.let {
                videoAdapter.remove(media)
                if ((videoAdapter.list[0] as GroupMedia).id != -999) videoAdapter.addToPostion(
                    0,
                    GroupMedia(-999, "", false)
                )
            }
        }
    }
}
