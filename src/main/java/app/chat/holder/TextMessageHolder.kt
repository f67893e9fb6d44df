/*
 * Binds a sent text chat row: message text, time, avatar, an auto-reply mark, an optional
 * translation under a divider, send status, and long-click and translate-click listeners. The
 * views live in a ShareInvitedBinding, and the extension properties below rename its generic
 * slots. A binding getter rebuilds that binding from the item view on each access. A full bind
 * sets everything. A payload update redoes only the translation area and send status, so content,
 * avatar and listeners stay as the last full bind left them.
 */
package app.chat.holder

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ShareInvitedBinding
import views.ViewFinder as ViewLookup
import com.airbnb.lottie.LottieAnimationView
import com.dalsavan.app.im.TextMessage
import com.dalsavan.app.ui.chat.holder.BaseChatHolder
import com.dalsavan.common.setGone
import com.dalsavan.im.entity.IMMessage
import com.dalsavan.im.entity.Status
import com.dalsavan.imageloader.RoundedImageView
import com.dalsavan.social.R
import com.vanniktech.emoji.EmojiTextView

// ShareInvitedBinding keeps the sent text row's views in its shared slots (layout variant 3); these
// names read them back as the row's views.
internal val ShareInvitedBinding.avatar get() = firstButton as RoundedImageView
/**
 * These getters cast on every read, so a slot holding another view type throws ClassCastException
 * when the row is bound.
 */
internal val ShareInvitedBinding.contentTv get() = firstContainer as EmojiTextView
internal val ShareInvitedBinding.lineView get() = firstLabel
internal val ShareInvitedBinding.sendAuto get() = firstIcon as ImageView
internal val ShareInvitedBinding.sendFailImg get() = secondIcon as ImageView
internal val ShareInvitedBinding.sendingImg get() = secondView as LottieAnimationView
internal val ShareInvitedBinding.timeTv get() = titleText
internal val ShareInvitedBinding.translateImg get() = thirdIcon as ImageView
internal val ShareInvitedBinding.translateTv get() = secondTextView as EmojiTextView

class TextMessageHolder(view: View) : BaseChatHolder<ShareInvitedBinding>(view) {

    /**
     * PendingTranslationSupplier builds the map only on the first read of lazyHelper.value, and
     * then only once for each holder.
     */
    val lazyHelper: Lazy<HashMap<String, Int>> = lazy(PendingTranslationSupplier)

