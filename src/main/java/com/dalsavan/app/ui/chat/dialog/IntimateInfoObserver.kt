/*
 * Turns an IntimateInfo response into the contents of the intimacy explanation dialog. The success
 * callback first sets the headline texts and picks which state block is visible. When a range list
 * is present, it builds a row of four level columns joined by animation views. It then compares
 * the dialog's intimateValue with the first three range thresholds to choose the header image, dim
 * or highlight each level and its connectors, and set up the task list. Last, it hands the income
 * list to the dialog's income adapter, so dialogBinding must already be set when a response
 * arrives.
 */
package com.dalsavan.app.ui.chat.dialog

import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.dalsavan.app.entity.IntimateInfo
import com.dalsavan.app.entity.IntimateRange
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.app.ui.chat.adapter.IntimacyExplainTaskAdapter
import com.dalsavan.common.BaseApp
import com.dalsavan.common.LogUtils
import com.dalsavan.common.UIUtils
import com.dalsavan.common.gone
import com.dalsavan.common.http.BaseResponse
import com.dalsavan.common.invisible
import com.dalsavan.common.visible
import com.dalsavan.social.R
import app.store.UserFileStore

/**
 * Fills an IntimacyExplainDialog2 from an IntimateInfo response. A failed request changes
 * nothing in the dialog.
 */
