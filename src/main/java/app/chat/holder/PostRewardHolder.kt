/*
 * Binds a post-reward chat row and keeps its countdown live. bindMessage fills the views from the
 * PostRewardMessage, styles the reward and intimacy text, and sets the gift icon's debounced
 * click. While the task is active, it also starts a one-second ticker that calls bindPayload on
 * every tick. bindPayload only recomputes the remaining time, the avatar's dimming and the
 * countdown's visibility, so it is the light path for ticks and partial updates.
 * countdownDisposable is the shared state between them: each bindMessage disposes the previous
 * ticker before starting another, so a recycled row doesn't keep ticking for an old message.
 */
package app.chat.holder

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.GiftMessageItemBinding
import views.ViewFinder as ViewLookup
import com.dalsavan.app.im.PostRewardMessage
import com.dalsavan.app.ui.chat.holder.BaseChatHolder
import com.dalsavan.app.ui.view.AnimationButton
import com.dalsavan.common.ActivityLifecycleCallback
import com.dalsavan.common.BaseApp
import com.dalsavan.common.RxSchedulers
import com.dalsavan.common.TimeUtils
import com.dalsavan.common.UIUtils
import com.dalsavan.common.framework.RxLifeCycleProvider
import com.dalsavan.common.setDebouncedClickListener
import com.dalsavan.im.entity.IMMessage
import com.dalsavan.imageloader.CircularImageView
import com.dalsavan.imageloader.RoundedImageView
import com.dalsavan.social.R
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class PostRewardHolder (view: View) : BaseChatHolder<GiftMessageItemBinding>(view) {
    /**
     * Takes a row position and message. The holder doesn't invoke it here; it passes itself to
     * RewardClickHandler on each bind.
     */
    var clickListener: ((Int, IMMessage) -> Unit)? = null
    /**
     * The ticker of the message currently bound, or null when none is running. It is replaced on
     * every bindMessage.
     */
    private var countdownDisposable: Disposable? = null
    override fun bindMessage(position: Int, wrapper: IMMessage) {
        // Nullable cast, so a missing message is tolerated. Reads below use ?., and a null bean
        // counts as an inactive task.
        val bean = wrapper.message as PostRewardMessage?
        BaseChatHolder.loadImage(wrapper.sender_id, binding.bottomBackground as RoundedImageView, null)
        (binding.topLayout as RoundedImageView).setImageURI(bean?.userAvatar)
        val text = "${bean?.reward}$"
        // The "$" is appended after the reward, so it is found at the reward text's length. For
        // example, reward 25 gives "25$" and dollarIndex 2, and only that sign is set to 12sp.
        val dollarIndex = text.indexOf("$")
        val spannable = SpannableStringBuilder().apply {
            append(text)
            setSpan(
                AbsoluteSizeSpan(UIUtils.sp2px(BaseApp.appContext, 12)),
                dollarIndex,
                dollarIndex + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        (binding.giftTitle as TextView).text = spannable

        val intimacyTemplate = binding.rootLayout.context.getString(R.string.current_intimacy_value)
        val formattedValue = String.format(
            intimacyTemplate,
            bean?.intimateValues.toString()
        )
        // The span assumes the value lands where "%s" stood, which holds when no other specifier
        // comes before it. For example, "Intimacy %s" with value 40 gives valueIndex 9, and both
        // spans cover 9..11.
        val valueIndex = intimacyTemplate.indexOf("%s")
        val spannable2 = SpannableStringBuilder().apply {
            append(formattedValue)
            setSpan(
                StyleSpan(Typeface.BOLD),
                valueIndex,
                valueIndex + bean?.intimateValues.toString().length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                ForegroundColorSpan(Color.parseColor("#333333")),
                valueIndex,
                valueIndex + bean?.intimateValues.toString().length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        (binding.giftLabel as TextView).text = spannable2


        (binding.messageTime as TextView).text = bean?.content.toString()
        BaseChatHolder.setTimeText(wrapper.time_stamp, (binding.sendStatus as TextView))

        // Full opacity only while the task is active; null counts as inactive.
        if (bean?.isTaskActive() == true) {
            binding.avatar.alpha = 1f
        } else {
            binding.avatar.alpha = 0.3f
        }
        // A new handler is set on every bind so it carries this row's current position and
        // message. 2000 is passed as the debounce window.
        binding.giftIcon.setDebouncedClickListener(
            2000,
            RewardClickHandler(
                bean,
                this,
                position,
                wrapper,
            )
        )
        // sendTime is compared with the clock in whole seconds, and the result is scaled to
        // milliseconds for formatDuration. For example, 90 seconds ahead gives countdown 90 and
        // formatDuration(90000).
        val countdown = (bean?.sendTime ?: 0L) - (System.currentTimeMillis() / 1000)
        (binding.giftPrice as TextView).text = TimeUtils.formatDuration(countdown * 1000)
        // Stops the ticker of whatever message this row showed before, so it can't overwrite the
        // new row.
        countdownDisposable?.dispose()
        countdownDisposable = null
        if (bean?.isTaskActive() == true) {
            // The ticker is tied to the top activity's lifecycle only when that activity is an
            // AppCompatActivity. Otherwise the provider gets null.
            val lifecycle = ActivityLifecycleCallback.getTopActivity().let {
                if (it != null && it is AppCompatActivity) {
                    it.lifecycle
                } else {
                    null
                }
            }
            val provider = RxLifeCycleProvider(lifecycle)
            // take caps the ticks at the seconds left when binding. For example, 90 seconds left
            // gives at most 90 ticks, one per second, and a countdown of 0 completes with no tick.
            val ticks = Observable.interval(1, TimeUnit.SECONDS)
                .take(countdown)
            countdownDisposable = RxSchedulers.applySchedulers(ticks)
                .compose(provider.bindToLifecycle())
                .subscribe {
                    // Each tick re-reads the clock in bindPayload instead of decrementing a
                    // counter, so late ticks still show the right time.
                    bindPayload(position, wrapper)
                }
            binding.giftPrice.visibility = View.VISIBLE
        } else {
            binding.giftPrice.visibility = View.INVISIBLE
        }

    }

    /**
     * Recomputes the countdown from sendTime and the current clock, then sets opacity and
     * countdown visibility by the same active-task rule as bindMessage. Texts and the click
     * handler are left untouched.
     */
    override fun bindPayload(position: Int, wrapper: IMMessage) {
        val message = wrapper.message as PostRewardMessage?

        val countdown = (message?.sendTime ?: 0L) - (System.currentTimeMillis() / 1000)
        (binding.giftPrice as TextView).text = TimeUtils.formatDuration(countdown * 1000)

        if (message?.isTaskActive() == true) {
            binding.avatar.alpha = 1f
            binding.giftPrice.visibility = View.VISIBLE
        } else {
            binding.avatar.alpha = 0.3f
            binding.giftPrice.visibility = View.INVISIBLE
        }

    }

    // Looks up every view of the item; names the first missing one.
    // Rows read their views through binding, which builds them anew on every read.
    @get:JvmName("bindingValue")
    val binding get() = getBinding()

    fun getBinding(): GiftMessageItemBinding {
        val itemView = this.itemView
        // id is moved forward before each lookup, so when the chain breaks it holds the id of the
        // view that was missing.
        var id = R.id.avatar_img
        val avatarImg = ViewLookup.findChildViewById<RoundedImageView>(R.id.avatar_img, itemView)
        if (avatarImg != null) {
            id = R.id.content_layout
            val contentLayout = ViewLookup.findChildViewById<ConstraintLayout>(R.id.content_layout, itemView)
            if (contentLayout != null) {
                id = R.id.intimate_values_tv
                val intimateValuesTv = ViewLookup.findChildViewById<TextView>(R.id.intimate_values_tv, itemView)
                if (intimateValuesTv != null) {
                    id = R.id.pick_up_btn
                    val pickUpBtn = ViewLookup.findChildViewById<AnimationButton>(R.id.pick_up_btn, itemView)
                    if (pickUpBtn != null) {
                        id = R.id.pick_up_countdown_tv
                        val pickUpCountdownTv =
                            ViewLookup.findChildViewById<TextView>(R.id.pick_up_countdown_tv, itemView)
                        if (pickUpCountdownTv != null) {
                            // post_reward_content_layout and post_reward_price_layout must exist,
                            // but they are only checked and never passed into the binding.
                            id = R.id.post_reward_content_layout
                            if (ViewLookup.findChildViewById<LinearLayout>(R.id.post_reward_content_layout, itemView) != null) {
                                id = R.id.post_reward_price_layout
                                if (ViewLookup.findChildViewById<LinearLayout>(R.id.post_reward_price_layout, itemView) != null) {
                                    id = R.id.post_reward_price_tv
                                    val postRewardPriceTv =
                                        ViewLookup.findChildViewById<TextView>(R.id.post_reward_price_tv, itemView)
                                    if (postRewardPriceTv != null) {
                                        id = R.id.recommend_user_avatar_img
                                        val recommendUserAvatarImg = ViewLookup.findChildViewById<CircularImageView>(
                                            R.id.recommend_user_avatar_img,
                                            itemView
                                        )
                                        if (recommendUserAvatarImg != null) {
                                            id = R.id.reward_desc_tv
                                            val rewardDescTv =
                                                ViewLookup.findChildViewById<TextView>(R.id.reward_desc_tv, itemView)
                                            if (rewardDescTv != null) {
                                                id = R.id.time_tv
                                                val timeTv = ViewLookup.findChildViewById<TextView>(R.id.time_tv, itemView)
                                                if (timeTv != null) {
                                                    // The root is cast to ConstraintLayout, so a layout
                                                    // with another root type throws ClassCastException
                                                    // here, after every lookup has passed.
                                                    return GiftMessageItemBinding(
                                                        itemView as ConstraintLayout,
                                                        avatarImg,
                                                        contentLayout,
                                                        intimateValuesTv,
                                                        pickUpBtn,
                                                        pickUpCountdownTv,
                                                        postRewardPriceTv,
                                                        recommendUserAvatarImg,
                                                        rewardDescTv,
                                                        timeTv
                                                    )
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
        }
        // getResourceName gives the entry name of the missing id, so the exception message names
        // the view.
        val resourceName = itemView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
