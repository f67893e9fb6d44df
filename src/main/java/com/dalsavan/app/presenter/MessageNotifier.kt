/*
 * Builds a chat-message notification that opens ChatActivity when tapped. It is a Function1 so it
 * can be handed in as the callback for the sender's avatar: invoke gets that bitmap, or null, and
 * uses it as the large icon. Group messages add the group and two extra ids to the chat intent.
 */
package com.dalsavan.app.presenter

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Log
import androidx.core.app.NotificationCompat
import com.dalsavan.app.ui.chat.ChatActivity
import com.dalsavan.common.ActivityLifecycleCallback
import com.dalsavan.common.NotificationUtils
import com.dalsavan.im.entity.IMMessage
import com.dalsavan.im.entity.IMUser
import com.dalsavan.social.R

class MessageNotifier(
    val message: IMMessage,
    val context: Context,
    val user: IMUser?,
) : Function1<Bitmap?, Unit> {
    override fun invoke(bitmap: Bitmap?) {
        // A null, empty or non-numeric sender_id gives 0; "1024" gives 1024, "u1024" gives 0.
        val uid: Long = if (message.sender_id == null || message.sender_id?.isEmpty() == true) {
            0
        } else {
            if (TextUtils.isDigitsOnly(message.sender_id)) message.sender_id?.toLong()
                ?: 0 else 0L
        }
        val intent: Intent?
        if (!message.group_id.isNullOrEmpty()) {
            Log.d("MainPresenter", "notifyMessage: 2222,uid:$uid,group_id:${message.group_id},userFakeId:${message.user_fake_id},shadowAnchorId:${message.shadow_anchor_id}")
            intent = Intent(context, ChatActivity::class.java)
            intent.putExtra("uid", uid)
            intent.putExtra("groupId", message.group_id)
            intent.putExtra("userFakeId", message.user_fake_id)
            intent.putExtra("shadowAnchorId", message.shadow_anchor_id)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("source", "out_notice")
        } else {
            Log.d("MainPresenter", "notifyMessage: 1111,uid:$uid")
            intent = Intent(context, ChatActivity::class.java)
            intent.putExtra("uid", uid)
            intent.putExtra("source", "out_notice")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // Both branches end with the same uid, source and new-task flag.
        intent.putExtra("uid", uid)
        intent.putExtra("source", "out_notice")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        // A request code from the current time gives each notification its own PendingIntent
        // instead of reusing an earlier one with its old extras.
        val contextIntent: PendingIntent? = PendingIntent.getActivity(
            context, System.currentTimeMillis().toInt(), intent, PendingIntent.FLAG_IMMUTABLE
        )
        val builder = NotificationCompat.Builder(context, "message").apply {
            setSmallIcon(R.drawable.icon_notification_launcher)
            setLargeIcon(bitmap ?: BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
            // Falls back to the app_name string when the user is unknown.
            setContentTitle(user?.name ?: context.getString(io.agora.rtc.R.string.app_name))
            setContentText(message.message?.short_content())
            setContentIntent(contextIntent) // 设置点击通知后的操作
            setAutoCancel(true)
            setShowWhen(true)
            setCategory("msg")
            // 1, 1 and -1 are NotificationCompat's VISIBILITY_PUBLIC, PRIORITY_HIGH and
            // DEFAULT_ALL.
            setVisibility(1)
            setPriority(1)
            setDefaults(-1)
        }
        val senderId = message.sender_id
        // The notification is posted only while the app is in the background, and only for a
        // numeric sender id, whose Long hash (the id itself within Int range) is its id.
        if (ActivityLifecycleCallback.inBackground && !senderId.isNullOrEmpty() && TextUtils.isDigitsOnly(
                senderId
            )
        ) {
            // Keyed by sender, so a newer message replaces that sender's earlier notification.
            NotificationUtils.showNotification(
                uid.hashCode(), builder.build()
            )
        }
    }
}
