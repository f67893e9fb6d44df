/*
 * Builds the title bar of a chat screen. The constructor inflates a layout into this
 * ConstraintLayout, looks up each required child view and wraps them in a ChatAnchorTitleBinding
 * that every later method reads. Clicks go through ChatAnchorClickListener, which uses an integer
 * action code to pick the back, avatar, wallet or intimacy action. Callers push data in through
 * the IChatTitleData methods setAnchorData and onDiamonds. setAnchorData stores the peer uid that
 * the avatar, wallet and intimacy handlers read later, so it must run first for those clicks to
 * carry a real id.
 */
package com.dalsavan.app.ui.view.identity.chat

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.repository.BasicAttrStore
import app.repository.UserSession
import views.ViewFinder
import com.airbnb.lottie.LottieAnimationView
import databinding.ChatAnchorTitleBinding
import com.dalsavan.app.entity.UserInfo
import com.dalsavan.app.ui.chat.dialog.IntimacyExplainDialog
import com.dalsavan.app.ui.mine.UserDataActivity
import com.dalsavan.app.ui.mine.WebStaticActivity
import com.dalsavan.app.util.FilterPresets
import com.dalsavan.app.util.CallResourceHelper
import com.dalsavan.app.util.CountdownUtils
import com.dalsavan.common.base.BaseNewDialog
import com.dalsavan.common.hide
import com.dalsavan.common.show
import com.dalsavan.imageloader.AppImageView
import com.dalsavan.imageloader.RoundedImageView
import com.dalsavan.social.R
import com.evlato.event.Analytics

class ChatAnchorTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IChatTitleData {

    /**
     * Assigned only when every child lookup in addListener succeeds; otherwise the constructor
     * throws, so a constructed instance never holds an unset binding.
     */
    private lateinit var binding: ChatAnchorTitleBinding
    /**
     * Stays 0 until setAnchorData runs, so clicks before then report and compare a uid of 0.
     */
    private var uid: Long = 0

    init {
        // Passing this as the root attaches the inflated children to this view and returns the
        // root itself, which is why addListener can later cast the view to ConstraintLayout.
        loadView().let { inflate(context, it, this) }.apply {
            addListener(this)
        }
    }

    private fun loadView(): Int = R.layout.title_chat_bar_anchor

