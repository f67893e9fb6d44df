/*
 * Plays the "url" extra in the layout's video player, pausing and resuming it with the activity
 * and releasing it on destroy. start and play launch it the same way.
 */
package com.dalsavan.app.ui.video

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.dalsavan.common.framework.BaseActivity
import com.dalsavan.common.framework.BaseNoUIPresenter
import com.dalsavan.common.framework.IBaseView
import databinding.ActivityVideoPlayerBinding

/**
 * Plays one video (a private video, a chat video, an album video) full screen from the "url"
 * extra; the close button leaves.
 */
class VideoPlayerActivity : BaseActivity<BaseNoUIPresenter, IBaseView>() {

    var binding: ActivityVideoPlayerBinding? = null

    companion object {
        fun start(context: Context?, url: String?) {
            // A null context starts nothing, and a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK.
            context ?: return
            val intent = Intent(context, VideoPlayerActivity::class.java)
            intent.putExtra("url", url)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        fun play(context: Context?, url: String?) = start(context, url)
    }

    override fun createPresenter(): BaseNoUIPresenter? = null

    override fun initBinding(layoutInflater: LayoutInflater): ViewBinding {
        val playerBinding = ActivityVideoPlayerBinding.inflate(layoutInflater)
        binding = playerBinding
        return playerBinding
    }

    override fun initView() {
        val url = intent.getStringExtra("url")
        val player = binding?.videoPlayer ?: return
        // A null or empty URL leaves the player unset, so nothing plays.
        if (!url.isNullOrEmpty()) {
            player.setUp(url, true, "")
            player.startPlayLogic()
        }
    }

    override fun initData() {
    }

    override fun addListener() {
        // supportFinishAfterTransition finishes the activity after any shared-element return
        // transition has run.
        binding?.ivClose?.setOnClickListener { supportFinishAfterTransition() }
    }

    /**
     * Playback follows the activity: the video pauses on pause and resumes on resume.
     */
    override fun onPause() {
        super.onPause()
        binding?.videoPlayer?.onVideoPause()
    }

    override fun onResume() {
        super.onResume()
        binding?.videoPlayer?.onVideoResume()
    }

    override fun onDestroy() {
        // The player is released before the activity's own teardown.
        binding?.videoPlayer?.release()
        super.onDestroy()
    }
}
