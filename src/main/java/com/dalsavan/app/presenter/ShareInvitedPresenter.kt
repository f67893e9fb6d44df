/*
 * Presenter that loads share, invite and union data through the lazily built UserModel and
 * delivers the results either straight to the attached IShareDetailView or through MutableLiveData
 * fields. Each request passes the service call, the model's lifecycleOwner and a BaseObserver to
 * BaseModel.doHandleBaseResponse, and the observer's onReqSuccess or onReqFailure decides what
 * reaches the UI. Rank, records, title, summary and manager state go to the view by casting
 * `view`, which is skipped if the view is absent or of another type. Wallet, extract, open-union
 * and integral results are posted to LiveData instead. The inner observer classes are given the
 * presenter explicitly, and getOpenUnions builds one of them itself.
 */
package com.dalsavan.app.presenter

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.dalsavan.app.entity.AnchorInfo
import com.dalsavan.app.entity.InvitedRankUser
import com.dalsavan.app.entity.ShareContent
import com.dalsavan.app.entity.ShareIncomeResponse
import com.dalsavan.app.entity.ShareInfo
import com.dalsavan.app.entity.UnionExtractsResponse
import com.dalsavan.app.entity.UnionManagerBean
import com.dalsavan.app.entity.UnionWalletBean
import com.dalsavan.app.model.UserModel
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.app.ui.shareinvite.IShareDetailView
import com.dalsavan.common.ToastUtil
import com.dalsavan.common.framework.BaseModel
import com.dalsavan.common.framework.BaseUIPresenter
import com.dalsavan.common.http.BaseResponse

class ShareInvitedPresenter : BaseUIPresenter<IShareDetailView>() {
    /**
     * Built on the first getModel() call from the presenter's lifecycle, then reused by every
     * request.
     */
    private val model = lazy {
        UserModel(lifecycle)
    }
    /**
     * Each field is a Lazy, so callers read `.value` to reach the MutableLiveData. The payloads
     * differ: wallet carries a UnionWalletBean, extract and open-unions carry response codes, and
     * integral carries a String.
     */
    val walletLiveData = lazy { MutableLiveData<Any>() }
    val extractLiveData = lazy { MutableLiveData<Any>() }
    val openUnionsLiveData = lazy { MutableLiveData<Any>() }
    val integralLiveData = lazy { MutableLiveData<Any>() }

    override fun initData() {
    }

    /**
     * When data is null the view gets next_time 0L and a null list, so showPageRecords must accept
     * both.
     */
    fun getShareRank() {
        BaseModel.doHandleBaseResponse(
            getModel().userService?.getShareRankList(), getModel().lifecycleOwner,
            object : BaseObserver<InvitedRankUser>() {
                override fun onReqSuccess(response: BaseResponse<InvitedRankUser>) {
                    var result = response.data
                    (view as? IShareDetailView)?.showPageRecords(
                        result?.next_time ?: 0L,
                        result?.list
                    )
                }

                override fun onReqFailure(code: Int, msg: String?) {

                }
            })
    }

    fun getModel() = model.value

    /**
     * Runs on every resume, so the integral figure is refreshed each time. It always posts a
     * String: for example, all = 120 posts "120", missing data posts "0", and a failure also posts
     * "0".
     */
    override fun onResume(owner: LifecycleOwner) {
        getModel().getAnchorInfo(object : BaseObserver<AnchorInfo>() {
            override fun onReqSuccess(response: BaseResponse<AnchorInfo>) {
                val integration = response.data?.all ?: 0
                integralLiveData.value.postValue(integration.toString())
            }

            override fun onReqFailure(code: Int, msg: String?) {
                integralLiveData.value.postValue("0")
            }
        })
    }

    /**
     * Sends the fixed arguments 1 and 7. Records reach the view only when both data and its list
     * are non-null, and they are passed as a mutable copy.
     */
    fun getUnionExtracts() {
        BaseModel.doHandleBaseResponse(
            getModel().userService?.getUnionExtractsRecords(1, 7),
            getModel().lifecycleOwner,
            object : BaseObserver<UnionExtractsResponse?>() {
                override fun onReqSuccess(response: BaseResponse<UnionExtractsResponse?>) {
                    response.data?.apply {
                        list?.let { (view as? IShareDetailView)?.showRecords(it.toMutableList()) }
                    }

                }

                override fun onReqFailure(code: Int, msg: String?) {

                }
            })
    }

    /**
     * The bean is posted only when data is non-null, and a failure posts nothing, so observers
     * keep whatever value they had before.
     */
    fun getUnionWallet() {
        BaseModel.doHandleBaseResponse(getModel().userService?.getUnionWallet(),
            getModel().lifecycleOwner, object : BaseObserver<UnionWalletBean?>() {
                override fun onReqSuccess(response: BaseResponse<UnionWalletBean?>) {
                    response.data?.let {
                        walletLiveData.value.postValue(it)
                    }
                }

                override fun onReqFailure(code: Int, msg: String?) {

                }
            })
    }