    private fun addListener(view: View) {
        // Look up every required child view; the id of the first missing one is reported.
        var id = R.id.center_info_layout
        // The do/while(false) block lets any failed lookup break to the single throw below, while
        // full success returns from inside the block.
        do {
            val centerInfoLayout =
                ViewFinder.findChildViewById(R.id.center_info_layout, view) as ConstraintLayout? ?: break
            id = R.id.chat_anchor_avatar_img
            ViewFinder.findChildViewById(R.id.chat_anchor_avatar_img, view) as RoundedImageView? ?: break
            id = R.id.coin_tv
            val coinTv = ViewFinder.findChildViewById(R.id.coin_tv, view) as TextView? ?: break
            id = R.id.heart_curve_view
            ViewFinder.findChildViewById(R.id.heart_curve_view, view) as LottieAnimationView? ?: break
            id = R.id.intimate_value_tv
            val intimateValueTv =
                ViewFinder.findChildViewById(R.id.intimate_value_tv, view) as TextView? ?: break
            id = R.id.intimate_value_view
            val intimateValueView =
                ViewFinder.findChildViewById(R.id.intimate_value_view, view) as LottieAnimationView? ?: break
            id = R.id.ivTagNoPaid
            val ivTagNoPaid = ViewFinder.findChildViewById(R.id.ivTagNoPaid, view) as ImageView? ?: break
            id = R.id.ll_chat_anchor_title
            ViewFinder.findChildViewById(R.id.ll_chat_anchor_title, view) as LinearLayout? ?: break
            id = R.id.nav_back_btn
            val navBackBtn = ViewFinder.findChildViewById(R.id.nav_back_btn, view) as ImageView? ?: break
            id = R.id.online_status_img
            val onlineStatusImg =
                ViewFinder.findChildViewById(R.id.online_status_img, view) as ImageView? ?: break
            id = R.id.self_avatar_img
            val selfAvatarImg =
                ViewFinder.findChildViewById(R.id.self_avatar_img, view) as RoundedImageView? ?: break
            id = R.id.typing_tv
            ViewFinder.findChildViewById(R.id.typing_tv, view) as TextView? ?: break
            id = R.id.user_avatar_img
            val userAvatarImg =
                ViewFinder.findChildViewById(R.id.user_avatar_img, view) as RoundedImageView? ?: break
            id = R.id.user_avatar_img_1
            val userAvatarImg1 =
                ViewFinder.findChildViewById(R.id.user_avatar_img_1, view) as RoundedImageView? ?: break
            id = R.id.user_name_tv
            ViewFinder.findChildViewById(R.id.user_name_tv, view) as TextView? ?: break
            id = R.id.wallet_anim_view
            val walletAnimView =
                ViewFinder.findChildViewById(R.id.wallet_anim_view, view) as LottieAnimationView? ?: break

            // Some views above are only checked for presence and are not passed to the binding, so
            // later code cannot reach them through it.
            binding = ChatAnchorTitleBinding(
                view as ConstraintLayout,
                centerInfoLayout,
                coinTv,
                intimateValueTv,
                intimateValueView,
                ivTagNoPaid,
                navBackBtn,
                onlineStatusImg,
                selfAvatarImg,
                userAvatarImg,
                userAvatarImg1,
                walletAnimView
            )
            // Each code must match a branch of the when in onClick; a code with no branch makes a
            // click do nothing.
            navBackBtn.setOnClickListener(ChatAnchorClickListener(this, 0))
            binding.userAvatarImg.setOnClickListener(ChatAnchorClickListener(this, 1))
            binding.walletAnimView.setOnClickListener(ChatAnchorClickListener(this, 2))
            binding.intimateValueView.setOnClickListener(ChatAnchorClickListener(this, 3))
            return
        } while (false)
        // id still holds the value set just before the lookup that broke. For example, a missing
        // coin_tv leaves id as R.id.coin_tv, and its resource name goes into the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    class ChatAnchorClickListener(
        private val chatAnchorTitleView: ChatAnchorTitleView,
        private val actionCode: Int
    ) : View.OnClickListener {

        override fun onClick(view: View) {
            when (this.actionCode) {
                0 -> onBackButtonClick(
                    this.chatAnchorTitleView,
                    view
                )

                1 -> onAvatarClick(this.chatAnchorTitleView, view)

                2 -> onWalletClick(this.chatAnchorTitleView, view)

                3 -> onIntimacyExplainClick(
                    this.chatAnchorTitleView,
                    view
                )
            }
        }

        companion object {
            fun onIntimacyExplainClick(chatAnchorTitleView: ChatAnchorTitleView, view: View) {
                chatAnchorTitleView.showIntimacyExplainDialog()
            }

            fun onBackButtonClick(chatAnchorTitleView: ChatAnchorTitleView, view: View) {
                // Back only finishes when the view's context is an Activity itself; any other
                // context makes the click a no-op.
                if (chatAnchorTitleView.context !is Activity) {
                    return
                }
                val activity = chatAnchorTitleView.context as Activity
                activity.finish()
            }

            fun onAvatarClick(chatAnchorTitleView: ChatAnchorTitleView, view: View) {
                // The profile opens only when uid differs from the signed-in user's id and its
                // decimal string differs from FilterPresets.selectedFilterCode. For example, uid
                // 1234 with a filter code of "1234" returns without navigating.
                if (chatAnchorTitleView.uid != UserSession.get().userId()) {
                    if (chatAnchorTitleView.uid.toString() == FilterPresets.selectedFilterCode) {
                        return
                    }
                    UserDataActivity.start(
                        chatAnchorTitleView.context,
                        "chat",
                        chatAnchorTitleView.uid
                    )
                }
            }

            fun onWalletClick(chatAnchorTitleView: ChatAnchorTitleView, view: View) {
                // The wallet page opens only when the stored "role" int equals 2. The analytics
                // event below is logged on every wallet click, whatever the role.
                if (BasicAttrStore.getInstance().getInt(
                        1,
                        "role"
                    ) == 2
                ) {
                    WebStaticActivity.navigator.start(
                        view.context,
                        "https://h5.example" + WebStaticActivity.anchorWalletPath,
                        ""
                    )
                }
                val analytics = Analytics
                // The customer_id value is the uid as a string, so it is "0" before setAnchorData
                // has run.
                val hashMap = LinkedHashMap<String, String>()
                hashMap.put(
                    "customer_id",
                    "" + chatAnchorTitleView.uid
                )
                analytics.logEvent(
                    "click_im_wallet",
                    hashMap
                )
            }
        }
    }


