/*
 * Plays one training video whose URL comes from the intent extra "videoUrl". inflateBinding checks
 * six child views in a fixed order, wraps them and the root in TrainingVideoBinding, binds the title
 * bar. initTitleBar makes the bar transparent with white title text and a white back icon,
 * disables and dims a ShapeRelativeLayout, and attaches TrainingPlayerListener to the
 * EmptyControlVideo. initData builds the GSY player options and starts playback. onPause pauses
 * the player and swaps which of two views is visible, and onDestroy releases the player.
 */
package com.dalsavan.app.ui.play

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.dalsavan.app.ui.video.EmptyControlVideo
import com.dalsavan.common.framework.BaseActivity
import com.dalsavan.common.framework.BaseNoUIPresenter
import com.dalsavan.common.framework.BaseUIPresenter
import com.dalsavan.common.framework.IBaseView
import com.dalsavan.common.hide
import com.dalsavan.common.show
import com.dalsavan.social.R
import com.gyf.immersionbar.ImmersionBar
import com.hjq.shape.layout.ShapeRelativeLayout
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import titlebar.TitleBinding
import views.ViewFinder as Views

class TrainingVideoActivity : BaseActivity<BaseNoUIPresenter, IBaseView>() {

    companion object {}

    /**
     * Both bindings are lateinit, so this must run after inflateBinding.
     */
    override fun addListener() {
        titleCommonBarBinding.back.setOnClickListener(TrainingVideoClickListener(this, 0))

        viewBinding.srlVideoController.setOnClickListener(TrainingVideoClickListener(this, 1))
    }

    lateinit var viewBinding: TrainingVideoBinding
    /**
     * No presenter is created, so this activity drives everything itself.
     */
    override fun createPresenter(): BaseUIPresenter<IBaseView>? = null
    lateinit var titleCommonBarBinding: TitleBinding

    /**
     * id records the view being looked up, so when several views are missing, the exception names
     * the first in check order, for example iv_video_play if the cover exists but the play icon
     * does not.
     */
    override fun initBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.activity_training_video, null, false)
        var id = R.id.iv_training_cover
        val ivTrainingCover = Views.findChildViewById(R.id.iv_training_cover, view) as ImageView?
        if (ivTrainingCover != null) {
            id = R.id.iv_video_play
            val ivVideoPlay = Views.findChildViewById(R.id.iv_video_play, view) as ImageView?
            if (ivVideoPlay != null) {
                id = R.id.srlVideoController
                val srlVideoController =
                    Views.findChildViewById(R.id.srlVideoController, view) as ShapeRelativeLayout?
                if (srlVideoController != null) {
                    id = R.id.tv_play_time
                    val tvPlayTime = Views.findChildViewById(R.id.tv_play_time, view) as TextView?
                    if (tvPlayTime != null) {
                        id = R.id.tv_training_text
                        val tvTrainingText = Views.findChildViewById(R.id.tv_training_text, view) as TextView?
                        if (tvTrainingText != null) {
                            id = R.id.videoPlayer
                            val videoPlayer = Views.findChildViewById(R.id.videoPlayer, view) as EmptyControlVideo?
                            if (videoPlayer != null) {
                                // The cast requires the root of activity_training_video to be a
                                // ConstraintLayout.
                                val root = view as ConstraintLayout
                                viewBinding = TrainingVideoBinding(
                                    root, ivTrainingCover, ivVideoPlay, srlVideoController,
                                    tvPlayTime, tvTrainingText, videoPlayer, 2
                                )
                                // The title views are bound from the same root, so they must be
                                // part of this layout.
                                titleCommonBarBinding = TitleBinding.bind(root)
                                return viewBinding
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initView() {
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarDarkFont(false)
        immersionBar.titleBar(titleCommonBarBinding.bar)
        immersionBar.init()
        titleCommonBarBinding.title.run {
            text = getString(R.string.training_video)
            setTextColor(this@TrainingVideoActivity.resources.getColor(com.dalsavan.common.R.color.white))
        }
        titleCommonBarBinding.bar.setBackgroundColor(resources.getColor(R.color.translate))
        titleCommonBarBinding.back.setImageResource(R.drawable.icon_back_white)
        viewBinding.srlVideoController.run {
            // A disabled view gets no clicks even though setOnClickListener makes it clickable
            // again, so the listener from setClickListeners stays silent while this holds.
            isEnabled = false
            isClickable = false
            alpha = 0.3f
        }
        viewBinding.videoPlayer.setPlayerListener(TrainingPlayerListener(this))
    }

    override fun initData() {
        // getStringExtra returns null when the extra is absent, and that null is passed straight
        // to setUrl.
        val url = intent.getStringExtra("videoUrl")
        // This is a static setting on GSYVideoType, so it is shared beyond this activity.
        GSYVideoType.setShowType(4)
        // Touch gestures are off both inline and in fullscreen, and progress updates go to
        // VideoProgressListener.
        val gsyVideoOptionBuilder =
            GSYVideoOptionBuilder().setIsTouchWiget(false).setIsTouchWigetFull(false).setPlayTag("TrainingVideoActivity")
                .setCacheWithPlay(true).setAutoFullWithSize(true)
                .setGSYVideoProgressListener(VideoProgressRefreshListener(this))
                .setNeedLockFull(false).setThumbPlay(false).setUrl(url)
        // The options must be applied to the player before startPlayLogic, or playback would start
        // without the URL and settings.
        gsyVideoOptionBuilder.build(viewBinding.videoPlayer)
        viewBinding.videoPlayer.startPlayLogic()
    }

    /**
     * Besides pausing, one TextView is hidden and one ImageView is shown, so the visible state
     * follows the pause.
     */
    override fun onPause() {
        super.onPause()
        viewBinding.videoPlayer.onVideoPause()
        viewBinding.tvPlayTime.hide()
        viewBinding.ivVideoPlay.show()
    }

    /**
     * The player is released after the superclass teardown, so its resources do not outlive the
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewBinding.videoPlayer.release()
    }

}
