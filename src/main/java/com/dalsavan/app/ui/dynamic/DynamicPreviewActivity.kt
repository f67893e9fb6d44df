/*
 * Full-screen preview of one Album passed in the intent. A picture goes to the image view;
 * anything else goes to the video player, which starts once it is prepared. The delete button
 * appears only when the album's show_delete is set. The player is paused, resumed and released
 * along with the activity.
 */
package com.dalsavan.app.ui.dynamic

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.dalsavan.app.entity.Album
import com.dalsavan.common.setGone
import com.dalsavan.common.setVisible
import com.dalsavan.common.framework.BaseActivity
import com.dalsavan.common.framework.BaseNoUIPresenter
import com.dalsavan.common.framework.BaseUIPresenter
import com.dalsavan.common.framework.IBaseView
import com.dalsavan.social.databinding.ActivityDynamicPreviewBinding
import app.dynamic.listeners.PreviewClickListener

class DynamicPreviewActivity : BaseActivity<BaseNoUIPresenter, IBaseView>() {
    companion object {
        const val DEFAULT_CODE  = 0x00
    }

    /**
     * Read from the "album" intent extra in initView, and initData relies on it already being set.
     */
    var album: Album? = null


    override fun addListener() {
        viewBinding.deleteBtn.setOnClickListener(PreviewClickListener(this, 0))
        viewBinding.backBtn.setOnClickListener(PreviewClickListener(this, 1))
    }

    override fun createPresenter(): BaseUIPresenter<IBaseView>? {
        // No presenter; this screen only shows the passed album.
        return null
    }

    override fun initData() {
        // type 1 is shown as a picture, anything else is played as a video
        if (album != null && album?.type == 1) {
            viewBinding.picImg.setImageURI(album?.url)
            viewBinding.videoPlayer.setGone()
        } else {
            // A null album also lands in this branch, so the player is set up with a null url.
            viewBinding.picImg.setGone()
            viewBinding.videoPlayer.setUp(album?.url,false,null,null,"")
            viewBinding.videoPlayer.setStartAfterPrepared(true)
        }
    }

    lateinit var viewBinding: ActivityDynamicPreviewBinding
    override fun initBinding(inflater: LayoutInflater): ViewBinding {
        viewBinding = ActivityDynamicPreviewBinding.inflate(inflater)
        return viewBinding
    }

    override fun initView() {
        album = intent.getParcelableExtra("album")
        if (album != null && album!!.show_delete) {
            viewBinding.deleteBtn.setVisible()
        } else {
            viewBinding.deleteBtn.setGone()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player when the activity is destroyed.
        viewBinding.videoPlayer.release()
    }

    override fun onPause() {
        super.onPause()
        // Pauses playback whenever the activity leaves the foreground, and onResume resumes it.
        viewBinding.videoPlayer.onVideoPause()
    }

    override fun onResume() {
        super.onResume()
        viewBinding.videoPlayer.onVideoResume()
    }
}
