/*
 * Routes taps from chat rows and the black list into one of four branches, picked by kind, with
 * payload, owner and item cast to different types in each branch. The two translate branches mark
 * the message in the holder's pending map, show a placeholder under the text, and pass
 * TranslateUtils a callback that later clears the mark and stores the result. The video branch
 * opens the player and saves the message as no longer blurred. The last branch removes a
 * black-list entry through both the presenter and the adapter. A listener built with the wrong
 * types for its kind throws ClassCastException when clicked.
 */
package app.chat.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.chat.history.IMCoreManager
import com.dalsavan.app.entity.BlackList
import com.dalsavan.app.im.TextMessage
import com.dalsavan.app.im.VideoMessage
import com.dalsavan.app.presenter.BlackListNoUIPresenter
import com.dalsavan.app.ui.mine.BlackListActivity
import com.dalsavan.app.ui.video.VideoPlayerActivity
import com.dalsavan.common.AppUtils
import com.dalsavan.common.TranslateUtils
import com.dalsavan.im.entity.IMMessage
import com.dalsavan.social.R
import com.evlato.event.Analytics

/**
 * Shared click handler. [kind] selects the action: 0 and 1 translate a text message,
 * 2 plays a video message, anything else removes an entry from the black list.
 */
class ChatMessageClickListener(
    val payload: Any?,
    val owner: Any,
    val item: Any,
    val position: Int,
    val kind: Int,
) : View.OnClickListener {
    /**
     * Video rows use this form. It fixes kind at 2 and takes item before owner, the reverse of the
     * primary constructor's order.
     */
    constructor(
        payload: VideoMessage,
        item: IMMessage,
        owner: VideoMessageHolder,
        position: Int,
    ) : this(payload, owner, item, position, 2)

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val holder = owner as TextMessageViewHolder
                val message = item as IMMessage
                val textMessage = payload as TextMessage?
                if (textMessage?.translation.isNullOrEmpty()) {
                    val translationCache = holder.translationCache
                    // A message id in the cache means its translation is already running
                    if (!translationCache.value.containsKey(message.message_id)) {
                        holder.binding.translateImg.setImageResource(R.drawable.ic_translate_sel)
                        // The stored value is the adapter position passed at construction.
                        // TextTranslateCallback removes the entry when the result arrives, which
                        // allows another tap to start a new request.
                        translationCache.value[message.message_id] = position
                        holder.binding.lineView.visibility = View.VISIBLE
                        holder.binding.translateTv.visibility = View.VISIBLE
                        holder.binding.translateTv.text = view.context.getString(R.string.translation)
                        val locale = AppUtils.currentLocale()
                        // Builds a tag such as "en-US" from language "en" and country "US".
                        val language = "${locale.language}-${locale.country}"
                        TranslateUtils.translate(
                            textMessage?.messageContent,
                            language,
                            TextTranslateCallback(holder, message, textMessage),
                        )
                        Analytics.logEvent("message_translate")
                    }
                }
            }

            1 -> {
                // Same steps as kind 0, but on a TextMessageHolder, using its lazyHelper map and a
                // VideoTranslateCallback.
                val holder = owner as TextMessageHolder
                val message = item as IMMessage
                val textMessage = payload as TextMessage?
                if (textMessage?.translation.isNullOrEmpty()) {
                    val lazyHelper = holder.lazyHelper
                    // A message id in the cache means its translation is already running
                    if (!lazyHelper.value.containsKey(message.message_id)) {
                        holder.binding.translateImg.setImageResource(R.drawable.ic_translate_sel)
                        lazyHelper.value[message.message_id] = position
                        holder.binding.lineView.visibility = View.VISIBLE
                        holder.binding.translateTv.visibility = View.VISIBLE
                        holder.binding.translateTv.text = view.context.getString(R.string.translation)
                        val locale = AppUtils.currentLocale()
                        val language = "${locale.language}-${locale.country}"
                        TranslateUtils.translate(
                            textMessage?.messageContent,
                            language,
                            VideoTranslateCallback(holder, message, textMessage),
                        )
                        Analytics.logEvent("message_translate")
                    }
                }
            }

            2 -> {
                val message = item as IMMessage
                val holder = owner as VideoMessageHolder
                val videoMessage = payload as VideoMessage
                VideoPlayerActivity.start(view.context, videoMessage.mediaUrl)
                // Clearing blurred and writing the payload back into the message before
                // syncMessage keeps the unblurred state for later binds.
                videoMessage.blurred = false
                message.setMessage(videoMessage)
                IMCoreManager.instance.syncMessage(message)
                // bindingAdapterPosition is NO_POSITION once the holder is no longer bound to an
                // adapter, and the refresh is skipped then. Otherwise the row redraws with the new
                // state.
                val adapterPosition = holder.bindingAdapterPosition
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    holder.bindingAdapter?.notifyItemChanged(adapterPosition)
                }
            }

            else -> {
                val blackListActivity = payload as BlackListActivity
                val blackList: BlackList = owner as BlackList
                val blackListAdapter: BlackListActivity.BlackListAdapter =
                    item as BlackListActivity.BlackListAdapter
                (blackListActivity.presenter as BlackListNoUIPresenter?)?.removeBlackList(blackList.id)
                blackListAdapter.remove(position)
            }
        }
    }
}
