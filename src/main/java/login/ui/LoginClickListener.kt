/*
 * Handles clicks in the account login dialog, with the constructor's action code choosing the
 * behaviour. Action 0 closes the dialog, and 1 toggles the password field between hidden and
 * visible text. Any other value checks the entered id and password and starts an account login
 * through the hosting activity's presenter.
 */
package login.ui

import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.dalsavan.app.presenter.LoginPresenter
import com.dalsavan.app.ui.login.AccountLoginDialog
import com.dalsavan.common.ToastUtil
import com.dalsavan.social.R
import com.evlato.event.Analytics

class LoginClickListener(val dialog: AccountLoginDialog, val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                dialog.dismissDialog()
            }
            1 -> {
                // The view's selected state holds the toggle, so each click flips it and the
                // branch below follows the new state: selected shows the open-eye icon and plain
                // text.
                v.isSelected = !v.isSelected
                if (v.isSelected) {
                    (dialog.binding?.tertiaryView as ImageView?)?.setImageResource(R.drawable.ic_login_account_eye_open)
                    (dialog.binding?.senaryView as EditText?)?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                } else {
                    (dialog.binding?.tertiaryView as ImageView?)?.setImageResource(R.drawable.ic_login_account_eye_off)
                    (dialog.binding?.senaryView as EditText?)?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                }
            }
            else -> {
                val id = (dialog.binding?.quinaryView as EditText?)?.text?.toString()
                val pwd = (dialog.binding?.senaryView as EditText?)?.text?.toString()
                // Null and empty fields both count as missing, and in that case the dialog stays
                // open.
                if (id.isNullOrEmpty() || pwd.isNullOrEmpty()) {
                    ToastUtil.showToast(R.string.id_or_pwd_not_empty)
                } else {
                    val loginActivity = dialog.loginActivity
                    if (loginActivity != null) {
                        loginActivity.showLoadingDialog()
                        (loginActivity.presenter as LoginPresenter?)?.accountLogin(id, pwd)
                        Analytics.trackEventWithParams("click_login", linkedMapOf("login_type" to "account_login"))
                    }
                    // Dismissal happens even when loginActivity is null, in which case no login is
                    // attempted.
                    dialog.dismissDialog()
                }
            }
        }
    }
}
