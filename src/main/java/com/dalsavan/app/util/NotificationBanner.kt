package com.dalsavan.app.util

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalsavan.app.entity.AppMessage
import com.dalsavan.social.R

/**
 * The in-app banner for a message that arrives while the app is in front: the sender's title and
 * the message text across the top of the current screen, gone again after three seconds. A new
 * banner replaces the one showing.
 */
object NotificationBanner {
    private var bannerView: View? = null

    @JvmStatic
    fun showBanner(activity: Activity?, message: AppMessage) {
        if (activity == null) return
        dismiss()
        val decor = activity.window.decorView as ViewGroup
        val view = LayoutInflater.from(activity).inflate(R.layout.layout_notification_banner, decor, false)
        view.findViewById<TextView>(R.id.banner_title).text = message.title
        view.findViewById<TextView>(R.id.banner_content).text = message.content
        decor.addView(view)
        bannerView = view
        view.postDelayed({ if (bannerView === view) dismiss() }, 3000L)
    }

    @JvmStatic
    fun dismiss() {
        bannerView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        bannerView = null
    }
}
