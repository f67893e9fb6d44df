/*
 * Small helpers for connectivity, an age derived from a birth date string and ViewPager2 indicator
 * binding, reading the app context from BaseApp where one is needed.
 */
package com.dalsavan.common

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.viewpager2.widget.ViewPager2
import java.util.Calendar
import net.lucode.hackware.magicindicator.MagicIndicator

object CommonUtils {
    fun hasInternetCapability(): Boolean {
        val connectivityManager = BaseApp.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capability = NetworkCapabilities.NET_CAPABILITY_VALIDATED
        val activeNetwork = connectivityManager.activeNetwork
        val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
        // The network counts only when the system has validated it; missing capabilities give
        // false.
        return networkCapabilities!=null && networkCapabilities.hasCapability(capability)
    }

    fun calculateAge(ageStr: String?): Int {
        // 如果输入为空或无效，默认为23岁
        if (ageStr.isNullOrEmpty() || !ageStr.contains("-")) {
            return 23
        }

        try {
            // 分割日期字符串
            val parts = ageStr.split("-")
            // Only the year before the first dash is read, and one is added to it, so the result
            // is current year minus birth year minus one; a non-numeric year goes to the catch and
            // yields 23.
            val birthYear = parts[0].toInt() + 1

            // 获取当前年份
            val currentYear = Calendar.getInstance().get(Calendar.YEAR)

            // 简单计算年龄（仅基于年份）
            return currentYear - birthYear
        } catch (e: Exception) {
            e.printStackTrace()
            // 解析错误时返回默认年龄
            return 23
        }
    }

    fun isNetworkConnected(): Boolean = hasInternetCapability()

    fun getAge(birthday: String?): Int = calculateAge(birthday)

    /** Keeps the indicator on the pager's page as the user swipes. */
    fun indicatorBindViewPager2(viewPager: ViewPager2, indicator: MagicIndicator?) {
        // Each call registers a new callback, so binding the same pager twice forwards every page
        // event twice.
        viewPager.registerOnPageChangeCallback(IndicatorPageChangeListener(indicator))
    }
}
