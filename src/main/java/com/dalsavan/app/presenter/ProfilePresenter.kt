/*
 * Drives the profile screen: it fetches the anchor's info and the label list and sends profile
 * edits, each reply handled by an observer that updates the attached IProfileView. All requests go
 * through one lazily built UserModel and BaseModel.doRequestWithObserver with that model's
 * lifecycle owner. The union edit chains two requests: CheckInvitationObserver writes the returned
 * union into the profile and then calls updateUserProfile, whose observer shows the edited profile
 * and ends the loading state. The view may be gone when a reply arrives, so each call on it is
 * null-safe.
 */
package com.dalsavan.app.presenter

import com.dalsavan.app.entity.AnchorInfo
import com.dalsavan.app.entity.UnionData
import com.dalsavan.app.entity.UserProfile
import com.dalsavan.app.model.UserModel
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.app.ui.mine.IProfileView
import com.dalsavan.common.LogUtils
import com.dalsavan.common.ToastUtil
import com.dalsavan.common.framework.BaseModel
import com.dalsavan.common.framework.BaseUIPresenter
import com.dalsavan.common.http.BaseResponse

class ProfilePresenter : BaseUIPresenter<IProfileView>() {

    val model: Lazy<UserModel> = lazy { UserModel(null) }

    /**
     * Holds the untyped list from the last successful getLabels; it stays null until then and is
     * not cleared on failure.
     */
    var labels: List<*>? = null

    override fun releaseResources() {
    }

    override fun initData() {
    }

    /**
     * Both outcomes end the loading state shown here; with isEnter true, showFollowStatus is
     * called only after the labels field has been set.
     */
    fun getLabels(isEnter: Boolean) {
        view?.showLoading(true)
        val value = model.value
        val observer = object : BaseObserver<Any?>() {
            override fun onReqSuccess(resp: BaseResponse<Any?>) {
                view?.showLoading(false)
                // If data is not a List, this cast throws ClassCastException; element types are
                // not checked.
                labels = resp.data as List<*>?
                if (isEnter) {
                    view?.showFollowStatus()
                }
            }

            override fun onReqFailure(code: Int, msg: String?) {
                view?.showLoading(false)
            }
        }
        val service = value.userService
        BaseModel.doRequestWithObserver(service?.getLabels(), value.lifecycleOwner, observer)
    }

    fun getUserInfo() {
        val value = model.value
        BaseModel.doRequestWithObserver(value.userService?.getAnchorInfo(), value.lifecycleOwner, GetUserInfoObserver())
    }

    /**
     * Loading is not switched on here, but the reply's observer switches it off on either outcome.
     */
    fun updateUserProfile(type: Int, userInfo: UserProfile) {
        model.value.updateUserProfile(userInfo, UpdateUserProfileObserver(type, userInfo))
    }

    /**
     * Only ends the loading state on either outcome; the id is not read.
     */
    inner class DeletePhotoObserver(private val id: Int) : BaseObserver<Any?>() {
        public override fun onReqFailure(code: Int, msg: String?) {
            view?.showLoading(false)
        }

        public override fun onReqSuccess(result: BaseResponse<Any?>) {
            view?.showLoading(false)
        }
    }

    inner class GetUserInfoObserver : BaseObserver<AnchorInfo?>() {
        public override fun onReqSuccess(resp: BaseResponse<AnchorInfo?>) {
            view?.showAnchorInfo(resp.data)
            val userInfo = resp.data
            userInfo?.task_switch
        }

        public override fun onReqFailure(code: Int, msg: String?) {
        }
    }

    /**
     * type and userInfo are kept so a success hands the same profile back to showProfile under the
     * type that was edited.
     */
    inner class UpdateUserProfileObserver(
        private val type: Int,
        private val userInfo: UserProfile,
    ) : BaseObserver<Any>() {
        public override fun onReqFailure(code: Int, msg: String?) {
            ToastUtil.show(msg)
            view?.showLoading(false)
        }

        public override fun onReqSuccess(resp: BaseResponse<Any>) {
            LogUtils.log("$type")
            view?.showProfile(type, userInfo)
            view?.showLoading(false)
        }
    }

    inner class CheckInvitationObserver(
        private val userInfo: UserProfile,
        private val type: Int,
    ) : BaseObserver<UnionData?>() {
        public override fun onReqSuccess(resp: BaseResponse<UnionData?>) {
            // On code 0 the union's name and id are copied into userInfo before it is sent on; any
            // other code toasts resp.msg, and a null msg is appended as the text null.
            if (resp.code == 0) {
                userInfo.union = resp.data?.name
                userInfo.union_id = resp.data?.id
                updateUserProfile(type, userInfo)
            } else {
                var msg = StringBuilder()
                ToastUtil.show(msg.append(resp.msg).toString())
                view?.showLoading(false)
            }
        }

        public override fun onReqFailure(code: Int, msg: String?) {
            ToastUtil.show(msg)
            view?.showLoading(false)
        }
    }

    /**
     * Success reports a null profile, and neither outcome touches the loading state.
     */
    inner class UpdateUserLabelObserver(private val type: Int) : BaseObserver<Any?>() {
        public override fun onReqFailure(code: Int, msg: String?) {
            ToastUtil.show(msg)
        }

        public override fun onReqSuccess(resp: BaseResponse<Any?>) {
            view?.showProfile(type, null)
        }
    }

    /**
     * No type uses the value 105.
     */
    companion object {
        // The profile screen's names for the update types, in the order it handles them.
        const val TYPE_NICKNAME = 100
        const val TYPE_BIRTHDAY = 101
        const val TYPE_UNION = 102
        const val TYPE_GENDER = 103
        const val TYPE_HEIGHT_WEIGHT = 104
        const val TYPE_LABELS = 106
        const val TYPE_AVATAR = 107
        const val TYPE_INTRODUCTION = 108
    }
}
