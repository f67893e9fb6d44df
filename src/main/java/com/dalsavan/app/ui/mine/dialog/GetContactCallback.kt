package com.dalsavan.app.ui.mine.dialog

import com.dalsavan.app.entity.ContactMethodResponse
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.framework.BaseActivity
import com.dalsavan.common.http.BaseResponse

/**
 * Fills the contact methods dialog with the user's contact methods; either way the loading
 * dialog of the host screen closes.
 */
class GetContactCallback(private val dialog: ContactMethodDialog) : BaseObserver<ContactMethodResponse>() {
    override fun onReqSuccess(response: BaseResponse<ContactMethodResponse>) {
        (dialog.activity as? BaseActivity<*, *>)?.dismissLoadingDialog()
        val adapter = dialog.adapter ?: return
        adapter.items.clear()
        response.data?.list?.let { adapter.items.addAll(it) }
        adapter.notifyDataSetChanged()
    }

    override fun onReqFailure(code: Int, msg: String?) {
        (dialog.activity as? BaseActivity<*, *>)?.dismissLoadingDialog()
    }
}
