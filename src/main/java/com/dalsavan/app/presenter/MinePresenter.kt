/*
 * Presenter for MineView. initData and every onResume fetch AnchorInfo; it caches the result,
 * posts call_price, saves the user and role to stores and shows it. onResume also fetches face
 * certification and saves video_status under "face_status". Separate observer classes write into
 * its public mutable fields and bannerLiveData, so those fields are state shared with them.
 * UpdateUserUnionObserver calls applyUnion after a successful union update.
 */
package com.dalsavan.app.presenter

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.store.BasicAttrStore
import app.store.UserFileStore
import com.dalsavan.app.entity.AnchorInfo
import com.dalsavan.app.entity.FaceCertificationStatus
import com.dalsavan.app.entity.UserProfile
import com.dalsavan.app.entity.act.BannerResponse
import com.dalsavan.app.model.UserModel
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.app.ui.main.view.MineView
import com.dalsavan.common.ToastUtil
import com.dalsavan.common.framework.BaseModel
import com.dalsavan.common.framework.BaseUIPresenter
import com.dalsavan.common.http.BaseResponse
import io.reactivex.disposables.Disposable

class MinePresenter : BaseUIPresenter<MineView>() {

    /**
     * Stays null until the first successful fetch. Each later success replaces it, with null if
     * the reply had no body.
     */
    var anchorInfo: AnchorInfo? = null
    /**
     * Written by ApplyStateObserver. It stays 0 until a reply sets it.
     */
    var applyState = 0
    /**
     * Holds seconds. IncomeUpdateTimeObserver sets it from the server and then adds 1 every
     * second.
     */
    var timeStamp = 0L
    /**
     * Kept so that the next income-time reply can dispose the previous interval before it starts a
     * new one.
     */
    var timerDisposable: Disposable? = null

    /**
     * The UserModel is built with this presenter's lifecycle on its first use. getUserModel
     * triggers that build.
     */
    val userModelLazy = lazy { UserModel(lifecycle) }
    fun getUserModel() = userModelLazy.value

    /**
     * The ActivityModel is not created until dataModelLazy.value is first read.
     */
    val dataModelLazy = lazy(MineModelFactory)

    /**
     * The MutableLiveData is created on first access. anchorInfo() posts call_price into it.
     */
    val callPriceLazy = lazy(LiveDataFactory)
    val bannerLiveData = MutableLiveData<BannerResponse>()

    override fun releaseResources() {}

    override fun initData() {
        anchorInfo()
    }

    /**
     * 用户资料
     */
    private fun anchorInfo() {
        getUserModel().apply {
            getAnchorInfo(object : BaseObserver<AnchorInfo>() {

                override fun onReqSuccess(response: BaseResponse<AnchorInfo>) {
                    anchorInfo = response.data
                    // Posts null when the body is missing, so observers must accept a null price.
                    callPriceLazy.value.postValue(response.data?.call_price)

                    UserFileStore.getInstance()
                            .saveUserBean(anchorInfo?.user)

                    // The role defaults to 1 when anchorInfo, its user or the role is null.
                    BasicAttrStore.getInstance()
                            .put(anchorInfo?.user?.role ?: 1, "role")

                    view?.showAnchorInfo(response.data)
                }

                override fun onReqFailure(code: Int, msg: String?) {}
            })
        }
    }

    /**
     * Fetches the profile and the certification status again on every resume, so stored values
     * follow server changes made while the screen was hidden.
     */
    override fun onResume(owner: LifecycleOwner) {
        anchorInfo()
        check()
    }

    private fun check(){
        getUserModel().apply {
                checkFaceCertification(
                        object: BaseObserver<FaceCertificationStatus>() {

                            override fun onReqFailure(code: Int, msg: String?) {}

                            override fun onReqSuccess(response: BaseResponse<FaceCertificationStatus>) {
                                // Runs only when the body is non-null. A failure or an empty reply
                                // leaves the stored face_status unchanged.
                                response.data?.run {
                                    UserFileStore.getInstance()
                                        .put(video_status, "face_status")
                                }
                            }
                        }
                )
            }
    }

    /**
     * Looks up the union of an invitation code; CheckInvitationObserver shows it for confirmation.
     */
    fun checkInvitation(code: String) {
        val model = getUserModel()
        // Sends the request through BaseModel.doRequestWithObserver, tied to the model's
        // lifecycleOwner. If userService is null, no checkInvitaiton call is made.
        BaseModel.doRequestWithObserver(model.userService?.checkInvitaiton(code), model.lifecycleOwner, CheckInvitationObserver(this))
    }

    /**
     * Applies with userInfo's union_id, which is null when userInfo is null. All outcomes call
     * showProgress. A nonzero code also shows msg, and "" + turns a null msg into the text "null".
     */
    fun applyUnion(userInfo: UserProfile?) {
        getUserModel().apply {
            applyAnchor(
                    userInfo?.union_id,
                    object : BaseObserver<Any>() {
                        override fun onReqFailure(code: Int, msg: String?) {
                            view?.showProgress()
                        }

                        override fun onReqSuccess(response: BaseResponse<Any>) {
                            if (response.code == 0) {
                                view?.showProgress()
                            } else {
                                ToastUtil.showToast("" + response.msg)
                                view?.showProgress()
                            }
                        }
                    })
        }
    }
}
