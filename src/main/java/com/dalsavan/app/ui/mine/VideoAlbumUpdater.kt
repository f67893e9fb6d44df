/*
 * Receives a video url for the feedback screen. For a non-empty url it dismisses loading, swaps
 * which views are visible and loads the video thumbnail into the rounded image; an empty url
 * changes nothing.
 */
package com.dalsavan.app.ui.mine

import android.util.Log
import com.dalsavan.common.setGone
import com.dalsavan.common.setVisible
import com.dalsavan.imageloader.RoundedImageView

internal class VideoAlbumUpdater(private val activity: FeedbackActivity) : Function1<String?, Unit> {
    override fun invoke(url: String?) {
        Log.d("TAG", "addListener: $url")
        if (url!!.length != 0) {
            activity.dismissLoadingDialog()
            activity.viewBinding.ivVipTag.setGone()
            activity.viewBinding.ivAvatar.setVisible()
            activity.viewBinding.tvGiftTitle.setVisible()
            (activity.viewBinding.ivAvatar as RoundedImageView).loadVideoThumbnail(url)
        }
    }
}
