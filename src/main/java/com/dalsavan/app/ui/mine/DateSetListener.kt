/*
 * Accepts a picked date only if it is not after the limit year2, month2, day2. It then formats the
 * date as year-MM-dd and dispatches it to WebStaticActivity on the UI thread.
 */
package com.dalsavan.app.ui.mine

import android.app.DatePickerDialog
import android.widget.DatePicker
import com.dalsavan.app.cache.DispatchRunnable
import com.dalsavan.common.ToastUtil
import com.dalsavan.social.R

class DateSetListener(
    private val year2: Int,
    private val month2: Int,
    private val day2: Int,
    private val activity: WebStaticActivity
) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
        val mon: String
        val dayStr: String
        // Compares year first, then month, then day, so the limit date itself passes; months are
        // compared before the plus one below.
        if (year > year2 || (year == year2 && month > month2) || (year == year2 && month == month2 && day > day2)) {
            ToastUtil.showRes(R.string.date_error)
            return
        } else {
            // DatePicker months are zero-based, so March arrives as 2 and is written "03"; day 7
            // becomes "07".
            if (month + 1 < 10) {
                mon = "0${month + 1}"
            } else {
                mon = "${month + 1}"
            }

            dayStr = if (day < 10) {
                "0$day"
            } else {
                "$day"
            }
        }
        val startTime = String.format("%s-%s-%s", year, mon, dayStr)
        activity.runOnUiThread(DispatchRunnable(4, activity, startTime))
    }
}
