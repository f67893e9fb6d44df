/*
 * Builds the four-slot intimacy level row of an IntimacyExplainDialog when a request for level
 * data succeeds. Each slot becomes a column holding a threshold label, a star badge and a coin
 * reward label. A slot counts as reached when the dialog's intimacyValue meets that level's
 * threshold, and arrow views sit between neighbouring columns. The highest reached index is kept
 * in one shared IntRef and then used to page the dialog's ViewPager2, animate the arrow after that
 * level and choose the header image.
 */
package com.dalsavan.app.ui.chat.dialog

import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import app.anchor.TabClickListener
import com.dalsavan.app.entity.Intimacy
import com.dalsavan.app.entity.IntimacyExplainEntity
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.BaseApp
import com.dalsavan.common.UIUtils
import com.dalsavan.common.http.BaseResponse
import com.dalsavan.social.R
import kotlin.jvm.internal.Ref

/**
 * Every successful response appends views to intimacyLevelLayout without removing the ones already
 * there.
 */
class IntimacyExplainDataObserver constructor(private val dialog: IntimacyExplainDialog) :
    BaseObserver<IntimacyExplainEntity>() {

    override fun onReqSuccess(response: BaseResponse<IntimacyExplainEntity>) {
        response.data?.list
        val mIntimacyList = response.data?.intimacy_list

        // Holds the last slot index whose threshold is met. It stays 0 when the list is null,
        // empty or no threshold is met; for example, thresholds 10, 50, 100, 200 with
        // intimacyValue 60 give 1.
        val currentLevel = Ref.IntRef()

        // There are always four slots whatever the list length. A slot with no entry keeps
        // intimacy null, so it is unselected and its labels stay blank.
        for (i in 0..3) {
            var intimacy: Intimacy? = null
            if (mIntimacyList != null) {
                if (mIntimacyList.isNotEmpty()) {
                    if (mIntimacyList.size > i) {
                        intimacy = mIntimacyList[i]
                    }
                }
            }
            // Each slot is tested on its own, so if thresholds were not ascending, a later slot
            // could still overwrite currentLevel.
            val selected = intimacy != null && dialog.intimacyValue >= intimacy.intimacy_values
            if (selected) {
                currentLevel.element = i
            }

            val last = i == 3

            val linearLayout = LinearLayout(dialog.context)
            linearLayout.orientation = LinearLayout.VERTICAL
            linearLayout.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
            )
            (linearLayout.layoutParams as LinearLayout.LayoutParams).gravity = Gravity.CENTER
            linearLayout.gravity = Gravity.CENTER


            // Reached slots use opaque white and the others use white with 0x99 alpha, applied to
            // both text labels.
            val colorInt = Color.parseColor(if (selected) "#FFFFFF" else "#99FFFFFF")

            val intimacyText = TextView(dialog.context)
            intimacyText.setTextSize(10f)
            intimacyText.setTextColor(colorInt)
            intimacyText.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )

            val imageView = ImageView(dialog.context)
            imageView.setImageResource(R.drawable.img_star2)
            imageView.setBackgroundResource(if (selected) R.drawable.intimacy_selected else R.drawable.intimacy_unselected)
            // Inner padding is 7dp, or a raw 14 pixels when the dialog has no context.
            val dp: Int = dialog.context?.let { UIUtils.dp(it, 7) } ?: 14
            imageView.setPadding(dp, dp, dp, dp)
            imageView.layoutParams = LinearLayout.LayoutParams(
                UIUtils.dp(BaseApp.getAppContext(), 36),
                UIUtils.dp(BaseApp.getAppContext(), 40)
            )

            val rewardText = TextView(dialog.context)
            rewardText.setTextSize(10f)
            rewardText.gravity = Gravity.CENTER
            rewardText.typeface = Typeface.DEFAULT_BOLD
            rewardText.setTextColor(colorInt)

            // Drawable setup
            val drawable = dialog.context?.let {
                ContextCompat.getDrawable(it, R.drawable.ic_coin_small)
            }?.apply {
                // setCompoundDrawables draws a drawable only if it has bounds, so the coin is
                // sized to 13dp here. Without a context the drawable is null and no icon appears.
                setBounds(
                    0,
                    0,
                    UIUtils.dp(BaseApp.getAppContext(), 13),
                    UIUtils.dp(BaseApp.getAppContext(), 13)
                )
            }

            rewardText.setCompoundDrawables(drawable, null, null, null)
            rewardText.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )


            linearLayout.addView(intimacyText)
            linearLayout.addView(imageView)
            linearLayout.addView(rewardText)

            dialog.dialogBinding.intimacyLevelLayout.addView(linearLayout)
            // The listener gets this slot's index and the total of four slots.
            linearLayout.setOnClickListener(TabClickListener(i, 4, dialog))

            // Only the first three columns get a trailing arrow, so the layout alternates column
            // and arrow and ends with a column. A reached slot's arrow shows a static image.
            if (!last) {
                val lottieAnimationView = LottieAnimationView(dialog.context).apply {
                    if (selected) {
                        setImageResource(R.drawable.ic_enter_three)
                    }

                }
                lottieAnimationView.layoutParams = LinearLayout.LayoutParams(
                    UIUtils.dp(BaseApp.getAppContext(), 26), // Width
                    UIUtils.dp(BaseApp.getAppContext(), 17)  // Height
                )

                (lottieAnimationView.layoutParams as LinearLayout.LayoutParams).marginStart =
                    UIUtils.dp(BaseApp.getAppContext(), 4)
                (lottieAnimationView.layoutParams as LinearLayout.LayoutParams).marginEnd =
                    UIUtils.dp(BaseApp.getAppContext(), 4)

                dialog.dialogBinding.intimacyLevelLayout.addView(lottieAnimationView)
            }

            // Labels are filled only for slots with data; threshold 50 and reward 20 show "50℃"
            // and "+20".
            if (intimacy != null) {
                intimacyText.text = intimacy.intimacy_values.toString() + "℃"
                rewardText.text = "+" + intimacy.intimacy_reward
            }
        }

        // setCurrentItem is posted, so it runs on a later pass of the UI thread after the views
        // above have been added.
        dialog.dialogBinding.viewPager2.post {
            dialog.dialogBinding.viewPager2.setCurrentItem(currentLevel.element)
        }

        if (mIntimacyList != null && mIntimacyList.isNotEmpty() && mIntimacyList.size > currentLevel.element) {
            mIntimacyList[currentLevel.element]
        }

        // Animate the arrow that follows the reached level
        if (mIntimacyList != null && mIntimacyList.isNotEmpty() && dialog.intimacyValue >= mIntimacyList[0].intimacy_values && currentLevel.element < 3) {
            (dialog.dialogBinding.intimacyLevelLayout.children.filterIsInstance<LottieAnimationView>().toList()[currentLevel.element]).apply {
                // The arrows are picked by position, so level k animates the arrow after column k.
                // The check above needs the first threshold met and a level under 3, because only
                // three arrows exist.
                val lottieAnimationView = this

                lottieAnimationView.repeatCount = LottieDrawable.INFINITE
                lottieAnimationView.setAnimation("arrow.json")
                lottieAnimationView.playAnimation()
            }
        }

        // The header drawable is looked up by name, for example "bg_initmate_explain_2" for level
        // 2. getIdentifier returns 0 when no drawable has that name.
        val bgImageRes = dialog.resources.getIdentifier(
            "bg_initmate_explain_" + currentLevel.element,
            "drawable",
            dialog.context?.packageName
        )

        dialog.dialogBinding.ivTopImg.setImageResource(bgImageRes)
    }

    /**
     * A failed request adds no views and leaves the dialog unchanged.
     */
    override fun onReqFailure(code: Int, msg: String?) {}
}
