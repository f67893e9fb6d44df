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
import androidx.work.impl.I_2
import kotlin.jvm.internal.Ref

class IntimacyExplainDataObserver constructor(private val dialog: IntimacyExplainDialog) :
    BaseObserver<IntimacyExplainEntity>() {

    override fun onReqSuccess(response: BaseResponse<IntimacyExplainEntity>) {
        response.data?.list
        val mIntimacyList = response.data?.intimacy_list

        val currentLevel = Ref.IntRef()

        // Four columns are always built, whatever the list size. Missing entries leave both texts
        // empty and the column unselected.
        for (i in 0..3) {
            var intimacy: Intimacy? = null
            if (mIntimacyList != null) {
                if (mIntimacyList.isNotEmpty()) {
                    if (mIntimacyList.size > i) {
                        intimacy = mIntimacyList[i]
                    }
                }
            }
            // A column lights up when intimacyValue reaches its threshold, and currentLevel keeps
            // the last such index. With intimacyValue 50 and thresholds 0, 30, 80, 150, columns 0
            // and 1 light up and currentLevel ends at 1.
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


            // Reached levels use opaque white, others white at 0x99/0xFF, about 60% alpha.
            val colorInt = Color.parseColor(if (selected) "#FFFFFF" else "#99FFFFFF")

            val textView1 = TextView(dialog.context)
            textView1.setTextSize(10f)
            textView1.setTextColor(colorInt)
            textView1.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )

            val imageView = ImageView(dialog.context)
            imageView.setImageResource(R.drawable.img_star2)
            imageView.setBackgroundResource(if (selected) R.drawable.intimacy_selected else R.drawable.intimacy_unselected)
            // 14 is the fallback padding when the dialog has no context.
            val dp: Int = dialog.context?.let { UIUtils.dp(it, 7) } ?: 14
            imageView.setPadding(dp, dp, dp, dp)
            imageView.layoutParams = LinearLayout.LayoutParams(
                UIUtils.dp(BaseApp.getAppContext(), 36),
                UIUtils.dp(BaseApp.getAppContext(), 40)
            )

            val textView2 = TextView(dialog.context)
            textView2.setTextSize(10f)
            textView2.gravity = Gravity.CENTER
            textView2.typeface = Typeface.DEFAULT_BOLD
            textView2.setTextColor(colorInt)

            // Drawable setup
            val drawable = dialog.context?.let {
                ContextCompat.getDrawable(it, R.drawable.ic_coin_small)
            }?.apply {
                setBounds(
                    0,
                    0,
                    UIUtils.dp(BaseApp.getAppContext(), 13),
                    UIUtils.dp(BaseApp.getAppContext(), 13)
                )
            }

            textView2.setCompoundDrawables(drawable, null, null, null)
            textView2.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )


            linearLayout.addView(textView1)
            linearLayout.addView(imageView)
            linearLayout.addView(textView2)

            dialog.dialogBinding.intimacyLevelLayout.addView(linearLayout)
            // 4 matches the number of columns built by this loop.
            linearLayout.setOnClickListener(TabClickListener(i, 4, dialog))

            // Arrows go only between columns, so the layout holds three of them, at arrow indices
            // 0 to 2.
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

            if (intimacy != null) {
                textView1.text = intimacy.intimacy_values.toString() + "℃"
                textView2.text = "+" + intimacy.intimacy_reward
            }
        }

        // Posted so it runs after this loop and the views added above, reading the final
        // currentLevel.
        dialog.dialogBinding.viewPager2.post(
            I_2(
                5,
                dialog,
                currentLevel,
            )
        )

        if (mIntimacyList != null && mIntimacyList.isNotEmpty() && mIntimacyList.size > currentLevel.element) {
            mIntimacyList[currentLevel.element]
        }

        // Animate the arrow that follows the reached level
        if (mIntimacyList != null && mIntimacyList.isNotEmpty() && dialog.intimacyValue >= mIntimacyList[0].intimacy_values && currentLevel.element < 3) {
            val linearLayout7: LinearLayout = dialog.dialogBinding.intimacyLevelLayout
            (linearLayout7.children.filterIsInstance<LottieAnimationView>().toList()[currentLevel.element]).apply {
                val lottieAnimationView = this

                lottieAnimationView.repeatCount = LottieDrawable.INFINITE
                lottieAnimationView.setAnimation("arrow.json")
                lottieAnimationView.playAnimation()
            }
        }

        // The background is chosen by level index 0 to 3. getIdentifier returns 0 when no drawable
        // has that name.
        val bgImageRes = dialog.resources.getIdentifier(
            "bg_initmate_explain_" + currentLevel.element,
            "drawable",
            dialog.context?.packageName
        )

        dialog.dialogBinding.ivTopImg.setImageResource(bgImageRes)
    }

    override fun onReqFailure(code: Int, msg: String?) {}
}
