/*
 * Binds one text chat row: message text, time, avatar with VIP tag, a profit badge, an inline
 * translation area, and an action strip. The strip is shown for the sender matching
 * FilterPresets.selectedFilterCode, and its label, colour and click target depend on anchorType.
 * Views are looked up fresh through the binding getter each time it is read. bindMessage sets
 * every part of the row, while bindPayload only refreshes the profit badge and the translation
 * area. The translate icon gets a ChatMessageClickListener of kind 0, which shares
 * translationCache with TextTranslateCallback so that no second request starts for a message while
 * one is pending.
 */
package app.chat.holder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.store.UserFileStore
import app.chat.handlers.ActionClickListener
import app.ui.binding.AnimatedTransformBinding
import app.ui.listener.ClickDispatchListener
import views.ViewFinder
import com.dalsavan.app.im.TextMessage
import com.dalsavan.app.ui.chat.holder.BaseChatHolder
import com.dalsavan.app.util.FilterPresets
import com.dalsavan.common.setGone
import com.dalsavan.im.entity.IMMessage
import com.dalsavan.imageloader.RoundedImageView
import com.dalsavan.social.R
import com.vanniktech.emoji.EmojiTextView

// AnimatedTransformBinding keeps the row's views in its shared slots (constructor order); these
// names read them back as the row's views.
private val AnimatedTransformBinding.avatarImg get() = skewMatrix as RoundedImageView
private val AnimatedTransformBinding.clOfficalOpre get() = skewInverseMatrix as ConstraintLayout
private val AnimatedTransformBinding.contentTv get() = position as EmojiTextView
private val AnimatedTransformBinding.ivGo get() = scale as AppCompatImageView
private val AnimatedTransformBinding.ivVipTag get() = matrixValues as ImageView
/**
 * These three are internal because ChatMessageClickListener also reads them through
 * holder.binding. The others are used only in this file.
 */
internal val AnimatedTransformBinding.lineView get() = rotation as View
private val AnimatedTransformBinding.profitLayout get() = matrix as LinearLayout
private val AnimatedTransformBinding.profitTv get() = opacity as TextView
private val AnimatedTransformBinding.timeTv get() = skew as TextView
internal val AnimatedTransformBinding.translateImg get() = anchorPoint as ImageView
internal val AnimatedTransformBinding.translateTv get() = startOpacity as EmojiTextView
private val AnimatedTransformBinding.tvGoDes get() = endOpacity as AppCompatTextView

class TextMessageViewHolder(view: View) : BaseChatHolder<AnimatedTransformBinding>(view) {
    /**
     * Maps message_id to the adapter position of a pending translation. The map is created empty
     * on first read through TranslationCacheSupplier and lives as long as this holder, across
     * rebinds to other messages.
     */
    val translationCache: Lazy<HashMap<String, Int>> = lazy(TranslationCacheSupplier)