class IntimateInfoObserver(
    private val dialog: IntimacyExplainDialog2
) : BaseObserver<IntimateInfo>() {

    /**
     * When data is null, the only effect is that the income adapter is cleared at the end.
     */
    override fun onReqSuccess(response: BaseResponse<IntimateInfo>) {
        response.data?.let { data ->
            dialog.dialogBinding.apply {
                topIntimateTv.text = data.top_intimate_str
                intimateStartTv.text = data.intimate_start
                // Percentages are shown with a plus sign: intimate_diff "5" becomes "+5%".
                // finalInterestRateTv does the same with intimate_end.
                intimateDiffTv.text =
                    "+${data.intimate_diff}%"
                intimateEndTv.text = data.intimate_end
                finalInterestRateTv.text =
                    "+${data.intimate_end}%"

                // A non-empty intimate_diff, or failing that a non-empty intimate_start, shows
                // intimateStateLayout and hides the final rate image and text with invisible,
                // which keeps their space. Only when both are null or empty is the state layout
                // removed with gone and the final rate shown.
                when {
                    !data.intimate_diff.isNullOrEmpty() -> {
                        intimateStateLayout.visible()
                        finalInterestRateImg.invisible()
                        finalInterestRateTv.invisible()
                    }

                    !data.intimate_start.isNullOrEmpty() -> {
                        intimateStateLayout.visible()
                        finalInterestRateImg.invisible()
                        finalInterestRateTv.invisible()
                    }

                    else -> {
                        intimateStateLayout.gone()
                        finalInterestRateImg.visible()
                        finalInterestRateTv.visible()
                    }
                }
            }
        }
        // Everything below needs the range list. Entries 0, 1 and 2 are read by index, and their
        // intimateVal is parsed with toInt after !!, so a list shorter than three, a null value or
        // a non-numeric value throws.
        response.data?.intimateRange?.let { originList ->
            dialog.dialogBinding.apply {
                // Captured by the lottie initialisation posted below
                var lottieIndex = 0
                // Four columns are built whatever the list size. Each is a vertical stack of a
                // label, an icon and a coin text, and the labels and coin texts are left without
                // text here.
                for (i in 0 until 4) {
                    val isLast = i == 3
                    dialog.context?.let { context ->
                        val containerLayout = LinearLayout(context).apply {
                            orientation = LinearLayout.VERTICAL
                            layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            ).apply {
                                gravity = Gravity.CENTER
                            }
                            gravity = Gravity.CENTER
                        }

                        val txv = TextView(context).apply {
                            textSize = 10F
                            setTextColor(Color.parseColor("#99FFFFFF"))
                            layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                        }

                        val iv = ImageView(context).apply {
                            setBackgroundResource(R.drawable.ic_new_del)
                            // Padding is 7 dp, falling back to a raw 14 px only if the dialog has
                            // no context.
                            val padding = dialog.context?.let { UIUtils.dp2px(it, 7) } ?: 14
                            setPadding(padding, padding, padding, padding)
                            layoutParams = LinearLayout.LayoutParams(
                                UIUtils.dp2px(BaseApp.appContext, 36),
                                UIUtils.dp2px(BaseApp.appContext, 40),
                            )
                        }

                        val coinTv = TextView(context).apply {
                            textSize = 10F
                            gravity = Gravity.CENTER
                            typeface = Typeface.DEFAULT_BOLD
                            setTextColor(Color.parseColor("#99FFFFFF"))
                            val coinDrawable = dialog.context?.let {
                                ContextCompat.getDrawable(it, R.drawable.ic_coin_small)
                            }
                            // The coin icon gets explicit 13 dp bounds because
                            // setCompoundDrawables, unlike the WithIntrinsicBounds variant, draws
                            // nothing without bounds.
                            coinDrawable?.setBounds(
                                0,
                                0,
                                UIUtils.dp2px(BaseApp.appContext, 13),
                                UIUtils.dp2px(BaseApp.appContext, 13)
                            )
                            this.setCompoundDrawables(coinDrawable, null, null, null)
                            layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                        }

                        containerLayout.addView(txv)
                        containerLayout.addView(iv)
                        containerLayout.addView(coinTv)

                        intimacyLevelLayout.addView(containerLayout)

                        // An animation view sits between neighbouring columns, so four columns get
                        // three of them, each 26 by 17 dp with 4 dp margins on both sides.
                        if (!isLast) {
                            val lottieAnimationView = LottieAnimationView(context).apply {
                                layoutParams = LinearLayout.LayoutParams(
                                    UIUtils.dp2px(BaseApp.appContext, 26),
                                    UIUtils.dp2px(BaseApp.appContext, 17)
                                ).apply {
                                    marginStart = UIUtils.dp2px(BaseApp.appContext, 4)
                                    marginEnd = UIUtils.dp2px(BaseApp.appContext, 4)
                                }
                            }
                            intimacyLevelLayout.addView(lottieAnimationView)
                        }
                    }
                }

                // 调用正确的初始化方法
                viewPager2.post {
                    // Posting runs the animation setup on the UI thread after the current work,
                    // once the columns and animation views above have been added. lottieIndex is
                    // still 0 when it runs.
                    dialog.initLottieAnimation(lottieIndex)
                }

            }

            // Shows the value stored under the "avatar" key of UserFileStore as the avatar image.
            dialog.dialogBinding.selfAvatarImg.setImageURI(UserFileStore.getInstance().getString("avatar"))
            // The pager is set horizontal, with user swiping turned off and its adapter cleared.
            dialog.dialogBinding.apply {
                viewPager2.orientation = ViewPager2.ORIENTATION_HORIZONTAL
                viewPager2.isUserInputEnabled = false
                viewPager2.adapter = null
            }

            val v: IntimateRange? = originList.firstOrNull { it.is_curr == 1 }

            LogUtils.d(dialog.intimateValue.toString())
            val value1 = originList.get(1).intimateVal
            val value2 = originList.get(2).intimateVal

            // The header image follows where intimateValue falls against thresholds t0, t1 and t2
            // from entries 0 to 2: below t1 keeps bg_0, from t1 up to below t2 picks bg_1, and t2
            // or more picks bg_2. With thresholds 100, 500 and 1000, a value of 300 keeps bg_0,
            // 700 gives bg_1 and 1200 gives bg_2.
            var bgResId = R.drawable.bg_initmate_explain_0
            // 判断值是否大于原始list其中一或这其中两个都大于
            if (v != null) {
                if (dialog.intimateValue >= originList.get(0).intimateVal!!.toInt()) {
                    if (!(originList.get(0).intimateVal!!.toInt() <= dialog.intimateValue
                                && dialog.intimateValue < originList.get(1).intimateVal!!.toInt())
                    ) {
                        bgResId = if (originList.get(1).intimateVal!!.toInt() <= dialog.intimateValue
                            && dialog.intimateValue < originList.get(2).intimateVal!!.toInt()
                        ) {
                            R.drawable.bg_initmate_explain_1
                        } else {
                            R.drawable.bg_initmate_explain_2
                        }
                    }
                }
            } else {
                if (dialog.intimateValue >= originList.get(0).intimateVal!!.toInt()) {
                    if (!(originList.get(0).intimateVal!!.toInt() <= dialog.intimateValue
                                && dialog.intimateValue < originList.get(1).intimateVal!!.toInt())
                    ) {
                        bgResId = if (originList.get(1).intimateVal!!.toInt() <= dialog.intimateValue
                            && dialog.intimateValue < originList.get(2).intimateVal!!.toInt()
                        ) {
                            R.drawable.bg_initmate_explain_1
                        } else {
                            R.drawable.bg_initmate_explain_2
                        }
                    }
                }
            }
            dialog.dialogBinding.ivTopImg.setImageResource(bgResId)

            // Titles show each threshold as raw text, and the bottom texts show totalRate of the
            // same three entries.
            val title1 = originList.get(0).intimateVal
            dialog.dialogBinding.textTitle.text = title1

            val title2 = originList.get(1).intimateVal
            dialog.dialogBinding.textTitle2.text = title2

            val title3 = originList.get(2).intimateVal
            dialog.dialogBinding.textTitle3.text = title3

            val rate1 = originList.get(0).totalRate
            dialog.dialogBinding.textBottom.text = rate1

            val rate2 = originList.get(1).totalRate
            dialog.dialogBinding.textBottom2.text = rate2

            val rate3 = originList.get(2).totalRate
            dialog.dialogBinding.textBottom3.text = rate3

            // 更新图标

            val alphaValues = when {
                // Alpha is 1 for a reached level and 0.3 for a dimmed one. Values below t0 and
                // values from t0 up to below t1 both give 1, 0.3, 0.3; from t1 up to below t2
                // gives 1, 1, 0.3; and t2 or more gives all 1. With thresholds 100, 500 and 1000,
                // a value of 700 gives 1, 1, 0.3.
                dialog.intimateValue < originList.get(0).intimateVal!!.toInt() -> listOf(
                    1F,
                    0.3f,
                    0.3f
                )

                originList.get(0).intimateVal!!.toInt() <= dialog.intimateValue && dialog.intimateValue < originList.get(
                    1
                ).intimateVal!!.toInt() -> listOf(
                    1F, 0.3f, 0.3f
                )

                originList.get(1).intimateVal!!.toInt() <= dialog.intimateValue && dialog.intimateValue < originList.get(
                    2
                ).intimateVal!!.toInt() -> listOf(
                    1F, 1F, 0.3f
                )

                else -> listOf(1F, 1F, 1F)
            }
            // Task icons, bottom images, bottom texts and titles each come in threes,
            // index-aligned with alphaValues and range entries 0 to 2.
            val imageViewsTask =
                arrayOf(dialog.dialogBinding.imageTask, dialog.dialogBinding.imageTask2, dialog.dialogBinding.imageTask3)

            // Images for bottom
            val dBottomImg = dialog.dialogBinding.imageBottom
            val dBottomImg2 = dialog.dialogBinding.imageBottom2
            val dBottomImg3 = dialog.dialogBinding.imageBottom3

            val dBottomTxt = dialog.dialogBinding.textBottom
            val dBottomTxt2 = dialog.dialogBinding.textBottom2
            val dBottomTxt3 = dialog.dialogBinding.textBottom3

            val dTitle = dialog.dialogBinding.textTitle
            val dTitle2 = dialog.dialogBinding.textTitle2
            val dTitle3 = dialog.dialogBinding.textTitle3

            // 重置所有 alpha 的值，下面需要做判断
            dBottomTxt.alpha = alphaValues[0]
            // The title, bottom text and bottom image of level i all take alphaValues[i].
            dBottomTxt2.alpha = alphaValues[1]
            dBottomTxt3.alpha = alphaValues[2]
            dTitle.alpha = alphaValues[0]
            dTitle2.alpha = alphaValues[1]
            dTitle3.alpha = alphaValues[2]
            dBottomImg.alpha = alphaValues[0]
            dBottomImg2.alpha = alphaValues[1]
            dBottomImg3.alpha = alphaValues[2]

            // Iterate through each ImageView and set the drawable resource based on alphaValue
            imageViewsTask.forEachIndexed { index, imageView ->
                val drawableResource = if (alphaValues[index] == 1F) {
                    // A task icon is selected exactly when its level has full alpha, so it always
                    // agrees with the dimming above.
                    R.drawable.ic_sel
                } else {
                    R.drawable.ic_new_del
                }
                imageView.setBackgroundResource(drawableResource)
            }

            listOf(
                dBottomImg, dBottomImg2, dBottomImg3
            ).forEach {
                // Bottom images all get the same money drawable, so only their alpha tells the
                // levels apart.
                it.setBackgroundResource(R.drawable.ic_dia_money)
            }

            val taskHeng1 = dialog.dialogBinding.taskHeng
            val taskHeng2 = dialog.dialogBinding.taskHeng2

            // The first connector is selected once intimateValue reaches t1, and the second once
            // it reaches t2. For example, 700 with thresholds 100, 500 and 1000 selects only the
            // first.
            taskHeng1.run {
                if (dialog.intimateValue < originList.get(1).intimateVal!!.toInt()) {
                    setBackgroundResource(R.drawable.ic_intimacy_task_heng_del)
                } else {
                    setBackgroundResource(R.drawable.ic_intimacy_task_heng_sel)
                }
            }

            taskHeng2.run {
                if (dialog.intimateValue >= originList.get(2).intimateVal!!.toInt()) {
                    setBackgroundResource(R.drawable.ic_intimacy_task_heng_sel)
                } else {
                    setBackgroundResource(R.drawable.ic_intimacy_task_heng_del)
                }
            }

            /**
             * 更新recyclerView的内容
             */
            dialog.intimacyTaskAdapter = IntimacyExplainTaskAdapter(
                intimacyValue = dialog.intimateValue,
                originalList = originList,
                listener = IntimacyTaskClickListener(dialog)
            )

            // The task adapter gets the same intimateValue and the full range list, with item
            // clicks sent to IntimacyTaskClickListener for this dialog. It is kept on the dialog
            // as well as attached to recyclerTask.
            dialog.dialogBinding.recyclerTask.adapter = dialog.intimacyTaskAdapter

            // Tasks scroll horizontally in normal order.
            dialog.dialogBinding.recyclerTask.layoutManager = LinearLayoutManager(
                dialog.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        }

        LogUtils.d(response.data?.intimate_income.toString())

        // The income adapter is updated even when no range list came. A present response passes a
        // copy of intimate_income, or null if that field is null, and a missing response passes
        // null.
        response.data?.let {
            dialog.incomeAdapter?.setData(it.intimate_income?.toList())
        } ?: let {
            dialog.incomeAdapter?.setData(null)
        }
    }

    override fun onReqFailure(code: Int, message: String?) {
    }

}
