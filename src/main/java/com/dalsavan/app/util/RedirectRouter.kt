/*
 * Dispatches a redirect by its type: dialog codes go to ErrorMessageDisplay, URLs go to an
 * external browser or the in-app web screen, and native targets go to the chat, profile, task
 * center, upload or banner screens. Unknown types or pages, and missing fields, lead to no action.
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

object RedirectRouter {
    @JvmStatic
    fun route(context: Context, pageName: String, type: String, configData: RedirectConfig) {
        when (type) {
            "dialog" -> {
                // Dialog redirect
                val popCode = configData.popCode
                if (!popCode.isNullOrEmpty()) {
                    // popCode must be numeric text, since toInt throws NumberFormatException
                    // otherwise. No message or bundle is passed, so the code alone decides what
                    // appears.
                    ErrorMessageDisplay.showErrorDialog(null, popCode.toInt(), args = null)
                }
            }
            "browser" -> {
                // Open in external browser
                val url = configData.url
                if (!url.isNullOrEmpty()) {
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse(url)
                    }
                    // ACTION_VIEW lets the system choose an app for the URL; startActivity throws
                    // ActivityNotFoundException if no app can handle it.
                    context.startActivity(intent)
                }
            }
            "web" -> {
                // Open in WebView activity
                val url = configData.url
                if (!url.isNullOrEmpty()) {
                    WebStaticActivity.Navigator.start(context, url, "")
                }
            }
            "native" -> {
                // Native redirect
                val nativeConfig = configData.nativeContent ?: return
                val uiPage = nativeConfig.uiPage
                val userId = nativeConfig.userId
                when (uiPage) {
                    "chat" -> {
                        // pageName is passed on as the source of the chat.
                        ChatActivity.ChatLauncher.startChatWithSource(context, userId.toString(), pageName)
                    }
                    "dalsavan_task_center" -> {
                        // Switches to tab index 2, then posts event 5673 with "dialog_dynamic"
                        // through the EventBus.
                        MainTabNavigator.switchTab(2)
                        EventBus.getInstance().post(Event(5673, "dialog_dynamic"))
                    }
                    "dalsavan_upload_photo" -> {
                        DynamicActivity.Companion.start(context)
                    }
                    "dalsavan_banner" -> {
                        MainTabNavigator.switchTab(3)
                    }
                    "anchor" -> {
                        UserDataActivity.startWithId(context, userId.toString(), pageName)
                    }
                }
            }
        }
    }
}
