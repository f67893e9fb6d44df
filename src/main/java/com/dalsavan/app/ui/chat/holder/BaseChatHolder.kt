/*
 * Base view holder for chat message rows. Subclasses fill a row through bindMessage and
 * bindPayload, and use the shared helpers for time labels, avatars, file downloads and send
 * status. downloadFile returns a local path at once and reports the finished download later to the
 * ChatAdapter held in adapter, so that field must be set for results to reach the list.
 */
package com.dalsavan.app.ui.chat.holder

import android.annotation.SuppressLint
import android.net.Uri
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import chatholder.ImageClickListener
import app.chat.holder.UserAvatarBinder
import com.airbnb.lottie.LottieAnimationView
import com.dalsavan.app.ui.adapter.ChatAdapter
import com.dalsavan.common.FileUtils
import com.dalsavan.common.TimeUtils
import com.dalsavan.im.entity.IMMessage
import com.dalsavan.im.entity.Status
import com.dalsavan.imageloader.RoundedImageView
import download.DownloadResult
import download.DownloadTask
import app.ui.adapter.ClickHandler
import app.chat.history.IMCoreManager
import task.IResultCallback
import task.TaskCallback
import task.TaskManager
import java.io.File

abstract class BaseChatHolder<VB>(view: View) :
    RecyclerView.ViewHolder(view){

    companion object {
        const val DEFAULT_TYPE = 0

        @SuppressLint("SetTextI18n")
        fun setTimeText(time: Long?, tv: TextView) {
            // time must be non-null, or the !! throws a NullPointerException. Formatting uses the
            // HH:mm pattern with the zone string UTC+0.
            val utcTime = TimeUtils.timeStampToUTCTime(time!!, "HH:mm", timeZone = "UTC+0")
            tv.text = utcTime
        }

        fun isNonBlank(s: String?): Boolean {
            if (s.isNullOrEmpty()) return false
            // Returns true only for a non-empty path naming an existing file; a null or empty path
            // gives false without touching the file system.
            return File(s).exists()
        }

        fun loadImage(
            date: String?,
            img: RoundedImageView,
            tvName: ImageView?
        ) {
            // The user info lookup runs even for a null id; only the click handler below needs it
            // to be non-null.
            IMCoreManager.getInstance().fetchUserInfo(
                date,
                UserAvatarBinder(img, tvName)
            )
            if (date == null) return
            img.setOnClickListener(ImageClickListener(date, 0))
        }
    }

    interface HolderListener {

    }

    /**
     * Set by the holder's owner; while it is null, the safe call in downloadFile drops download
     * results.
     */
    var adapter: ChatAdapter? = null

    abstract fun bindPayload(pos: Int, data: IMMessage)

    abstract fun bindMessage(pos: Int, data: IMMessage)

    fun downloadFile(localPath: String?, remotePath: String?, message: IMMessage): String {
        // isEmptyOrBlank is true for a path whose file exists; a null path skips the cache.
        if (localPath != null && FileUtils.isEmptyOrBlank(localPath)) {
            // A cached file counts only when it is not empty; a zero-length file falls through to
            // a fresh download.
            val file = File(localPath!!)
            if (file.length() > 0) {
                return file.absolutePath
            }
        }
        remotePath?.lastIndexOf(".")
        val rootPath = itemView.context.filesDir
        // Target file in the app's private files directory, named from the message id with hyphens
        // removed, e.g. id ab-12 gives ab12.download. This path is returned whether or not a
        // download starts.
        val casheFile = File(rootPath, "${message.message_id.replace("-", "")}.download")
        // Creates the shared task manager if it does not exist yet
        TaskManager.getInstance()
        val requestList = arrayOf<Any>(message.message_id.toString())
        val callback2 = DownloadResult()
        // Tags the result with the message id, which updateFiles receives along with it.
        callback2.tags.add(requestList[0])
        val callback = object : IResultCallback<DownloadResult> {
            override fun onResult(result: DownloadResult?) {
                adapter?.updateFiles(result)
            }
        }
        if (!remotePath.isNullOrEmpty() && (remotePath.startsWith("http") || remotePath.startsWith("https"))) {
           DownloadTask(
               remotePath,
               Uri.fromFile(casheFile),
               casheFile.name,
               1,
           ).enqueue(
               TaskCallback(callback, callback2, arrayOf())
           )
        } else {
            // Without an http remote path, the tagged result is reported at once, so the adapter
            // still hears back for this message.
            callback.onResult(callback2)
        }
        return casheFile.absolutePath
    }

    fun bindStatus(
        position: Int,
        message: IMMessage,
        uploadProgressView: LottieAnimationView,
        resendBtn: ImageView
    ) {
        // The resend icon shows only for FAIL, while the sending animation plays only for SENDING.
        if (message.status === Status.SENDING) {
            uploadProgressView.setAnimation("msg_sending.json")
            uploadProgressView.setRepeatCount(Animation.INFINITE)
            uploadProgressView.playAnimation()
        } else {
            uploadProgressView.setImageDrawable(null)
            uploadProgressView.setRepeatCount(Animation.INFINITE)
            uploadProgressView.cancelAnimation()
        }
        resendBtn.visibility = if (message.status === Status.FAIL) View.VISIBLE else View.GONE
        // The handler is attached for every status and captures the position and message of this
        // bind.
        resendBtn.setOnClickListener(ClickHandler(this, position, message, 9))
    }
}
