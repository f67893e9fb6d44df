/*
 * Drives a user profile screen: it loads a user's data, queries and caches whether the peer is
 * liked, and sends profile and introduction edits through UserModel. Observers in this package
 * call back into its loadUserData and updateLikeState or into its view, and every view call
 * tolerates a detached view.
 */
package com.dalsavan.app.presenter

import com.dalsavan.app.entity.UserProfile
import com.dalsavan.app.entity.LikeResult
import com.dalsavan.app.entity.UserData
import com.dalsavan.app.model.MessageModel
import com.dalsavan.app.model.UserModel
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.app.ui.chat.IUserDataView
import com.dalsavan.common.framework.BaseUIPresenter
import com.dalsavan.common.http.BaseResponse

class UserDataPresenter : BaseUIPresenter<IUserDataView>() {

    /**
     * Created on first access with the presenter's lifecycle.
     */
    val userModel by lazy { UserModel(lifecycle) }

    val messageModel by lazy { MessageModel(lifecycle) }

    /**
     * Last known like state, false until a query returns data.
     */
    var liked = false

    fun loadUserData(id: Long) {

        // Blocks the view while loading; both callbacks clear it, so every finished request
        // unblocks the view.
        view?.setBlockedState(true)

        userModel.getUserData(id, object : BaseObserver<UserData>() {
            override fun onReqSuccess(response: BaseResponse<UserData>) {

                view?.setBlockedState(false)

                // A reply without data leaves the previous display as it was.
                response.data?.let {
                    view?.showUserData(it)
                }

            }

            override fun onReqFailure(code: Int, msg: String?) {
                view?.setBlockedState(false)
            }
        })
    }

    fun updateLikeState(peerId: Long, showToast: Boolean) {
        // Non-positive ids skip the request and report the cached value, e.g. peerId 0 on a fresh
        // presenter gives updateRelation(false, showToast).
        if (peerId <= 0) {
            view?.updateRelation(liked, showToast)
            return
        }

        userModel.isLikeUser(peerId, object : BaseObserver<LikeResult>() {

            override fun onReqSuccess(response: BaseResponse<LikeResult>) {

                val result = response.data

                if (result == null) {
                    view?.updateRelation(liked, showToast)
                } else {
                    liked = result.isLike
                    view?.updateRelation(liked, showToast)
                }

            }

            override fun onReqFailure(code: Int, msg: String?) {
                // Failure never asks for a toast, whatever showToast was.
                view?.updateRelation(liked, false)
            }

        })

    }

    /**
     * Sends the changed profile fields; with a type the observer shows them (TYPE_NICKNAME: the name).
     */
    fun updateUserProfile(profile: UserProfile, type: Int? = null) {
        userModel.updateUserProfile(profile, UserDataUpdateUserProfileObserver(type, this, profile))
    }

    /** Sends the introduction; the page of id reloads once it is stored. */
    fun updateIntroduction(introduction: String, id: Long) {
        userModel.updateUserProfile(UserProfile().also { it.introduction = introduction }, UserDataUpdateIntroductionObserver(this, id))
    }

    override fun initData() {

    }

    override fun releaseResources() {

    }

}