    /**
     * The result is handled by OpenUnionsObserver, which reports the response code rather than any
     * data.
     */
    fun getOpenUnions() {
        BaseModel.doHandleBaseResponse(
            getModel().userService?.getOpenUnions(), getModel().lifecycleOwner, OpenUnionsObserver(this)
        )
    }

    inner class ShareContentObserver(private val presenter: ShareInvitedPresenter) :
        BaseObserver<ShareContent>() {
        override fun onReqSuccess(response: BaseResponse<ShareContent>) {
            var inviteCode: String = ""
            var shareContent: String = ""
            var shareLink: String = ""
            (presenter.view as? IShareDetailView)?.let {
                inviteCode = response.data?.invite_code ?: ""
            }
            shareContent = response.data?.share_content ?: ""
            shareLink = response.data?.my_link ?: ""
        }

        override fun onReqFailure(code: Int, msg: String?) {

        }
    }


    inner class OpenUnionsObserver(private val presenter: ShareInvitedPresenter) :
        BaseObserver<Any>() {
        override fun onReqSuccess(response: BaseResponse<Any>) {
            Log.e("获取getOpenUnions结果 = ", response.code.toString() + "  -----" + response.msg)
            // Posting response.code lets observers tell server outcomes apart even though the call
            // succeeded at the transport level.
            presenter.openUnionsLiveData.value.postValue(response.code)

        }

        override fun onReqFailure(code: Int, msg: String?) {


        }
    }

    inner class UnionManagerStateObserver(private val presenter: ShareInvitedPresenter) :
        BaseObserver<UnionManagerBean>() {
        /**
         * showContent is called only when data is present, and it receives just is_manager.
         */
        override fun onReqSuccess(response: BaseResponse<UnionManagerBean>) {
            response.data?.let {
                (presenter.view as? IShareDetailView)?.showContent(it.is_manager)
            }

        }

        override fun onReqFailure(code: Int, msg: String?) {

        }
    }

    inner class ShareInfoObserver(private val presenter: ShareInvitedPresenter) :
        BaseObserver<ShareInfo>() {
        override fun onReqSuccess(response: BaseResponse<ShareInfo>) {
            // A null or empty total_diamonds becomes "0" before the "$" prefix is added, so "35"
            // shows "$35" and a missing value shows "$0", the same as on failure.
            var balance = response.data?.withdrawal_info?.total_diamonds
            if (balance.isNullOrEmpty()) {
                balance = "0"
            }
            (presenter.view as? IShareDetailView)?.showTitle("$" + balance)
        }

        override fun onReqFailure(code: Int, msg: String?) {
            (presenter.view as? IShareDetailView)?.showTitle("$" + 0)
        }
    }


    inner class ShareIncomeObserver(private val presenter: ShareInvitedPresenter) :
        BaseObserver<ShareIncomeResponse>() {
        override fun onReqSuccess(response: BaseResponse<ShareIncomeResponse>) {

            // Copying into a mutable list lets the header be inserted at index 0. A null list
            // produces a summary holding only the header.
            val list = response.data?.list?.toMutableList() ?: mutableListOf()

            // Header row shown above the income entries
            val title = ShareIncomeResponse.IncomeDetail()
            title.created_time = "Date"
            title.src_id = "ID"
            title.income = "Income"
            list.add(0, title)

            (presenter.view as? IShareDetailView)?.showSummary(list)


        }

        override fun onReqFailure(code: Int, msg: String?) {
            // On failure the view still gets a list with one item, the header row, so the table
            // keeps its column titles.
            val list = mutableListOf<ShareIncomeResponse.IncomeDetail>()

            val title = ShareIncomeResponse.IncomeDetail()
            title.created_time = "Date"
            title.src_id = "ID"
            title.income = "Income"
            list.add(0, title)
            (presenter.view as? IShareDetailView)?.showSummary(list)
        }
    }

    inner class UnionWalletExtractObserver(private val presenter: ShareInvitedPresenter) :
        BaseObserver<Any>() {
        override fun onReqSuccess(response: BaseResponse<Any>) {
            // Success posts the response code. Failure posts the failure code and also shows msg
            // as a toast, so observers compare codes rather than wait for data.
            presenter.extractLiveData.value.postValue(response.code)
        }

        override fun onReqFailure(code: Int, msg: String?) {
            presenter.extractLiveData.value.postValue(code)
            ToastUtil.showToast(msg)
        }
    }

    override fun releaseResources() {
    }
}
