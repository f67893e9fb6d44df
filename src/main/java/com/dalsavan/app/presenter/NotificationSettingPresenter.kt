/*
 * Presenter with no view for push-notification settings. initData requests the current push switch
 * state through a lazily built UserModel and posts the reply body to pushSettingLiveData. The
 * daily-activity and friend-online LiveData are written by DailyPushSwitchObserver and
 * FriendOnlinePushSwitchObserver when a toggle request finishes. Each *Status field refers to the
 * same MutableLiveData object as its *LiveData field.
 */
package com.dalsavan.app.presenter

import androidx.lifecycle.MutableLiveData
import com.dalsavan.app.entity.PushSwitchResponse
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.app.net.service.UserService
import com.dalsavan.common.framework.BaseModel
import com.dalsavan.common.framework.BaseNoUIPresenter
import com.dalsavan.common.http.BaseResponse

class NotificationSettingPresenter : BaseNoUIPresenter() {

    val modelLazy = lazy(NotificationModelFactory)

    val pushSettingLiveData = MutableLiveData<PushSwitchResponse?>()
    /**
     * This is the same instance as pushSettingLiveData, not a read-only view, so anything holding
     * it can post values too.
     */
    val pushSettingStatus = pushSettingLiveData

    val dailyActivityLiveData = MutableLiveData<Boolean>()
    val dailyActivityStatus = dailyActivityLiveData

    val friendOnlineLiveData = MutableLiveData<Boolean>()
    val friendOnlineStatus = friendOnlineLiveData

    override fun releaseResources() {}

    /**
     * Reading modelLazy.value here creates the UserModel if it does not exist yet.
     */
    override fun initData() {
        modelLazy
                .value
                .run {
                    // If userService is null, pushSwitch() is not called and null is passed
                    // to BaseModel.request.
                    val service: UserService? = userService
                    BaseModel.doRequestWithObserver(
                            service?.pushSwitch(),
                            this.lifecycleOwner,
                            object : BaseObserver<PushSwitchResponse?>() {

                                override fun onReqSuccess(
                                        response: BaseResponse<PushSwitchResponse?>
                                ) {
                                    // The body may be null, and it is posted as is. A failure
                                    // posts nothing, so observers keep their last value.
                                    pushSettingLiveData.postValue(response.data)
                                }

                                override fun onReqFailure(code: Int, msg: String?) {}
                            })
                }
    }
}
