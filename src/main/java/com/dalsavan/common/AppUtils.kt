/*
 * Reads device identity, app version, locale, connectivity and process facts through the
 * application context kept by BaseApp, so calls need BaseApp.onCreate to have run first. Several
 * readers catch exceptions and fall back to an empty string, zero or false rather than throwing.
 * The Kotlin properties hold no state; each read calls its getter again, and @JvmName gives Java
 * callers the bare names such as androidId().
 */
package com.dalsavan.common

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.LocaleList
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import com.dalsavan.app.App
import java.util.Locale

object AppUtils {
    fun getAndroidId(): String {
        return try {
            // Both a null id and any exception become an empty string, so the result is never
            // null.
            Settings.Secure.getString(BaseApp.getAppContext().contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun getAppVersionName(): String? {
        var versionName: String? = ""
        try {
            val packageManager = BaseApp.getAppContext().packageManager
            val packageName = BaseApp.getAppContext().packageName
            // Reset to null once the context is reached, so missing package info returns null,
            // while NameNotFoundException returns an empty string.
            versionName = null
            var packageInfo: PackageInfo? = null
            if (packageName != null && packageManager != null) {
                packageInfo = packageManager.getPackageInfo(packageName, 0)
            }
            if (packageInfo != null) {
                versionName = packageInfo.versionName
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            versionName = ""
        }
        return versionName
    }

    fun getAppVersionCode(): Int? {
        var versionCode: Int? = 0
        try {
            val packageManager = BaseApp.getAppContext().packageManager
            val packageName = BaseApp.getAppContext().packageName
            // Same pattern as the version name: null without package info, 0 only on
            // NameNotFoundException.
            versionCode = null
            var packageInfo: PackageInfo? = null
            if (packageName != null && packageManager != null) {
                packageInfo = packageManager.getPackageInfo(packageName, 0)
            }
            if (packageInfo != null) {
                versionCode = packageInfo.versionCode
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            versionCode = 0
        }
        return versionCode
    }

    fun getLocale(): Locale {
        // Takes the first entry of the default LocaleList; the two aliases below return this same
        // locale.
        return LocaleList.getDefault()[0]!!
    }

    fun currentLocale(): Locale = getLocale()

    fun getAppLocale(): Locale = getLocale()

    /** The device id sent to the server is the Android id. */
    fun getDeviceId(): String = getAndroidId()

    val androidId: String
        @JvmName("androidId") get() = getAndroidId()

    val appVersionName: String?
        @JvmName("appVersionName") get() = getAppVersionName()

    val networkType: String
        @JvmName("networkType") get() = getNetworkType()

    val simOperatorCode: Int
        @JvmName("simOperatorCode") get() = getSimOperatorCode()

    fun getSimOperatorCode(): Int {
        var simOperatorCode = 0
        try {
            val tm = BaseApp.getAppContext().applicationContext
                .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val simOperator = tm.simOperator
            // The first three digits of an operator string are the mobile country code, e.g.
            // "310260" gives 310; a string of three or fewer characters, or any exception, leaves
            // 0.
            if (!TextUtils.isEmpty(simOperator) && simOperator.length > 3) {
                simOperatorCode = simOperator.substring(0, 3).toInt()
            }
        } catch (e: Exception) {
        }
        return simOperatorCode
    }

    fun getNetworkType(): String {
        val connectivityManager = BaseApp.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val at = connectivityManager?.activeNetworkInfo
        // Gives "0" with no active or available network, otherwise the ConnectivityManager type
        // number as text, e.g. TYPE_WIFI gives "1".
        return if (at == null || !at.isAvailable) {
            "0"
        } else {
            at.type.toString()
        }
    }

    fun isMainProcess(app: App): Boolean {
        return try {
            val pid = android.os.Process.myPid()
            var processName = ""
            val manager = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val processInfoList = manager.runningAppProcesses
            // The main process is the one named exactly like the package, so an unmatched pid
            // (name stays empty), another process of the app, or an exception all give false.
            for (processInfo in processInfoList) {
                if (processInfo.pid == pid) {
                    processName = processInfo.processName
                    break
                }
            }
            processName == app.packageName
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
