/*
 * Dispatches a RedirectConfig by its type string: "dialog" shows an error dialog, "native" opens
 * an in-app page or switches a main tab, "web" opens the URL in WebStaticActivity and "browser"
 * sends it out through a VIEW intent. Unknown types and page values do nothing, as do a missing
 * nativeContent and a null or empty popCode or url.
 */
package com.dalsavan.app.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.dalsavan.app.entity.RedirectConfig
import com.dalsavan.app.ui.chat.ChatActivity
import com.dalsavan.app.ui.dynamic.DynamicActivity
import com.dalsavan.app.ui.mine.UserDataActivity
import com.dalsavan.app.ui.mine.WebStaticActivity
import com.dalsavan.common.MainTabNavigator
import com.dalsavan.common.eventbus.Event
import com.dalsavan.common.eventbus.EventBus

object RedirectHandler {

    @JvmStatic
    fun handleRedirect(context: Context, source: String, type: String, config: RedirectConfig) {
        when (type) {
            "dialog" -> {
                config.popCode?.takeUnless { it.isEmpty() }?.let {
                    // popCode must hold an integer; toInt throws NumberFormatException for any
                    // other text.
                    ErrorDialogs.showErrorDialog(null, it.toInt(), null)
                }
            }
            "native" -> {
                val nc = config.nativeContent ?: return
                val uiPage = nc.uiPage
                val userId = nc.userId
                // "anchor" and "chat" open the user's profile or a chat with that userId and the
                // source passed along; the remaining values switch a main tab or open the upload
                // screen.
                when (uiPage) {
                    "anchor" -> UserDataActivity.startWithId(context, userId.toString(), source)
                    "chat" -> ChatActivity.startChatWithSource(context, userId.toString(), source)
                    "dalsavan_banner" -> MainTabNavigator.switchTab(3)
                    "dalsavan_task_center" -> {
                        MainTabNavigator.switchTab(2)
                        // The tab switch happens first, then an event carrying the string
                        // "dialog_dynamic" is posted on the app's EventBus.
                        EventBus.getInstance().post(Event(5673, "dialog_dynamic"))
                    }
                    "dalsavan_upload_photo" -> DynamicActivity.start(context)
                }
            }
            "web" -> {
                config.url?.takeUnless { it.isEmpty() }?.let { url ->
                    WebStaticActivity.launch(context, url, "")
                }
            }
            "browser" -> {
                config.url?.takeUnless { it.isEmpty() }?.let { url ->
                    val i = Intent("android.intent.action.VIEW")
                    i.data = Uri.parse(url)
                    context.startActivity(i)
                }
            }
        }
    }
}
