/*
 * Shows a centred dialog for a post reward described by a PostRewardBean taken from the bundle. It
 * displays the price, avatar, intimacy value and description, plus a live HH:MM:SS countdown while
 * the send time is still ahead. getRootView builds the FriendInviteBinding, and initView then
 * fills it and wires two views to RewardDialogClickListener instances indexed 0 and 1. The
 * countdown subscription is kept in countdownDisposable and disposed in onDismiss.
 */
package com.dalsavan.app.ui.chat.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.FriendInviteBinding
import com.dalsavan.app.entity.PostRewardBean
import com.dalsavan.app.ui.view.AnimationButton
import com.dalsavan.common.ActivityLifecycleCallback
import com.dalsavan.common.BaseApp
import com.dalsavan.common.RxSchedulers
import com.dalsavan.common.UIUtils
import com.dalsavan.common.base.BaseCenterDialog
import com.dalsavan.common.framework.RxLifeCycleProvider
import com.dalsavan.imageloader.CircularImageView
import com.dalsavan.social.R
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import views.ViewFinder
import java.util.concurrent.TimeUnit

class PostRewardDialog : BaseCenterDialog() {

    /**
     * Assigned only in getRootView, and initView reads it, so the binding must exist before
     * initView runs or an UninitializedPropertyAccessException is thrown.
     */
    lateinit var binding: FriendInviteBinding

    var callback: ((Int, Int, String) -> Unit)? = null
    lateinit var rewardBean: PostRewardBean
    /**
     * Stays null unless initView starts a countdown, which happens only when send_time lies in the
     * future.
     */
    var countdownDisposable:Disposable ?=null

    override fun setDialogWidthRate() =0.8f

    override fun parseBundle(bundle: Bundle?) {
        // The cast has no null check, so a missing bundle or a missing reward_bean entry throws
        // here instead of leaving rewardBean unset.
        this.rewardBean = bundle?.getSerializable("reward_bean") as PostRewardBean
    }

