/*
 * Serves two buttons on the phone step of profile setup, and the public constructor used picks
 * which one. Mode 0 shows the area code picker when codes are loaded and otherwise asks the
 * presenter to fetch them. Mode 1 checks the country code and phone fields, then asks the
 * presenter to send a verification code.
 */
package app.regist.listener

import android.view.View
import com.dalsavan.app.entity.BindVerifyCodeReq
import com.dalsavan.app.ui.mine.dialog.PhoneAreaCodeDialog
import com.dalsavan.app.ui.regist.ProfileSetupFragment
import com.dalsavan.common.ToastUtil
import app.ui.binding.LayoutBindings

class RegistClickListener private constructor(
    private val mode: Int,
    private val phoneBinding: LayoutBindings,
    private val fragment: ProfileSetupFragment
) : View.OnClickListener {

    /**
     * Argument order picks the mode: (binding, fragment) gives mode 1, sending the code.
     */
    constructor(
        binding: LayoutBindings,
        fragment: ProfileSetupFragment
    ) : this(mode = 1, binding, fragment)

    /**
     * (fragment, binding) gives mode 0, the area code picker.
     */
    constructor(
        fragment: ProfileSetupFragment,
        binding: LayoutBindings
    ) : this(mode = 0, binding, fragment)

    override fun onClick(view: View) {
        with(fragment) {
            when (mode) {
                0 -> {
                    // The picker needs both a non-empty list and a current areaCode; if either is
                    // missing, codes are fetched instead and no dialog is shown.
                    if (items?.isNotEmpty() == true && areaCode != null) {
                        PhoneAreaCodeDialog()
                            .apply {
                                // The picked code replaces fragment.areaCode and is written to
                                // senaryView, which mode 1 reads back as its country code check.
                                callback = {
                                    fragment.areaCode = it
                                    phoneBinding.senaryView.text = it.area_code
                                }
                            }
                            .show(view.context, areaCode, items)
                    } else {
                        presenter?.getPhoneAreaCode()
                    }
                }
                //发送验证码
                1 -> {
                    val phone = phoneBinding.tertiaryView.text.toString().trim()
                    val countyCode = phoneBinding.senaryView.text.toString().trim()
                    if (countyCode.isEmpty()) {
                        ToastUtil.show("Error: Country code missing. Please select your country.")
                    } else if (phone.isEmpty()) {
                        ToastUtil.show("Please enter your phone number")
                    } else {
                        // The request takes the code from fragment.areaCode, not from the text
                        // checked above, and falls back to an empty code when areaCode is null.
                        presenter?.sendVerifyCode(BindVerifyCodeReq(areaCode?.area_code ?: "", phone))
                    }
                }
            }
        }
    }
}
