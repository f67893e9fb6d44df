/*
 * Keeps the presenter's pending text in step with the trimmed field content after every edit; the
 * two earlier callbacks do nothing.
 */
package app.regist.listener

import android.text.Editable
import android.text.TextWatcher
import com.dalsavan.app.ui.regist.ProfileSetupFragment
import com.dalsavan.common.AppUtils
import com.dalsavan.common.ToastUtil

class RegistTextWatcher(
    private val fragment: ProfileSetupFragment
) : TextWatcher {

    /**
     * Left empty because only the finished text is used.
     */
    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        // Empty input clears pendingText; the button state is refreshed either way.
        val text = editable.toString().trim()
        // Only non-empty input also stamps the app version name on the user bean.
        if (text.isNotEmpty()) {
            with(fragment) {
                presenter?.userBean?.setClient_version(AppUtils.getAppVersionName())
                //记录输入的内容
                presenter?.pendingText = text
            }
        } else {
            fragment.presenter?.pendingText = text
        }
        fragment.updateNextButtonState()
    }
}
