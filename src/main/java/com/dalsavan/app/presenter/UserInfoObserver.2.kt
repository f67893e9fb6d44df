package com.dalsavan.app.presenter

import com.dalsavan.app.entity.AnchorInfo
import com.dalsavan.app.entity.BindUserPhoneData
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.http.BaseResponse
import com.evlato.event.Analytics
import app.store.BasicAttrStore
import app.store.UserFileStore
import org.json.JSONException
import org.json.JSONObject

class UserInfoObserver(private val presenter: MainPresenter) : BaseObserver<AnchorInfo>() {
    /**
     * Even when the request fails, analytics is re-synced from the stored uid.
     */
    override fun onReqFailure(code: Int, msg: String?) {
        MainPresenter.syncAnalyticsUser()
    }

    override fun onReqSuccess(response: BaseResponse<AnchorInfo>) {
        // role is stored before saveUserBean.
        val userBean = response.data?.user ?: return
        BasicAttrStore.getInstance().put(userBean.role, "role")
        UserFileStore.getInstance().saveUserBean(userBean)
        // The profile is read back from the store after saveUserBean, and missing ints are sent as
        // -1. A JSONException skips only the analytics update; the signals below still fire.
        val trInfo: JSONObject? = try {
            JSONObject().apply {
                put("uid", UserFileStore.getInstance().getUid())
                put("nickname", UserFileStore.getInstance().getString("name"))
                put("avatar", UserFileStore.getInstance().getString("avatar"))
                put("birthday", UserFileStore.getInstance().getString("birthday"))
                put("login_type", UserFileStore.getInstance().getInt(-1, "login_type"))
                put("utm_source", UserFileStore.getInstance().getString("referrer"))
                put("vip_state", UserFileStore.getInstance().getInt(-1, "vip_status"))
                put("vip_expire_at", UserFileStore.getInstance().getString("vip_expire_time"))
                put("level", UserFileStore.getInstance().getInt(-1, "level"))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            null
        }
        if (trInfo != null) {
            try {
                Analytics.thinkingSdk?.user_set(trInfo)
                Analytics.firebaseAnalytics?.setUserProperty(
                    userBean.user_id.toString(), trInfo.toString()
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Signals fire after analytics, followed by an online-status refresh for the signed-in
        // user.
        presenter.roleSignal.value.postValue(userBean.role)
        presenter.bindPhoneSignal.value.postValue(
            BindUserPhoneData(
                userBean.isShowPhone,
                userBean.phone_num,
                userBean.area_code
            )
        )
        presenter.refreshOnlineStatus(
            UserFileStore.getInstance().getUid().toString()
        )
    }

}
