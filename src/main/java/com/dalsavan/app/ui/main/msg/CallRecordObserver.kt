/*
 * Receives the result for one call-record page and updates the list and refresh state according to
 * that page number.
 */
package com.dalsavan.app.ui.main.msg

import com.dalsavan.app.entity.call.CallRecordResponse
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.http.BaseResponse

class CallRecordObserver(private val page: Int, private val fragment: CallRecordFragment) : BaseObserver<CallRecordResponse>() {

    override fun onReqSuccess(response: BaseResponse<CallRecordResponse>) {
        // page is fixed when the request starts: page 1 replaces the list and ends the pull-down
        // state, while any later page is appended; e.g. page 3 is added after the first two.
        if (page == 1) {
            fragment.binding.refreshLayout.finishRefresh()
            fragment.adapter?.setData(response.data?.list)
        } else {
            fragment.binding.refreshLayout.finishLoadMore()
            fragment.adapter?.addAll(response.data?.list)
        }
        fragment.updatePlaceholder()
    }

    override fun onReqFailure(code: Int, msg: String?) {
        // The failing page is not checked, so both the refresh and load-more states are ended and
        // the list keeps its current items.
        fragment.binding.refreshLayout.finishRefresh()
        fragment.binding.refreshLayout.finishLoadMore()
        fragment.updatePlaceholder()
    }
}
