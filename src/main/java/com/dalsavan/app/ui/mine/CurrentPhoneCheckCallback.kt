/*
 * Handles the check of the currently bound phone. A null result only shows a toast. Otherwise the
 * bind activity switches to mode 2, stores the result's extra as phone, clears both input fields
 * and relabels seventhView with the add-number text.
 */
package com.dalsavan.app.ui.mine

import android.widget.EditText
import android.widget.TextView
import com.dalsavan.app.entity.CurrentPhoneCheck
import com.dalsavan.common.ToastUtil
import com.dalsavan.social.R

/**
 * 当前绑定号码的校验回调
 */
class CurrentPhoneCheckCallback(
    private val activity: BindUserPhoneActivity
) : (CurrentPhoneCheck?) -> Unit {

    override fun invoke(bean: CurrentPhoneCheck?) {
        if (bean == null) {
            ToastUtil.showToast("check failed")
        } else {
            // 校验成功，切换为添加新号码模式
            activity.mode = 2
            activity.phone = bean.getExtra()

            // 清空输入框并更新文字
            (activity.binding.secondView as EditText).setText("")
            (activity.binding.fourthView as EditText).setText("")

            val addStr = activity.getString(R.string.add_a_phone_number)
            (activity.binding.seventhView as TextView).text = addStr
        }
    }
}
