package registlisteners

import android.view.View
import com.dalsavan.app.entity.BindVerifyCodeReq
import com.dalsavan.app.ui.mine.dialog.PhoneAreaCodeDialog
import com.dalsavan.app.ui.regist.RegistStepFragment
import com.dalsavan.common.ToastUtil
import shareupload.PhoneStepBinding

/**
 * The phone step's two controls. Built as (fragment, binding) it is the area-code row: it opens
 * the area-code picker once the list is loaded, or asks for the list. Built as (binding, fragment)
 * it is the get-code button: it checks the area code and number and asks for a verification code.
 */
class PhoneAreaClickListener private constructor(
    private val mode: Int,
    private val phoneBinding: PhoneStepBinding,
    private val fragment: RegistStepFragment
) : View.OnClickListener {

    constructor(fragment: RegistStepFragment, binding: PhoneStepBinding) : this(0, binding, fragment)

    constructor(binding: PhoneStepBinding, fragment: RegistStepFragment) : this(1, binding, fragment)

    override fun onClick(view: View) {
        with(fragment) {
            when (mode) {
                0 -> {
                    if (mediaList?.isNotEmpty() == true && selectedAreaCode != null) {
                        PhoneAreaCodeDialog()
                            .apply {
                                callback = {
                                    fragment.selectedAreaCode = it
                                    phoneBinding.tvAreaCode.text = it.area_code
                                }
                            }
                            .show(view.context, selectedAreaCode, mediaList)
                    } else {
                        registPresenter?.getPhoneAreaCode()
                    }
                }
                else -> {
                    val phone = phoneBinding.etPhoneNumber.text.toString().trim()
                    val countyCode = phoneBinding.tvAreaCode.text.toString().trim()
                    if (countyCode.isEmpty()) {
                        ToastUtil.show("Error: Country code missing. Please select your country.")
                    } else if (phone.isEmpty()) {
                        ToastUtil.show("Please enter your phone number")
                    } else {
                        registPresenter?.sendVerifyCode(BindVerifyCodeReq(selectedAreaCode?.area_code ?: "", phone))
                    }
                }
            }
        }
    }
}
