/*
 * Turns millisecond counts into display strings, either as durations split into days, hours,
 * minutes and seconds or as dates formatted with SimpleDateFormat. The duration formatters each
 * repeat the same divisions by 86,400,000, 3,600,000, 60,000 and 1,000. They differ in whether
 * whole days are shown, dropped or folded into hours, and in how zero hours are written. The
 * one-line aliases near the end all forward to formatElapsed, formatTimeOfDay, splitTime,
 * formatRelativeTime or formatDate.
 */
package com.dalsavan.common

import android.text.TextUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object TimeUtils {
    /**
     * Example: 90,061,000 ms is 1 day, 1 h, 1 min and 1 s, and gives "1 day  01:01:01" with two
     * spaces. 3,723,000 ms has no whole day and gives "01:02:03". Leftover milliseconds are
     * truncated, not rounded.
     */
    fun formatElapsed(times: Long): String {
        val days = times / (1000 * 60 * 60 * 24)
        val remaining = times - days * (1000 * 60 * 60 * 24)
        val hours = remaining / (1000 * 60 * 60)
        val remaining2 = remaining - hours * (1000 * 60 * 60)
        val minutes = remaining2 / (1000 * 60)
        val seconds = (remaining2 - minutes * (1000 * 60)) / (1000)

        // Hours stay below 24 because whole days were taken out first. Values below 10 are padded
        // to two digits.
        val hoursStr = if (hours == 0.toLong()) {
            "00"
        } else if (hours < 10) {
            "0$hours"
        } else {
            hours.toString() + ""
        }
        val minutesStr = if (minutes < 10) {
            "0$minutes"
        } else {
            minutes.toString() + ""
        }
        val secondsStr = if (seconds < 10) {
            "0$seconds"
        } else {
            seconds.toString() + ""
        }
        val timeStr = if (days == 0.toLong()) {
            "$hoursStr:$minutesStr:$secondsStr"
        } else {
            "$days day  $hoursStr:$minutesStr:$secondsStr"
        }

        return timeStr
    }

    fun formatTimeOfDay(times: Long): String {
        // Whole days are discarded, so 90,000,000 ms (25 hours) shows as "01:00:00".
        val remaining = times - (times / (1000 * 60 * 60 * 24)) * (1000 * 60 * 60 * 24)
        val hours = remaining / (1000 * 60 * 60)
        val remaining2 = remaining - hours * (1000 * 60 * 60)
        val minutes = remaining2 / (1000 * 60)
        val seconds = (remaining2 - minutes * (1000 * 60)) / (1000)

        // Zero hours give an empty string, which drops the hour field from the result. For
        // example, 125,000 ms gives "02:05" while 3,723,000 gives "01:02:03".
        val hoursStr = if (hours == 0.toLong()) {
            ""
        } else if (hours < 10) {
            "0$hours"
        } else {
            hours.toString() + ""
        }
        val minutesStr = if (minutes < 10) {
            "0$minutes"
        } else {
            minutes.toString() + ""
        }
        val secondsStr = if (seconds < 10) {
            "0$seconds"
        } else {
            seconds.toString() + ""
        }
        val timeStr = "${if (!TextUtils.isEmpty(hoursStr)) "$hoursStr:" else ""}$minutesStr:$secondsStr"
        return timeStr
    }

    /**
     * Same split as formatTimeOfDay, but hours are kept as "00" when zero. For example, 125,000 ms
     * gives ["00", "02", "05"]. Whole days are discarded.
     */
    fun splitTime(times: Long): Array<String?> {
        val remaining = times - (times / (1000 * 60 * 60 * 24)) * (1000 * 60 * 60 * 24)
        val hours = remaining / (1000 * 60 * 60)
        val remaining2 = remaining - hours * (1000 * 60 * 60)
        val minutes = remaining2 / (1000 * 60)
        val seconds = (remaining2 - minutes * (1000 * 60)) / (1000)

        val hoursStr = if (hours == 0.toLong()) {
            "00"
        } else if (hours < 10) {
            "0$hours"
        } else {
            hours.toString() + ""
        }
        val minutesStr = if (minutes < 10) {
            "0$minutes"
        } else {
            minutes.toString() + ""
        }
        val secondsStr = if (seconds < 10) {
            "0$seconds"
        } else {
            seconds.toString() + ""
        }
        return arrayOf(hoursStr, minutesStr, secondsStr)
    }

    /**
     * Hours are not capped at 24 and no field is padded. For example, 90,061,000 ms gives "25时 1分
     * 1秒".
     */
    fun formatChineseDuration(times: Long): String {
        val hours = times / (1000 * 60 * 60)
        val remaining = times - hours * (1000 * 60 * 60)
        val minutes = remaining / (1000 * 60)
        val seconds = (remaining - minutes * (1000 * 60)) / (1000)
        return "${hours}时 ${minutes}分 ${seconds}秒"
    }

    /**
     * Compares calendar year and day in UTC, not the device zone, and always prints the time as
     * 24-hour HH:mm in UTC. A time today gets an AM or PM prefix chosen by the hour, so 13:05 UTC
     * today gives "PM 13:05". The previous day in the same year gives "Yesterday 13:05". Anything
     * else gives MM/dd/yyyy followed by HH:mm.
     */
    fun formatRelativeTime(timestamp: Long): String {
        // 获取当前时间(UTC)
        val now = Calendar.getInstance()
        now.timeZone = TimeZone.getTimeZone("UTC")
        now.timeInMillis = System.currentTimeMillis()
        now[Calendar.MILLISECOND] = 0

        // 将传递过来的时间戳转为calendar格式(UTC)
        val target = Calendar.getInstance()
        target.timeZone = TimeZone.getTimeZone("UTC")
        target.timeInMillis = timestamp
        target[Calendar.MILLISECOND] = 0

        // 时分格式(UTC)
        val simpleDateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")

        // 判断是否是今天
        if (target[Calendar.YEAR] == now[Calendar.YEAR] && target[Calendar.DAY_OF_YEAR] == now[Calendar.DAY_OF_YEAR]) {
            // 如果是今天并且处于AM模式 则添加AM
            return if (target[Calendar.HOUR_OF_DAY] >= 0 && target[Calendar.HOUR_OF_DAY] < 12) {
                "AM ${simpleDateFormat.format(target.time)}"
            } else {
                // 如果是今天并且处于PM模式 则添加PM
                "PM ${simpleDateFormat.format(target.time)}"
            }
        }

        // 判断是否是昨天
        if (target[Calendar.YEAR] == now[Calendar.YEAR] && target[Calendar.DAY_OF_YEAR] == now[Calendar.DAY_OF_YEAR] - 1) {
            return "Yesterday ${simpleDateFormat.format(target.time)}"
        }

        // 非今天和昨天的情况 显示MM/dd/yyyy及时分
        val sdf = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        return "${sdf.format(target.time)} ${simpleDateFormat.format(target.time)}"
    }

    fun formatDate(
        millis: Long,
        pattern: String,
        locale: Locale = Locale.getDefault(),
        timeZoneId: String? = null
    ): String {
        // An empty pattern falls back to year-month-day. A null or empty zone id leaves the
        // formatter on the device's default zone, and an id Java does not recognise gives GMT.
        val format = pattern.ifEmpty { "yyyy-MM-dd" }
        val date = Date(millis)
        return SimpleDateFormat(format, locale).apply {
            if (!timeZoneId.isNullOrEmpty()) {
                timeZone = TimeZone.getTimeZone(timeZoneId)
            }
        }.format(date)
    }

    fun formatDateTime(millis: Long): String {
        return formatDate(millis, "yyyy-MM-dd HH:mm:ss")
    }

    /**
     * Matches the pattern formatDateTime uses.
     */
    const val DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss"

    @JvmStatic
    fun splitHourMinuteSecond(millis: Long): Array<String?> = splitTime(millis)

    /**
     * The moment a list was built, for the rows that show times against it.
     */
    private var baseTime: Long = 0L

    fun setBaseTime(millis: Long) {
        baseTime = millis
    }

    /** A row time: today, yesterday or the date, as formatRelativeTime gives it. */
    fun formatTime(timestamp: Long): String = formatRelativeTime(timestamp)

    /**
     * Takes the pattern first, unlike the next overload, which takes millis first and an optional
     * zone id.
     */
    fun formatTime(pattern: String, millis: Long): String = formatDate(millis, pattern)

    fun formatTime(millis: Long, pattern: String, timeZone: String? = null): String =
        formatDate(millis, pattern, timeZoneId = timeZone)

    /**
     * Formats in the given zone. With a null zone it uses the device's default zone, not UTC.
     */
    fun timeStampToUTCTime(millis: Long, pattern: String, timeZone: String? = null): String =
        formatDate(millis, pattern, timeZoneId = timeZone)

    /** A duration in milliseconds as formatTimeOfDay gives it, e.g. 65000 gives "01:05". */
    fun formatDuration(millis: Long): String = formatTimeOfDay(millis)

    fun formatDuration(millis: Int): String = formatTimeOfDay(millis.toLong())

    /** A countdown in milliseconds as formatElapsed gives it. */
    fun formatCountdown(millis: Long): String = formatElapsed(millis)
}
