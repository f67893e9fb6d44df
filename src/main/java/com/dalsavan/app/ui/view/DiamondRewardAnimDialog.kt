/*
 * Inflates the reward layout, binds its image and text views, and reads the "reward" string from
 * the arguments. initView then grows the image from zero scale over 600 ms, fills in the reward
 * text after 500 ms and dismisses the dialog after 3000 ms. Both delayed actions are posted on
 * views of the binding, so they run on the UI thread relative to when initView ran.
 */
package com.dalsavan.app.ui.view

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalsavan.common.base.BaseCenterDialog
import com.dalsavan.social.R
import app.ui.binding.DialogDiamondRewardAnimBinding
import views.ViewFinder as ChildViewFinder

/**
 * 钻石奖励动画
 */
class DiamondRewardAnimDialog : BaseCenterDialog() {

    private var reward: String = ""
    private var dialogBinding: DialogDiamondRewardAnimBinding? = null

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.dialog_diamond_reward_anim, container, false)
        // missingId names the lookup that is running, so whichever view is missing is the one
        // reported in the exception.
        var missingId = R.id.img_diamond_reward
        val imageView = ChildViewFinder.find(R.id.img_diamond_reward, view) as ImageView?
        if (imageView != null) {
            missingId = R.id.reward_tv
            val textView = ChildViewFinder.find(R.id.reward_tv, view) as TextView?
            if (textView != null) {
                val layout = view as ConstraintLayout
                dialogBinding = DialogDiamondRewardAnimBinding(imageView, textView, layout)
                return layout
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun parseBundle(bundle: Bundle?) {
        // A null bundle or a missing key leaves the reward text empty.
        this.reward = bundle?.getString("reward") ?: ""
    }

    override fun initView(view: View) {
        dialogBinding?.imgDiamondReward?.scaleX
        // The X and Y animators share a duration and start back to back, so the image scales
        // evenly from 0 to full size.
        val scaleReward = ObjectAnimator.ofFloat(dialogBinding?.imgDiamondReward, "scaleX", 0.0f, 1.0f)
        val scaleIng = ObjectAnimator.ofFloat(dialogBinding?.imgDiamondReward, "scaleY", 0.0f, 1.0f)
        scaleReward.duration = 600
        scaleReward.start()
        scaleIng.duration = 600
        scaleIng.start()

        // The lambda reads reward when it runs, not when it is posted.
        dialogBinding?.rewardTv?.postDelayed({ dialogBinding?.rewardTv?.text = reward }, 500)
        // Dismissal is timed from initView and does not wait for the text or the animation.
        dialogBinding?.rootView?.postDelayed({ dismissDialog() }, 3000)
    }

    override fun initData() {

    }
}
