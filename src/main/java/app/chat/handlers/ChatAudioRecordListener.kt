/*
 * Sends a finished voice recording as an AudioMessage through the chat presenter. Recordings with
 * zero duration or a missing file are dropped, and a null presenter sends nothing.
 */
package app.chat.handlers

import com.dalsavan.app.im.AudioMessage
import com.dalsavan.app.presenter.ChatPresenter
import com.dalsavan.app.ui.chat.ChatActivity
import com.dalsavan.app.ui.view.AudioRecordView
import java.io.File

class ChatAudioRecordListener(private val activity: ChatActivity) : AudioRecordView.AudioRecordListener {

override fun startAudioRecord() = Unit

override fun recordFinish(duration: Long, file: File) {
if (duration > 0 && file.exists()) {
val audioMessage = AudioMessage().apply {
audioDuration = duration
filePath = file.absolutePath
}
(activity.presenter as ChatPresenter?)?.sendMessage(audioMessage,null, 6)
}
}
}
