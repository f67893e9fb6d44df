/*
 * Turns a recording into an AudioMessage that carries the duration and the file's absolute path,
 * and hands it to the chat presenter. The start callback returns Unit and does nothing.
 */
package chatui

import com.dalsavan.app.presenter.ChatPresenter
import com.dalsavan.app.im.AudioMessage
import com.dalsavan.app.ui.chat.ChatActivity
import com.dalsavan.app.ui.view.AudioRecordView
import java.io.File

/**
 * Sends a finished recording as an audio message; empty or missing recordings are dropped.
 */
class ChatRecordListener(private val activity: ChatActivity) : AudioRecordView.AudioRecordListener {
    override fun startAudioRecord() = Unit

    override fun recordFinish(duration: Long, file: File) {
        if (duration > 0 && file.exists()) {
            val audioMessage = AudioMessage()
            audioMessage.audioDuration = duration
            audioMessage.filePath = file.absolutePath
            (activity.presenter as ChatPresenter?)?.sendMessage(audioMessage)
        }
    }
}
