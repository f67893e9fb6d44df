/*
 * Handles the result of checking the current phone. On success it moves BindUserPhoneActivity to
 * step 2, keeps the check's extra, clears both inputs and retitles the screen for adding a number.
 */
package com.dalsavan.app.ui.mine

import android.widget.EditText
import android.widget.TextView
import com.dalsavan.app.entity.CurrentPhoneCheck
import com.dalsavan.common.ToastUtil
import com.dalsavan.social.R

internal class CurrentPhoneCheckHandler(private val activity: BindUserPhoneActivity) :
    (CurrentPhoneCheck?) -> Unit {

    override fun invoke(check: CurrentPhoneCheck?) {
        // A null result only shows a toast and leaves step and inputs untouched.
        if (check == null) {
            ToastUtil.show("check failed")
            return
        }
        val act = activity
        act.step = 2
        act.currentExtra = check.extra
        (act.binding.phoneInput as EditText).setText("")
        (act.binding.codeInput as EditText).setText("")
        (act.binding.titleView as TextView).setText(act.getString(R.string.add_a_phone_number))
    }
}
