/*
 * Handles the contact-method list request for its dialog. Success puts the response's list into
 * the dialog's adapter, passing null when the response has no data. Both outcomes dismiss the host
 * activity's loading dialog. After a success, the contact guide dialog is shown once, tracked by
 * the contact_dialog_guide key in GuideFileStore.
 */
package com.dalsavan.app.ui.mine.dialog

import androidx.fragment.app.FragmentActivity
import com.dalsavan.app.entity.ContactMethodResponse
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.framework.BaseActivity
import com.dalsavan.common.http.BaseResponse
import app.store.GuideFileStore

class GetContactObserver(private val dialog: ContactMethodDialog) :
    BaseObserver<ContactMethodResponse?>() {
    override fun onReqFailure(code: Int, msg: String?) {
        val activity: FragmentActivity? = this.dialog.getActivity()
        // The cast runs only for a null or BaseActivity host, so other activity types are skipped,
        // and a null host gives a null cast and no call.
        if (activity == null || activity is BaseActivity) {
            val baseActivity: BaseActivity? = this.dialog.getActivity() as BaseActivity?
            if (baseActivity != null) {
                baseActivity.dismissLoadingDialog()
            }
        }
    }

    override fun onReqSuccess(response: BaseResponse<ContactMethodResponse?>) {
        val adapter = this.dialog.adapter
        if (adapter != null) {
            val data: ContactMethodResponse? = response.data
            adapter.setData(if (data != null) data.list else null)
        }

        val activity: FragmentActivity? = this.dialog.getActivity()
        if (activity == null || activity is BaseActivity) {
            val baseActivity: BaseActivity? = this.dialog.getActivity() as BaseActivity?
            if (baseActivity != null) {
                baseActivity.dismissLoadingDialog()
            }
        }

        // The guide is shown only the first time
        if (GuideFileStore.getInstance().containsKey("contact_dialog_guide")) {
            return
        } else {
            GuideFileStore.getInstance().put(true, "contact_dialog_guide")
            ContactGuideDialog().showDialog(this.dialog.getContext(), null)
        }
    }
}
