/*
 * Shows an incoming call in one of two ways: as a floating overlay window, or, when the overlay is
 * not wanted, as a notification built after the caller's avatar is prefetched. The overlay path
 * stores the window manager and the inflated view on the LocalService rather than locally. Caller
 * details on the overlay are filled in asynchronously by CallerInfoListener. Any exception while
 * building the overlay is printed and then swallowed.
 */
package com.dalsavan.app.keeplive

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView
import app.chat.history.IMCoreManager
import com.dalsavan.imageloader.ImageLoader
import com.dalsavan.imageloader.RoundedImageView
import com.dalsavan.social.R
import io.agora.rtm.RemoteInvitation
import listener.CallerInfoListener
import app.ui.listener.ClickDispatchListener

internal class FloatingCallWindowJob(
    private val showFloatingWindow: Boolean,
    private val service: LocalService,
    private val invitation: RemoteInvitation?,
) {
    fun run() {
        if (showFloatingWindow) {
            // A null invitation yields the string "null" here, since toString on a null reference
            // returns that text.
            val callerId = invitation?.callerId.toString()
            try {
                service.windowManager = service.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val outMetrics = DisplayMetrics()
                service.windowManager?.defaultDisplay?.getMetrics(outMetrics)
                val layoutParams =
                    WindowManager.LayoutParams().apply {
                        // API 26 and up need TYPE_APPLICATION_OVERLAY for overlays; older releases
                        // use TYPE_PHONE.
                        type =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                            } else {
                                WindowManager.LayoutParams.TYPE_PHONE
                            }
                        format = PixelFormat.RGBA_8888
                        // The window takes no key focus and lets touches outside it reach whatever
                        // is underneath.
                        flags =
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        // The window is a full-width strip pinned to the top-left corner, as tall
                        // as its content.
                        width = WindowManager.LayoutParams.MATCH_PARENT
                        height = WindowManager.LayoutParams.WRAP_CONTENT
                        gravity = Gravity.START or Gravity.TOP
                        x = 0
                        y = 0
                    }
                service.floatingView =
                    (service.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                        R.layout.layout_receive_call_floating,
                        null,
                    )
                // Clicks anywhere on the view are forwarded to ClickDispatchListener.
                service.floatingView?.setOnClickListener(ClickDispatchListener(service, 0))
                service.windowManager?.addView(service.floatingView, layoutParams)
                // Start above the screen and slide down into place
                service.floatingView?.translationY =
                    -service.floatingOffsetDp.value.toFloat()
                service.floatingView?.animate()?.translationY(0f)?.setDuration(500)?.start()
                val ivAvatar =
                    service.floatingView?.findViewById<RoundedImageView>(R.id.iv_avatar)
                val tvName = service.floatingView?.findViewById<TextView>(R.id.tv_name)
                val ivBg =
                    service.floatingView?.findViewById<RoundedImageView>(R.id.iv_bg)
                // The looked-up views go to CallerInfoListener, which fills them once the caller's
                // info arrives.
                IMCoreManager
                    .getInstance()
                    .fetchUserInfo(callerId, CallerInfoListener(ivBg, ivAvatar, tvName))
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        } else {
            val callerId = invitation?.callerId.toString()
            // An unknown caller falls back to an empty image URL and the app name as the display
            // name.
            val user = IMCoreManager.getInstance().findUser(callerId)
            val imageUrl = if (user == null) "" else user.avatar
            val nickname = if (user == null) service.getString(io.agora.rtc.R.string.app_name) else user.name
            // The avatar is prefetched at 96 by 96 before CallNotificationAction is given the
            // nickname and caller id.
            ImageLoader.getInstance()
                .prefetchImage(imageUrl!!, 96, 96, CallNotificationAction(service, nickname, callerId))
        }
    }
}