    //每次访问都重新绑定条目布局中的视图，缺少视图时抛出异常
    val binding: ShareInvitedBinding
        get() {
            val root = itemView
            // missingId tracks the ID being looked up, so the exception names the first absent
            // view in this order. With content_tv missing, the message names content_tv even if
            // translate_tv is missing too.
            var missingId = R.id.avatar_img
            val avatarImg = ViewLookup.findChildViewById(R.id.avatar_img, root) as RoundedImageView?
            if (avatarImg != null) {
                missingId = R.id.content_layout
                val contentLayout = ViewLookup.findChildViewById(R.id.content_layout, root) as ConstraintLayout?
                if (contentLayout != null) {
                    missingId = R.id.content_tv
                    val contentTv = ViewLookup.findChildViewById(R.id.content_tv, root) as EmojiTextView?
                    if (contentTv != null) {
                        missingId = R.id.line_view
                        // line_view needs no cast, because only its visibility is used.
                        val lineView = ViewLookup.findChildViewById<View>(R.id.line_view, root)
                        if (lineView != null) {
                            missingId = R.id.send_auto
                            val sendAuto = ViewLookup.findChildViewById(R.id.send_auto, root) as ImageView?
                            if (sendAuto != null) {
                                missingId = R.id.send_fail_img
                                val sendFailImg = ViewLookup.findChildViewById(R.id.send_fail_img, root) as ImageView?
                                if (sendFailImg != null) {
                                    missingId = R.id.sending_img
                                    val sendingImg = ViewLookup.findChildViewById(R.id.sending_img, root) as LottieAnimationView?
                                    if (sendingImg != null) {
                                        missingId = R.id.time_tv
                                        val timeTv = ViewLookup.findChildViewById(R.id.time_tv, root) as TextView?
                                        if (timeTv != null) {
                                            missingId = R.id.translate_img
                                            val translateImg = ViewLookup.findChildViewById(R.id.translate_img, root) as ImageView?
                                            if (translateImg != null) {
                                                missingId = R.id.translate_tv
                                                val translateTv = ViewLookup.findChildViewById(R.id.translate_tv, root) as EmojiTextView?
                                                if (translateTv != null) {
                                                    // The root, cast to ConstraintLayout, and the ten
                                                    // looked-up views fill the binding's eleven
                                                    // arguments only after every lookup succeeds.
                                                    return ShareInvitedBinding(root as ConstraintLayout, avatarImg, contentLayout, contentTv,
                                                        lineView, sendAuto, sendFailImg, sendingImg, timeTv, translateImg, translateTv)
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
            val resourceName = root.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

    override fun bindMessage(position: Int, item: IMMessage) {
        val imMessage: TextMessage? = item.message as TextMessage?
        val translation: String? = imMessage?.translation
        // A null TextMessage leaves the content text null, which a TextView shows as empty.
        binding.contentTv.text = imMessage?.messageContent
        BaseChatHolder.setTimeText(item.time_stamp, binding.timeTv)
        //发送者头像
        Log.d("Holder", "TextSHolder->bindData: sender_id:${item.sender_id}")
        BaseChatHolder.loadImage(item.sender_id, binding.avatar, null)

        //自动回复标记
        if(item.extra_id.isNullOrEmpty()) binding.sendAuto.visibility = View.GONE
        else binding.sendAuto.visibility = View.VISIBLE

        // Null and empty translations are treated alike: the divider and translation text hide,
        // and the translate icon shows its default image. Otherwise the translation shows with the
        // selected icon.
        if (translation.isNullOrEmpty()) {
            binding.lineView.visibility = View.GONE
            binding.translateTv.visibility = View.GONE
            binding.translateImg.setImageResource(R.drawable.ic_translate_def)
            binding.translateImg.visibility = View.VISIBLE
        } else {
            binding.lineView.visibility = View.VISIBLE
            binding.translateTv.visibility = View.VISIBLE
            binding.translateTv.text = translation
            binding.translateImg.setImageResource(R.drawable.ic_translate_sel)
            binding.translateImg.visibility = View.VISIBLE
        }
        // This check must come after the branch above, which always makes the icon visible. For a
        // failed message it hides the translate icon again.
        if (item.status == Status.FAIL) {
            binding.translateImg.setGone()
        }
        bindStatus(position, item, binding.sendingImg, binding.sendFailImg)
        // Listeners are set only here, not in bindPayload, so they keep the holder, message and
        // position from the last full bind.
        binding.contentLayout.setOnLongClickListener(TextMessageLongClickListener(this))
        binding.translateImg.setOnClickListener(ChatMessageClickListener(imMessage, this, item, position, 1))
    }

    /**
     * Repeats the translation and failed-status steps of bindMessage in the same order, then calls
     * bindStatus. Text, time, avatar and listeners are left untouched.
     */
    override fun bindPayload(position: Int, item: IMMessage) {
        val imMessage: TextMessage? = item.message as TextMessage?
        val translation: String? = imMessage?.translation
        if (translation.isNullOrEmpty()) {
            binding.lineView.visibility = View.GONE
            binding.translateTv.visibility = View.GONE
            binding.translateImg.setImageResource(R.drawable.ic_translate_def)
            binding.translateImg.visibility = View.VISIBLE
        } else {
            binding.lineView.visibility = View.VISIBLE
            binding.translateTv.visibility = View.VISIBLE
            binding.translateTv.text = translation
            binding.translateImg.setImageResource(R.drawable.ic_translate_sel)
            binding.translateImg.visibility = View.VISIBLE
        }
        if (item.status == Status.FAIL) {
            binding.translateImg.setGone()
        }
        bindStatus(position, item, binding.sendingImg, binding.sendFailImg)
    }
}
