/*
 * Handles a tap on one of two gender options on the profile setup screen. It records a gender code
 * on the presenter's user bean, marks the tapped option as selected and the other as not, and then
 * refreshes the next button.
 */
package app.regist.listener

import android.view.View
import app.support.WebBinding
import com.dalsavan.app.ui.regist.ProfileSetupFragment

class GenderClickListener(
    private val fragment: ProfileSetupFragment,
    private val genderBinding: WebBinding,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        with(fragment) {
            when (mode) {
                //选中第一个选项，性别值为 3
                0 -> {
                    presenter?.userBean?.setGender(3)
                    genderBinding.second.isSelected = true
                    genderBinding.third.isSelected = false
                }
                //其余情况选中第二个选项，性别值为 2
                else -> {
                    presenter?.userBean?.setGender(2)
                    genderBinding.second.isSelected = false
                    genderBinding.third.isSelected = true
                }
            }
            // This runs even when presenter or userBean is null, so the button state is rechecked
            // after each change to the selection views.
            updateNextButtonState()

        }
    }
}
