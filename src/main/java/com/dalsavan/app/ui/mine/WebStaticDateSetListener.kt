/*
 * Checks a picked date against a maximum year, month and day. A date that passes is formatted as
 * year-month-day with the month shifted to 1-based and is passed to the web page's
 * toSetDateCallBack function on the main thread.
 */
package com.dalsavan.app.ui.mine

import android.app.DatePickerDialog
import android.widget.DatePicker
import com.dalsavan.common.ToastUtil
import com.dalsavan.social.R
import util.StringUtils

/**
 * 获取用户选择的年/月/日并做日期校验，通过后在主线程处理所选日期
 */
class WebStaticDateSetListener(
    private val maxYear: Int,
    private val maxMonth: Int,
    private val maxDay: Int,
    private val activity: WebStaticActivity
) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(view: DatePicker?, yy: Int, mm: Int, day: Int) {
        // 日期不能晚于上限
        if (yy > maxYear || (yy == maxYear && mm > maxMonth) || (yy == maxYear && mm == maxMonth && day > maxDay)) {
            // The check compares maxMonth with the raw 0-based month, so maxMonth must be 0-based
            // too. For example, with maxMonth 5, month 6 in maxYear is rejected.
            ToastUtil.showToastRes(R.string.date_error)
            return
        }

        // DatePicker 的月份从 0 开始
        val monthStr = if (mm + 1 < 10) StringUtils.prepend(mm + 1, "0") else (mm + 1).toString()
        val dayStr = if (day < 10) StringUtils.prepend(day, "0") else day.toString()

        val date = String.format("%s-%s-%s", yy, monthStr, dayStr)

        activity.runOnUiThread {
            activity.binding?.webView?.loadUrl("javascript:toSetDateCallBack('" + date + "')")
        }
    }
}