    // Binds the item views anew on every access and names the first required view that is missing
    val binding: AnimatedTransformBinding
        get() {
            val itemView = this.itemView
            // missingId is set to each id just before that id is looked up, so when a lookup
            // returns null it still names that view. For example, if avatar_img and
            // cl_offical_opre are found but content_layout is absent, the exception reports
            // content_layout.
            var missingId = R.id.avatar_img
            val avatarImg = ViewFinder.find(R.id.avatar_img, itemView) as RoundedImageView?
            if (avatarImg != null) {
                missingId = R.id.cl_offical_opre
                val clOfficalOpre = ViewFinder.find(R.id.cl_offical_opre, itemView) as ConstraintLayout?
                if (clOfficalOpre != null) {
                    missingId = R.id.content_layout
                    // content_layout must be present, but it is not passed to the binding.
                    if ((ViewFinder.find(R.id.content_layout, itemView) as ConstraintLayout?) != null) {
                        missingId = R.id.content_tv
                        val contentTv = ViewFinder.find(R.id.content_tv, itemView) as EmojiTextView?
                        if (contentTv != null) {
                            missingId = R.id.iv_go
                            val ivGo = ViewFinder.find(R.id.iv_go, itemView) as AppCompatImageView?
                            if (ivGo != null) {
                                missingId = R.id.iv_vip_tag
                                val ivVipTag = ViewFinder.find(R.id.iv_vip_tag, itemView) as ImageView?
                                if (ivVipTag != null) {
                                    missingId = R.id.line_view
                                    // line_view and line_view_offical are read as plain View.
                                    // Every other lookup is cast to its expected widget type, so a
                                    // found view of another type throws ClassCastException.
                                    val lineView = ViewFinder.find<View>(R.id.line_view, itemView)
                                    if (lineView != null) {
                                        missingId = R.id.line_view_offical
                                        val lineViewOffical = ViewFinder.find<View>(R.id.line_view_offical, itemView)
                                        if (lineViewOffical != null) {
                                            missingId = R.id.profit_layout
                                            val profitLayout =
                                                ViewFinder.find(R.id.profit_layout, itemView) as LinearLayout?
                                            if (profitLayout != null) {
                                                missingId = R.id.profit_tv
                                                val profitTv = ViewFinder.find(R.id.profit_tv, itemView) as TextView?
                                                if (profitTv != null) {
                                                    missingId = R.id.time_tv
                                                    val timeTv = ViewFinder.find(R.id.time_tv, itemView) as TextView?
                                                    if (timeTv != null) {
                                                        missingId = R.id.translate_img
                                                        val translateImg =
                                                            ViewFinder.find(R.id.translate_img, itemView) as ImageView?
                                                        if (translateImg != null) {
                                                            missingId = R.id.translate_tv
                                                            val translateTv =
                                                                ViewFinder.find(R.id.translate_tv, itemView) as EmojiTextView?
                                                            if (translateTv != null) {
                                                                missingId = R.id.tv_go_des
                                                                val tvGoDes =
                                                                    ViewFinder.find(R.id.tv_go_des, itemView) as AppCompatTextView?
                                                                if (tvGoDes != null) {
                                                                    // The root itemView must be a ConstraintLayout, or
                                                                    // this cast throws ClassCastException instead of the
                                                                    // missing-view exception.
                                                                    return AnimatedTransformBinding(
                                                                        itemView as ConstraintLayout,
                                                                        avatarImg,
                                                                        clOfficalOpre,
                                                                        contentTv,
                                                                        ivGo,
                                                                        ivVipTag,
                                                                        lineView,
                                                                        lineViewOffical,
                                                                        profitLayout,
                                                                        profitTv,
                                                                        timeTv,
                                                                        translateImg,
                                                                        translateTv,
                                                                        tvGoDes,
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
                    }
                }
            }
            // getResourceName returns the full "package:type/entry" name of the missing id.
            val resourceName = itemView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

    override fun bindMessage(
        position: Int,
        message: IMMessage,
    ) {
        // If the message's payload is null, textMessage is null too. The safe calls below then
        // clear the text and treat every field as absent.
        val textMessage = message.message as TextMessage?
        val translation = textMessage?.translation
        // Each binding read below repeats the full view lookup, so one bind runs that lookup many
        // times.
        binding.contentTv.text = textMessage?.messageContent
        BaseChatHolder.setTimeText(message.time_stamp, binding.timeTv)
        BaseChatHolder.loadImage(
            message.sender_id,
            binding.avatarImg,
            binding.ivVipTag,
        )
        // Visibility is set back to true before the checks below, since a recycled holder may
        // carry state from a previous row. Any later setGone then decides the final state.
        binding.profitLayout.isVisible = true
        // Rows sent by the current user or by the selectedFilterCode sender pass the badge to
        // setGone. The user's uid is compared here as a string.
        if (message.sender_id ==
            UserFileStore.instance.uid
                .toString() ||
            message.sender_id == FilterPresets.selectedFilterCode
        ) {
            setGone(binding.profitLayout)
        }
        // An estimate of null, "" or "0" also passes the badge to setGone. Otherwise the text is
        // built from the estimate, so estimatedProfit "12" gives "+12 >".
        if (textMessage?.estimatedProfit == null || textMessage.estimatedProfit.isNullOrEmpty() ||
            textMessage.estimatedProfit == "0"
        ) {
            setGone(binding.profitLayout)
        } else {
            binding.profitTv.text = "+${textMessage.estimatedProfit} >"
        }
        // A confirmed profit replaces the estimate text and shows at full opacity: estimatedProfit
        // "12" with profit "10" reads "+10 >". Without a profit the badge is dimmed to half
        // opacity. These settings apply even after the checks above.
        if (textMessage?.profit == null || textMessage.profit.isNullOrEmpty()) {
            binding.profitLayout.alpha = 0.5f
        } else {
            binding.profitLayout.alpha = 1f
            binding.profitTv.text = "+${textMessage.profit} >"
        }
        // Both branches set every translation view, so a recycled row never shows another
        // message's translation.
        if (translation.isNullOrEmpty()) {
            binding.translateImg.setImageResource(R.drawable.ic_translate_def)
            binding.lineView.isVisible = false
            binding.translateTv.isVisible = false
        } else {
            binding.lineView.isVisible = true
            binding.translateTv.isVisible = true
            binding.translateTv.text = translation
            binding.translateImg.setImageResource(R.drawable.ic_translate_sel)
        }
        // A new listener is built on each bind so it carries this row's payload, message and
        // position.
        val textMessageClickListener =
            ChatMessageClickListener(textMessage, this, message, position, 0)
        binding.translateImg.setOnClickListener(textMessageClickListener)
        val actionClickListener = ActionClickListener(2)
        binding.profitLayout.setOnClickListener(actionClickListener)
        // isOfficial only sets the first visibility. The anchorType branches below may still pass
        // the strip to setGone.
        val isOfficial = message.sender_id == FilterPresets.selectedFilterCode
        binding.clOfficalOpre.isVisible = isOfficial
        val context = binding.clOfficalOpre.context
        // For anchorType 200 the strip shows the go label in the accent colour with a
        // ClickDispatchListener. It stays hidden for a non-official sender, because isVisible was
        // set to false above.
        if (textMessage?.anchorType == 200) {
            binding.tvGoDes.text = context.getString(R.string.str_go)
            binding.tvGoDes.setTextColor(ContextCompat.getColor(context, R.color.color_128CF0))
            binding.ivGo.setImageResource(R.drawable.ic_enter_offical)
            val clickDispatchListener =
                ClickDispatchListener(context, 5)
            binding.clOfficalOpre.setOnClickListener(clickDispatchListener)
        } else if (textMessage?.anchorType == 1 ||
            textMessage?.anchorType == 400
        ) {
            // For anchorType 1 or 400, canApply chooses the look. If it is true, the row gets the
            // accent look with ActionClickListener(3); otherwise it gets the grey colour and icon
            // with ActionClickListener(4).
            binding.tvGoDes.text = context.getString(R.string.str_verify_now)
            if (UserFileStore.instance.canApply()) {
                binding.tvGoDes.setTextColor(ContextCompat.getColor(context, R.color.color_128CF0))
                binding.ivGo.setImageResource(R.drawable.ic_enter_offical)
                val actionClickListener2 = ActionClickListener(3)
                binding.clOfficalOpre.setOnClickListener(actionClickListener2)
            } else {
                binding.tvGoDes.setTextColor(ContextCompat.getColor(context, R.color.color_9))
                binding.ivGo.setImageResource(R.drawable.ic_unenter_offical)
                val actionClickListener3 = ActionClickListener(4)
                binding.clOfficalOpre.setOnClickListener(actionClickListener3)
            }
        } else {
            // Any other anchorType, including a null payload, passes the strip to setGone, even
            // for official rows.
            setGone(binding.clOfficalOpre)
        }
    }

    /**
     * Partial refresh that updates only the profit badge and the translation views. Unlike
     * bindMessage, it does not first set the badge visible, so nothing here shows a badge that was
     * hidden before. Its badge click listener is ActionClickListener(5) rather than 2.
     */
    override fun bindPayload(
        position: Int,
        message: IMMessage,
    ) {
        val translation = (message.message as TextMessage?)?.translation
        if (message.sender_id ==
            UserFileStore.instance.uid
                .toString() ||
            message.sender_id == FilterPresets.selectedFilterCode
        ) {
            setGone(binding.profitLayout)
        }
        val textMessage = message.message as TextMessage?
        if (textMessage?.estimatedProfit == null || textMessage.estimatedProfit.isNullOrEmpty() ||
            textMessage.estimatedProfit == "0"
        ) {
            setGone(binding.profitLayout)
        } else {
            binding.profitTv.text = "+${textMessage.estimatedProfit} >"
        }
        if (textMessage?.profit == null || textMessage.profit.isNullOrEmpty()) {
            binding.profitLayout.alpha = 0.5f
        } else {
            binding.profitLayout.alpha = 1f
            val profit = textMessage.profit
            val formattedText = "+$profit >"
            binding.profitTv.text = formattedText
        }
        // A stored translation replaces the placeholder text set by ChatMessageClickListener. An
        // empty one hides the translation views and resets the icon to its default.
        if (translation.isNullOrEmpty()) {
            binding.lineView.isVisible = false
            binding.translateTv.isVisible = false
            binding.translateImg.setImageResource(R.drawable.ic_translate_def)
        } else {
            binding.lineView.isVisible = true
            binding.translateTv.isVisible = true
            binding.translateTv.text = translation
            binding.translateImg.setImageResource(R.drawable.ic_translate_sel)
        }
        binding.profitLayout.setOnClickListener(ActionClickListener(5))
    }
}
