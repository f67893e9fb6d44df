/*
 * Shows a centered dialog with the account's user id and password, builds its views by hand and
 * starts a password-data request when data initialisation runs. getRootView inflates the layout
 * and wraps its required children in a shared binding. initView attaches AccountInfoClickListener
 * with indices 0, 1 and 2 to the close button, the user id and the password views. Those listeners
 * read pwdData and call copyToClipboard. The request result goes to a PwdDataObserver built around
 * this dialog.
 */
package com.dalsavan.app.ui.mine.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalsavan.app.entity.PwdData
import com.dalsavan.app.model.UserModel
import com.dalsavan.app.ui.view.AnimationButton
import com.dalsavan.common.ToastUtil
import com.dalsavan.common.base.BaseCenterDialog
import com.dalsavan.common.framework.BaseModel
import com.dalsavan.social.R
import app.ui.binding.LayoutBindings as LayoutAccountInfoBinding
import views.ViewFinder

/** LayoutBindings' slots under the names this dialog gives them. */
private val LayoutAccountInfoBinding.closeBtn get() = secondaryView
private val LayoutAccountInfoBinding.tvUserId get() = tertiaryView
private val LayoutAccountInfoBinding.tvUserPwd get() = quaternaryView

class AccountInfoDialog : BaseCenterDialog() {

    var binding: LayoutAccountInfoBinding? = null
    /**
     * Stays null until it is assigned; while it is null, the id and password taps copy nothing.
     */
    var pwdData: PwdData? = null

    /**
     * Copies label as plain text with an empty clip label; when no context is attached, nothing is
     * copied and no toast appears.
     */
    fun copyToClipboard(label: String) {
        val clip: ClipData = ClipData.newPlainText("", label)
        context?.let {
            (it.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(clip)
            ToastUtil.show(getString(R.string.str_copied))
        }
    }

    override fun getRootView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_account_info, null, false)

        // Each required child is looked up in turn; the id of the first missing one is reported.
        var id = R.id.close_btn
        val closeBtn = ViewFinder.findChildViewById<ImageView>(R.id.close_btn, view)
        if (closeBtn != null) {
            id = R.id.tv_title
            // The title must be present, but it is not kept in the binding.
            if (ViewFinder.findChildViewById<TextView>(R.id.tv_title, view) != null) {
                id = R.id.tv_user_id
                val tvUserId = ViewFinder.findChildViewById<AnimationButton>(R.id.tv_user_id, view)
                if (tvUserId != null) {
                    id = R.id.tv_user_pwd
                    val tvUserPwd = ViewFinder.findChildViewById<AnimationButton>(R.id.tv_user_pwd, view)
                    if (tvUserPwd != null) {
                        id = R.id.user_id_edit
                        val userIdEdit = ViewFinder.findChildViewById<EditText>(R.id.user_id_edit, view)
                        if (userIdEdit != null) {
                            id = R.id.user_pwd_edit
                            val userPwdEdit = ViewFinder.findChildViewById<EditText>(R.id.user_pwd_edit, view)
                            if (userPwdEdit != null) {
                                val layout = view as ConstraintLayout
                                // the last argument tells the shared binding class which layout it holds
                                binding = LayoutAccountInfoBinding(layout, closeBtn, tvUserId, tvUserPwd, userIdEdit, userPwdEdit, 8)
                                return layout
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. For example, if the user id view is missing, id
        // was last set to R.id.tv_user_id, so the message names that resource.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initView(view: View) {
        // The indices must match the branches of AccountInfoClickListener: 0 dismisses, 1 copies
        // the id and 2 copies the password.
        binding?.closeBtn?.setOnClickListener(AccountInfoClickListener(this, 0))
        binding?.tvUserId?.setOnClickListener(AccountInfoClickListener(this, 1))
        binding?.tvUserPwd?.setOnClickListener(AccountInfoClickListener(this, 2))
    }

    override fun initData() {
        // The model gets this dialog's lifecycle, and the request is bound to the model's
        // lifecycle owner with the observer as callback.
        val model = UserModel(lifecycle)
        val callback = PwdDataObserver(this)
        val service = model.userService
        BaseModel.request(service?.getPwdData(), model.lifecycleOwner, callback)
    }

    override fun parseBundle(bundle: Bundle?) {

    }
}
