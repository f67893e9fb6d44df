package com.dalsavan.app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalsavan.common.base.BaseCenterDialog
import com.dalsavan.social.R

/**
 * The dialogs ErrorMessageDisplay shows for server error codes. Each shows the "errorMsg"
 * argument with one button; the button runs onConfirmClick when one is set, then closes the dialog.
 */
open class ErrorCodeDialog : BaseCenterDialog() {

    var onConfirmClick: ((View) -> Unit)? = null

    private var errorMsg: String? = null

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.dialog_error_code, container, false)
    }

    override fun initView(rootView: View) {
        rootView.findViewById<TextView>(R.id.tvDesc).text = errorMsg
        rootView.findViewById<View>(R.id.btn_confirm).setOnClickListener {
            onConfirmClick?.invoke(it)
            dismissDialog()
        }
    }

    override fun initData() {}

    override fun parseBundle(bundle: Bundle?) {
        errorMsg = bundle?.getString("errorMsg")
    }
}

class AccountFrozenDialog : ErrorCodeDialog()

class ErrorDetailDialog : ErrorCodeDialog()

class ErrorReportDialog : ErrorCodeDialog()

class LoginRequiredDialog : ErrorCodeDialog()

class MaintenanceDialog : ErrorCodeDialog()

class NoticeDialog2 : ErrorCodeDialog()

class RealNameAuthDialog : ErrorCodeDialog()

class ServerErrorDialog : ErrorCodeDialog()
