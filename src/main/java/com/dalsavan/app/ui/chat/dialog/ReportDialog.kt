/*
 * Shows a centred report dialog with a fixed list of four reasons and two buttons. Both buttons
 * close it, and the report button also confirms with a toast.
 */
package com.dalsavan.app.ui.chat.dialog

import app.ui.adapter.ReportReasonAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import binding.DialogReportBinding
import com.dalsavan.common.base.BaseCenterDialog

class ReportDialog : BaseCenterDialog() {
    lateinit var dialogBinding: DialogReportBinding

    /**
     * dialogBinding is assigned here and read by initData and initView, so this must run before
     * them.
     */
    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        dialogBinding = DialogReportBinding.inflate(inflater, container, false)
        return dialogBinding.root
    }

    override fun parseBundle(bundle: Bundle?) {
    }

    override fun initData() {

        val tempList = arrayListOf(
            "False information",
            "Sexual content",
            "Harassing or offensive language",
            "Unreasonable request"
        )
        // The reason adapter is attached only when the dialog has a context; otherwise
        // reportRecycler gets no adapter.
        context?.let {
            val adapter = ReportReasonAdapter(it).apply {
                this.setData(tempList)
            }
            dialogBinding.reportRecycler.adapter = adapter
        }


    }

    override fun initView(view: View) {
        // Action 0 is report and 1 is cancel, matching ReportDialogClickListener.
        dialogBinding.reportBtn.setOnClickListener(ReportDialogClickListener(this, 0))
        dialogBinding.cancelBtn.setOnClickListener(ReportDialogClickListener(this, 1))
    }
}
