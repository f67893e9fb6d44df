/*
 * Dispatches list-row clicks by action code. The payload, source and holder arguments are cast to
 * different types for each action, so a caller must pass the matching types or the cast throws.
 */
package com.dalsavan.app.ui.mine

import android.view.View
import chat.AppConstants
import chat.TranslatableTextCallback
import chat.TranslatableTextHolder
import chat.TranslateCallback
import chat.VideoHolder
import com.dalsavan.app.entity.BlackList
import com.dalsavan.app.im.TextMessage
import com.dalsavan.app.im.VideoMessage
import com.dalsavan.app.ui.video.VideoPlayerActivity
import com.dalsavan.common.AppUtils
import com.dalsavan.common.TranslateUtils
import com.dalsavan.im.entity.IMMessage
import com.dalsavan.social.R
import com.evlato.event.Analytics
import immanager.ImManagerInstance

class ListItemClickListener(val payload: Any?, val source: Any?, val holder: Any?, val position: Int, val action: Int
) : View.OnClickListener
{
    companion object{
        const val BLACK_REMOVE = 0
        const val TRANSLATE = 1
        const val TRANS = 2
    }

    override fun onClick(v: View) {
        when(action){
            BLACK_REMOVE -> {
                // Here payload is the activity, source the BlackList entry and holder the adapter.
                val blackListActivity = payload as BlackListActivity
                val blackList = source as BlackList
                val adapter = holder as BlackListActivity.BlackListAdapter
                val position = position
                blackListActivity.presenter?.let{
                    it.removeBlackList(blackList.id)
                }
                // The row is removed from the adapter right away, without waiting for the
                // presenter's result.
                adapter.remove(position)
            }
            TRANSLATE -> {
                val tag = AppConstants.tag
                // For TRANSLATE, source is the AppConstants holder, holder the IMMessage, payload
                // the TextMessage, and position is reused as the time value.
                val chatItemHolder = source as AppConstants
                val msg = holder as IMMessage
                val textMsg = payload as TextMessage?
                val time = position
                val trans = textMsg?.translation
                // Translates only when the message has no stored translation and its message_id is
                // not yet in translatedIds. A second tap while a translation is pending therefore
                // does nothing.
                if(trans.isNullOrEmpty() && !chatItemHolder.translatedIds.value.containsKey(msg.message_id)){
                    chatItemHolder.binding().translateIcon.setImageResource(R.drawable.ic_translate_sel)
                    // Recording the id before the request starts is what blocks repeat requests
                    // for the same message.
                    chatItemHolder.translatedIds.value.put(msg.message_id, time)
                    chatItemHolder.binding().translateRow.visibility = View.VISIBLE
                    chatItemHolder.binding().messageText.visibility = View.VISIBLE
                    // Shows a placeholder text until the callback delivers the result.
                    chatItemHolder.binding().messageText.text = v.context.getString(R.string.translation)

                    var pi = AppUtils.currentLocale()
                    // Builds a language-country code, for example language "en" and country "US"
                    // give "en-US". An empty country leaves a trailing hyphen, as in "en-".
                    val translateCode = pi.language + "-" + pi.country
                    val contentTran = textMsg?.content
                    TranslateUtils.translate(contentTran, translateCode, TranslateCallback(chatItemHolder, msg, textMsg))
                    Analytics.logEvent("message_translate")
                }
            }
            TRANS -> {
                val tag = TranslatableTextHolder.tag
                val chatItemHolder = source as TranslatableTextHolder
                val msg = holder as IMMessage
                val textMsg = payload as TextMessage?
                val time = position
                val trans = textMsg?.translation
                // Same flow as TRANSLATE, but for TranslatableTextHolder with
                // TranslatableTextCallback.
                if(trans.isNullOrEmpty() && !chatItemHolder.translatedIds.value.containsKey(msg.message_id)){
                    chatItemHolder.binding().translateIcon.setImageResource(R.drawable.ic_translate_sel)
                    chatItemHolder.translatedIds.value.put(msg.message_id, time)
                    chatItemHolder.binding().translateRow.visibility = View.VISIBLE
                    chatItemHolder.binding().messageText.visibility = View.VISIBLE
                    chatItemHolder.binding().messageText.text = v.context.getString(R.string.translation)

                    var pi = AppUtils.currentLocale()
                    val translateCode = pi.language + "-" + pi.country
                    val contentTran = textMsg?.content
                    TranslateUtils.translate(contentTran, translateCode, TranslatableTextCallback(chatItemHolder, msg, textMsg))
                    Analytics.logEvent("message_translate")
                }
            }
            else -> {
                val tag = VideoHolder.tag
                // For video, source is the IMMessage, holder the VideoHolder and payload the
                // VideoMessage.
                val chatItemHolder = source as IMMessage
                val adapter = holder as VideoHolder
                val mContext = v.context
                val videoMessage = payload as VideoMessage
                VideoPlayerActivity.start(mContext, videoMessage.url)
                // After playback starts, played is set to false and the message is written back,
                // saved through the IM manager, and its row is redrawn at position.
                videoMessage.played = false
                chatItemHolder.message = videoMessage
                ImManagerInstance.getInstance().update(chatItemHolder)
                adapter.bindingAdapter?.notifyItemChanged(position)
            }
        }
    }
}
