/*
 * Checks a birthday picked in BirthdayDialog. If it passes the age check, it sends the birthday to
 * the profile presenter as a zero-padded year-month-day string.
 */
package com.dalsavan.app.ui.mine

import com.dalsavan.app.entity.UserProfile
import com.dalsavan.app.presenter.ProfilePresenter
import com.dalsavan.app.ui.regist.widget.BirthdayDialog
import com.dalsavan.common.ToastUtil
import com.dalsavan.social.R

class ProfileBirthdayListener(val currentYear: Int,
                              val profileActivity: ProfileActivity
                              ) : BirthdayDialog.OnConfirmListener{
    override fun onBirthdaySelected(year: Int, month: Int, day: Int) {
        // Rejects any year at or above currentYear - 18, so only years at least 19 below
        // currentYear get through.
        if(year >= currentYear - 18){
            ToastUtil.showRes(R.string.str_date_error)
        }else{
            // Pads month and day to two digits, so with year Y, month 3 and day 7 the result is
            // "Y-03-07".
            val monthStr = if(month < 10) "0" + month else "" + month
            val dayStr = if(day < 10) "0" + day else "" + day
            val birthday = String.format("%s-%s-%s", year, monthStr, dayStr)
            val up = UserProfile()
            up.birthDay = birthday
            // If presenter is null, the update is silently dropped.
            profileActivity.presenter?.updateProfile(ProfilePresenter.UPDATE_BIRTHDAY, up)
        }
    }
}
