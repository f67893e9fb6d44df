/*
 * Download callback that runs only for successful downloads. It takes the first download key as a
 * message id and looks that message up in the holder's adapter. It then writes the downloaded
 * file's path into the media field that fits the message type and syncs the message through
 * IMCoreManager.
 */
package app.chat.holder

import app.chat.history.IMCoreManager
import download.DownloadResult
import com.dalsavan.app.im.AudioMessage
import com.dalsavan.app.im.BlurImageMessage
import com.dalsavan.app.im.ImageMessage
import com.dalsavan.app.im.VideoMessage
import com.dalsavan.app.ui.adapter.ChatAdapter
import com.dalsavan.app.ui.chat.holder.BaseChatHolder
import com.dalsavan.common.LogUtils
import com.dalsavan.download.listener.DownLoadManagerListener

class MessageFileUpdater(val holder: BaseChatHolder<*>) : DownLoadManagerListener {
    override fun onDownloadFinished(result: DownloadResult) {
        if (result.success) {
            val m = result.keys[0] as String
            val filePath = result.file?.absolutePath
            val item =
                (holder.bindingAdapter as ChatAdapter?)?.findMessageById(m)
            if (item != null) {
                val customMessage = item.message
                when (customMessage) {
                    is ImageMessage -> {
                        customMessage.filePath = filePath
                        LogUtils.e("updateMessageLocalFile cusM=$filePath")

                    }

                    is VideoMessage -> {
                        customMessage.filePath = filePath
                    }

                    is AudioMessage -> customMessage.filePath = filePath
                    is BlurImageMessage -> customMessage.imgUrl = filePath
                    else -> {}
                }
                // Message types outside the when are still synced, unchanged.
                IMCoreManager.getInstance().syncMessage(item)
            }
        }
    }
}