    /**
     * When the uid string equals FilterPresets.selectedFilterCode, the wallet and
     * center info are hidden and the second avatar is shown. Otherwise the reverse holds, so each
     * call fully resets these four views.
     */
    private fun hideOrShow(uid: Int) {
        if (("" + this.uid).equals(FilterPresets.selectedFilterCode, false)) {
            // INVISIBLE keeps the coin and wallet views' space in the layout, so views constrained
            // to them keep their place. GONE removes the center block's space entirely.
            binding.coinTv.visibility = View.INVISIBLE
            binding.walletAnimView.visibility = View.INVISIBLE
            binding.centerInfoLayout.visibility = View.GONE
            binding.userAvatarImg1.visibility = View.VISIBLE
        } else {
            binding.coinTv.visibility = View.VISIBLE
            binding.walletAnimView.visibility = View.VISIBLE
            binding.centerInfoLayout.visibility = View.VISIBLE
            binding.userAvatarImg1.visibility = View.INVISIBLE
        }
    }

    override fun onDiamonds(diamond: Int) {
        // The formatted count is converted to a String before it reaches the TextView.
        val coin = (CountdownUtils.formatCount(diamond)).toString()
        binding.coinTv.text = coin

        binding.walletAnimView.playAnimation()
    }

    override fun setAnchorData(uid: Long, userInfo: UserInfo, isBusy: Boolean) {
        this.uid = uid
        // Runs before the images load, so visibility already matches the new uid when they appear.
        hideOrShow(uid.toInt())
        binding.userAvatarImg.setImageURI(userInfo.avatar)
        binding.userAvatarImg1.setImageURI(userInfo.avatar)
        // While busy, the self avatar keeps whatever image it had; setSelfAvatar can set it
        // separately.
        if (!isBusy) {
            val resultValue = UserSession.ResultValue.getInstance()
            val selfAvatar = resultValue.avatarUrl()
            binding.selfAvatarImg.setImageURI(selfAvatar)
        }
        AppImageView.setPlaceholderDrawable(
            binding.userAvatarImg,
            CallResourceHelper.avatarPlaceholder()
        )
        AppImageView.setPlaceholderDrawable(
            binding.userAvatarImg1,
            CallResourceHelper.avatarPlaceholder()
        )
        AppImageView.setPlaceholderDrawable(
            binding.selfAvatarImg,
            CallResourceHelper.avatarPlaceholder()
        )

        // The no-paid tag is visible only for users whose is_pay_user is false.
        if (userInfo.is_pay_user) {
            binding.ivTagNoPaid.hide()
        } else {
            binding.ivTagNoPaid.show()
        }

        binding.onlineStatusImg.setImageResource(
            CallResourceHelper.onlineStatusIcon(
                userInfo.online
            )
        )

        // The label is the formatted intimacy count followed by a degree Celsius sign.
        binding.intimateValueTv.text = "" + CountdownUtils.formatCount(userInfo.intimate_values) + "\u00b0C"
        // The value maps to a quarter-step fill level. For example, 40 gives 0.25, 120 gives 0.5,
        // 1000 gives 0.75, and 5000 or any negative value falls to the else branch and gives 1.
        val percentage: Float = when (userInfo.intimate_values) {
            in 0..50 -> {
                0.25f
            }

            in 51..300 -> {
                0.5f
            }

            in 301..1800 -> {
                0.75f
            }

            else -> {
                1f
            }
        }
        // The frame is the product truncated to Int. For example, a maxFrame of 120 at 0.75 shows
        // frame 90, which holds the animation at a fixed point for this intimacy level.
        binding.intimateValueView.frame =
            (binding.intimateValueView.maxFrame * percentage).toInt()
        binding.intimateValueView.minFrame
    }

    /**
     * Public so the self avatar can be updated outside setAnchorData, for example when that call
     * skipped it while busy.
     */
    fun setSelfAvatar(selfAvatar: String) {
        binding.selfAvatarImg.setImageURI(selfAvatar)
        AppImageView.setPlaceholderDrawable(
            binding.selfAvatarImg,
            CallResourceHelper.avatarPlaceholder()
        )
    }

    /**
     * Reached only through the intimacy view's click code 3; the dialog gets the current uid as a
     * string under "peerId".
     */
    private fun showIntimacyExplainDialog() {
        val dialog: BaseNewDialog = IntimacyExplainDialog()
        val param = Bundle().apply {
            putString("peerId", "${uid}")
        }
        dialog.showDialog(context, param)

        // Uses the same customer_id key as the wallet click event, so both events identify the
        // peer the same way.
        Analytics.logEvent(
            "click_im_intimacy_value",
            linkedMapOf("customer_id" to uid.toString())
        )
    }
}