    override fun initView(view: View) {
        (binding.secondView as ImageView).setOnClickListener(RewardDialogClickListener(this,0))
        // Example: reward 5 gives "5$"; indexOf finds the dollar sign at 1, so only that one
        // character is drawn at 12 dp while the digits keep the view's own text size.
        val rewardAmount = rewardBean.reward.toString() + "$"
        val indexOfUpperCase = rewardAmount.indexOf("$")
        val spannable = SpannableStringBuilder()
        spannable.append(rewardAmount)
        val sizeSpan =  AbsoluteSizeSpan(UIUtils.dp2px(BaseApp.appContext, 12))
        spannable.setSpan(sizeSpan, indexOfUpperCase, indexOfUpperCase + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        (binding.fifthView as TextView).text = spannable
        //头像
        (binding.sixthView as CircularImageView).setImageURI(rewardBean.user_avatar)

        val intimacyValues = rewardBean.intimate_values.toString()
        //文字
        val intimacyFormat = context?.getString(R.string.current_intimacy_value)
        // The bold and colour spans assume the value lands exactly where %s sat in the template.
        // For "Intimacy: %s" with value 25, start is 10 and end is 12. Any earlier format
        // specifier that changes length would shift the styled range. Without a context the
        // template is null and start falls back to 0.
        val startIndex = intimacyFormat?.indexOf("%s")?:0
        val endIndex = startIndex + intimacyValues.length
        val textContent = String.format(intimacyFormat.toString(),intimacyValues)
        val spannable1 = SpannableStringBuilder()
        spannable1.append(textContent)
        spannable1.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable1.setSpan(ForegroundColorSpan(Color.parseColor("#333333")), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        (binding.firstView as TextView).text = spannable1

        (binding.seventhView as TextView).text = rewardBean.content


        // Both sides are whole seconds, so send_time is treated as a Unix timestamp in seconds. A
        // send time now or in the past skips the countdown and leaves that label untouched.
        val diff =  rewardBean.send_time - System.currentTimeMillis() / 1000
        if (diff > 0) {
            val activity = ActivityLifecycleCallback.getTopActivity()
            val provider= if(activity is AppCompatActivity){
                RxLifeCycleProvider(activity.lifecycle)
            }else{
                RxLifeCycleProvider(null)
            }
            // Emits the seconds left, diff-1 … 0, one second apart, then completes.
            val disposable =  Observable.interval(1, TimeUnit.SECONDS).take(diff).map { diff - 1 - it }

            // The disposable is stored so onDismiss can cancel the ticks. Otherwise the interval
            // keeps emitting until take(diff) completes it.
            this.countdownDisposable= disposable.compose(RxSchedulers.applyFlowableSchedulers())
                .subscribe(Consumer { diff2 ->
                    val hours = TimeUnit.SECONDS.toHours(diff2)
                    val minutes = TimeUnit.SECONDS.toMinutes(diff2) % 60
                    val seconds = diff2% 60

                    // Without a context the template is a single space, which String.format
                    // returns unchanged, so the label goes blank.
                    var string = context?.getString(R.string.match_countdown) ?: " "

                    (binding.fourthView as TextView).text = String.format(string,
                                "${if (hours >= 10) hours else "0$hours"}:${
                                    if (minutes >= 10) minutes else "0$minutes"
                                }:${if (seconds >= 10) seconds else "0$seconds"}")


                })


        }

        (binding.thirdView as AnimationButton).setOnClickListener(RewardDialogClickListener(this, 1))

    }

    /**
     * Disposing stops further ticks from writing into the views of a dismissed dialog. The safe
     * call makes this a no-op when no countdown was started.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        //销毁定时器
        countdownDisposable?.dispose()
    }

    /**
     * Inflates the layout by hand and checks ten child views in a fixed order, updating missingId
     * before each lookup so the exception names the first absent one. cslContent and the two
     * LinearLayouts are only checked for presence and are not passed into the binding.
     */
    override fun getRootView(inflater: LayoutInflater, parent: ViewGroup?): View {
        val view = inflater.inflate(R.layout.dialog_post_reward, null, false)
        var missingId = R.id.cslContent
        if ((ViewFinder.findChildViewById(R.id.cslContent, view) as ConstraintLayout?) != null) {
            missingId = R.id.intimate_values_tv
            val intimateValuesTv = ViewFinder.findChildViewById(R.id.intimate_values_tv, view) as TextView?
            if (intimateValuesTv != null) {
                missingId = R.id.ivClose
                val closeImage = ViewFinder.findChildViewById(R.id.ivClose, view) as ImageView?
                if (closeImage != null) {
                    missingId = R.id.pick_up_btn
                    val pickUpButton = ViewFinder.findChildViewById(R.id.pick_up_btn, view) as AnimationButton?
                    if (pickUpButton != null) {
                        missingId = R.id.pick_up_countdown_tv
                        val countdownTv = ViewFinder.findChildViewById(R.id.pick_up_countdown_tv, view) as TextView?
                        if (countdownTv != null) {
                            missingId = R.id.post_reward_content_layout
                            if ((ViewFinder.findChildViewById(R.id.post_reward_content_layout, view) as LinearLayout?) != null) {
                                missingId = R.id.post_reward_price_layout
                                if ((ViewFinder.findChildViewById(R.id.post_reward_price_layout, view) as LinearLayout?) != null) {
                                    missingId = R.id.post_reward_price_tv
                                    val priceTv = ViewFinder.findChildViewById(R.id.post_reward_price_tv, view) as TextView?
                                    if (priceTv != null) {
                                        missingId = R.id.recommend_user_avatar_img
                                        val avatarImage = ViewFinder.findChildViewById(R.id.recommend_user_avatar_img, view) as CircularImageView?
                                        if (avatarImage != null) {
                                            missingId = R.id.reward_desc_tv
                                            val rewardDescTv = ViewFinder.findChildViewById(R.id.reward_desc_tv, view) as TextView?
                                            if (rewardDescTv != null) {
                                                val layout = view as ConstraintLayout
                                                binding = FriendInviteBinding(layout, intimateValuesTv, closeImage, pickUpButton,
                                                        countdownTv, priceTv, avatarImage, rewardDescTv, 7)
                                                return layout
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Nothing is loaded here; the dialog is filled in initView from rewardBean and the clock.
     */
    override fun initData() {

    }
}
