package com.dalsavan.app.presenter

import com.dalsavan.app.entity.BindVerifyCodeReq
import com.dalsavan.app.entity.PhoneBindReq
import com.dalsavan.app.entity.UnionData
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.ToastUtil
import com.dalsavan.common.http.BaseResponse
import com.dalsavan.app.entity.UserBean
import com.dalsavan.app.model.AccountModel
import com.dalsavan.app.model.UserModel
import com.dalsavan.app.ui.regist.view.ReigistView
import com.dalsavan.common.LogUtils
import com.dalsavan.common.framework.BaseUIPresenter

class RegistPresenter : BaseUIPresenter<ReigistView>() {

    /**
     * Created on first use, so the lifecycle is only read once a request is made.
     */
    private val profileModel by lazy { UserModel(lifecycle) }
    private val registModel by lazy { AccountModel(lifecycle) }
    val userBean = UserBean()
    var pendingFlag = false
    var pendingText: String? = null

    var avatarUploaded = false
    override fun initData() {
    }

    override fun releaseResources() {
    }

    fun showAgreementState(isAgree: Boolean?) {
        view?.setAgreeChecked(isAgree == true)
    }

    fun updateBasicProfile() {

        // client_scale is overwritten in place on the shared userBean before sending, so
        // everything reading the bean afterwards sees the formatted value.
        userBean.apply {
            val cs = UserBean.formatRegistedCS(this.client_scale, true)
            client_scale = cs
        }

        LogUtils.e("", "${userBean.gender}--${userBean.user_like}")

        profileModel.updateUser(userBean, null, 1, UpdateBasicProfileObserver(this))
    }

    /**
     * Checks the invitation code typed on the code step (pendingText); a known union goes to the
     * view's onUnionLogin.
     */
    fun checkInvitation() {
        profileModel.checkInvitation(pendingText ?: "", CheckInvitationObserver(this))
    }

    /**
     * Asks for a verification code for the phone step's number.
     */
    fun sendVerifyCode(req: BindVerifyCodeReq) {
        profileModel.getVerifyCode(req, SendVerifyCodeObserver(this))
    }

    /**
     * Binds the phone step's number with its verification code; the result goes to the view's
     * showConfirmDialog. No caller shows a bind tag, so it is sent as 0.
     */
    fun bindPhone(areaCode: String, phone: String, code: String) {
        profileModel.bindUserPhone(PhoneBindReq(areaCode, phone, code, 0, null), BindPhoneObserver(this))
    }

    /**
     * The phone step's area codes; the list goes to the view's showLabels.
     */
    fun getPhoneAreaCode() {
        registModel.getPhoneAreaCode(PhoneAreaCodeObserver(this))
    }

    /**
     * Binds an invitation code found at start; the union id it names goes into userBean.
     */
    fun bindInvitationCode(code: String) {
        profileModel.checkInvitation(code, BindInvitationCodeObserver(this))
    }

    class CheckInvitationObserver(private val presenter: RegistPresenter) :
        BaseObserver<UnionData>() {
        override fun onReqSuccess(response: BaseResponse<UnionData>) {
            // union_id is set before onUnionLogin so the bean already holds it. Loading is cleared
            // only on the error paths.
            if (response.code == 0) {
                presenter.userBean.union_id = response.data?.id ?: 0
                presenter.view?.onUnionLogin(response.data)
            } else {
                ToastUtil.show(response.msg + "")
                presenter.view?.setLoading(false)
            }
        }

        override fun onReqFailure(code: Int, msg: String?) {
            ToastUtil.show(msg)
            presenter.view?.setLoading(false)
        }
    }
}
