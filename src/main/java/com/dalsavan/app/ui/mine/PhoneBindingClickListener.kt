/*
 * Handles the clicks on the phone binding screen with one listener class, choosing the action from
 * the clickType fixed at construction. It reads and writes the activity's binding, area-code
 * fields and presenter directly, so it only works after the activity's bindings exist. Sending a
 * code and binding a phone both join the area code and the number text before calling the
 * presenter.
 */
package com.dalsavan.app.ui.mine

import android.view.View
import com.dalsavan.app.ui.mine.dialog.PhoneAreaCodeDialog
import com.dalsavan.app.ui.view.AppAlertDialog
import com.dalsavan.social.R

class PhoneBindingClickListener(
    private val activity: PhoneBindingActivity,
    private val clickType: Int
) : View.OnClickListener {

    /**
     * Values 0 to 4 select a branch in onClick. Any other value falls to the final branch, which
     * submits the bind request.
     */
    companion object {
        const val DEFAULT_CODE = 0
        const val CHANGE_COUNTRY_CODE = 1
        const val CLICK_UNBIND_PHONE = 2
        const val CLICK_FINISH_SELF = 3
        const val CLICK_SEND_CODE = 4
    }

    override fun onClick(v: View) {
        when(clickType) {
            DEFAULT_CODE -> {
                val dialog = PhoneAreaCodeDialog().apply {
                    callback = PhoneAreaCodeSelector(this@PhoneBindingClickListener.activity)
                }
                dialog.show(v.context, activity.selectedAreaCode, activity.areaCodeList)
            }
            CHANGE_COUNTRY_CODE -> {
                val dialog = PhoneAreaCodeDialog().apply {
                    callback = PhoneAreaSelectLambda(this@PhoneBindingClickListener.activity)
                }
                dialog.show(v.context, activity.selectedAreaCode, activity.areaCodeList)
            }
            CLICK_UNBIND_PHONE -> {
                with(activity) {
                    // The text of topRightSize is formatted into the unbind message, and
                    // confirming runs UnbindPhoneAction.
                    AppAlertDialog.Builder().setMessage(
                        getString(
                            R.string.str_unbind_phone_tip,
                            binding.topRightSize.text.toString()
                        )
                    )
                        .setConfirm(getString(R.string.str_unbind))
                        .setCancel(getString(R.string.str_not_now))
                        .setConfirmClickListener(UnbindPhoneAction(this))
                        .create(this)
                }
            }
            CLICK_SEND_CODE -> {
                activity.run {
                    // topLeftSize is cleared first, so stale text there is gone before the new
                    // request.
                    binding.topLeftSize.text = ""
                    val areaCode = binding.bottomRightCorner.text.toString()
                    val phoneNum = binding.topEdge.text.toString()
                    // Both parts must be non-empty. For area code 44 and number 7700, the sent
                    // value is 447700, with no separator.
                    if (areaCode.isNotEmpty() && phoneNum.isNotEmpty()) {
                        showLoadingDialog()
                        mPresenter?.let {
                            it.accountModel.sendVerifyCode(areaCode + phoneNum, it.SendVerifyCodeObserver())
                        }
                    }
                }
            }
            CLICK_FINISH_SELF -> {
                activity.finish()
            }
            else -> {
                activity.run {
                    binding.topLeftSize.text = ""
                    val areaCode = binding.bottomRightCorner.text.toString()
                    val phoneNum = binding.topEdge.text.toString()
                    val verifyCode = binding.leftEdge.text.toString()
                    // All three fields must be non-empty; otherwise the click does nothing and no
                    // loading dialog is shown.
                    if (areaCode.isNotEmpty() && phoneNum.isNotEmpty() && verifyCode.isNotEmpty()) {
                        showLoadingDialog()
                        mPresenter?.bindPhone(areaCode + phoneNum, verifyCode)
                    }
                }
            }
        }
    }


}
