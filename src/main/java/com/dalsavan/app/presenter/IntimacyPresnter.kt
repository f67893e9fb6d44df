/*
 * Loads intimacy data for one chat peer by sending two independent requests, reward details and
 * the peer's profile, each reporting to the attached IIntimacyView. The two responses may arrive
 * in either order. Failures are ignored, and the null-safe view calls mean results are dropped
 * while no view is attached.
 */
package com.dalsavan.app.presenter

import android.text.TextUtils
import com.dalsavan.app.entity.IntimacyDetailResponse
import com.dalsavan.app.entity.UserInfo
import com.dalsavan.app.model.UserModel
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.app.ui.chat.IIntimacyView
import com.dalsavan.common.framework.BaseModel
import com.dalsavan.common.framework.BaseUIPresenter
import com.dalsavan.common.http.BaseResponse

class IntimacyPresnter : BaseUIPresenter<IIntimacyView>() {

    private val model by lazy { UserModel(lifecycle) }

    override fun releaseResources() {}

    override fun initData() {}


    fun getIntimateRewardList(
        peerId: String,
        date: String
    ) {
        val id = peerId
        // Only non-empty, all-digit ids pass, which the later toLong depends on; for example "12a"
        // returns here with no request sent.
        if (id.isEmpty() || !TextUtils.isDigitsOnly(id)) return
        val finalId = id

        val userService = model.userService
        BaseModel.doRequestWithObserver(
            userService?.getIntimateRewardList(finalId, date, date),
            model.lifecycleOwner,
            object: BaseObserver<IntimacyDetailResponse>() {
                override fun onReqSuccess(response: BaseResponse<IntimacyDetailResponse>) {
                    view?.showIntimacyDetails(response.data?.list)
                }

                override fun onReqFailure(code: Int, msg: String?) {

                }

            })


        model.getUserDetail(finalId.toLong(), object: BaseObserver<UserInfo>() {
            override fun onReqSuccess(response: BaseResponse<UserInfo>) {
                val userInfo = response.data
                // Days default to 0 when the user or the field is null, so the view receives the
                // text "0".
                val main = userInfo?.intimate_days ?: 0
                view?.showUserInfo(userInfo?.nickname, userInfo?.avatar)
                view?.showIntimacyValue(userInfo?.intimate_values ?: 0, main.toString())

            }

            override fun onReqFailure(code: Int, msg: String?) {

            }

        })
    }
}
