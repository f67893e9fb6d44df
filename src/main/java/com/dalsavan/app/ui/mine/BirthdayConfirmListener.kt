/*
 * Checks the year picked in the birthday dialog and, if it passes, submits a new UserProfile whose
 * birthDay is a year-month-day string through the profile activity's presenter.
 */
package com.dalsavan.app.ui.mine

import com.dalsavan.app.entity.UserProfile
import com.dalsavan.app.presenter.ProfilePresenter
import com.dalsavan.app.ui.regist.widget.`BirthdayDialog$OnConfirmListener`
import com.dalsavan.common.ToastUtil
import com.dalsavan.social.R
import util.StringUtils

/**
 * 生日选择确认回调，出生年份需早于当前年份 18 年
 */
class BirthdayConfirmListener(
    private val currentYear: Int,
    private val activity: ProfileActivity
) : `BirthdayDialog$OnConfirmListener` {

    override fun onConfirm(year: Int, month: Int, di: Int) {
        // A year equal to currentYear - 18 is also rejected, so only years at least 19 below
        // currentYear pass.
        if (year >= currentYear - 18) {
            ToastUtil.showToastRes(R.string.str_date_error)
        } else {
            // Values below 10 go through StringUtils.prepend with "0", and 10 and above use plain
            // toString.
            val monthStr = if (month < 10) StringUtils.prepend(month, "0") else month.toString()
            val dayStr = if (di < 10) StringUtils.prepend(di, "0") else di.toString()
            val birth = String.format("%s-%s-%s", year, monthStr, dayStr)

            val userProfile = UserProfile().apply {
                birthDay = birth
            }
            (activity.presenter as? ProfilePresenter)?.apply {
                updateUserProfile(ProfilePresenter.TYPE_BIRTHDAY, userProfile)
            }
        }
    }
}
