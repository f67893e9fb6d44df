package com.dalsavan.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * The draw-over-other-apps permission that background work mode and keep-alive need: whether it
 * is granted, and the settings screens where the user grants it.
 */
object DangerPermission {

    fun hasOverlayPermission(context: Context): Boolean = Settings.canDrawOverlays(context)

    fun isGranted(context: Context): Boolean = Settings.canDrawOverlays(context)

    fun canRunInBackground(context: Context): Boolean = Settings.canDrawOverlays(context)

    fun checkFloatWindowPermission(context: Context): Boolean = Settings.canDrawOverlays(context)

    /** Opens the system screen where this app may be allowed to draw over other apps. */
    fun requestOverlayPermission(activity: Activity) {
        activity.startActivity(
            Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName))
        )
    }

    fun requestPermission(activity: Activity) = requestOverlayPermission(activity)

    /** This app's page in the system settings. */
    fun getSettingsIntent(context: Context): Intent =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName))
}
