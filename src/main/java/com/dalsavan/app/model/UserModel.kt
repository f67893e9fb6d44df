/*
 * Wraps the user-related endpoints of UserService so that screens can issue requests with a single
 * call. Each public method builds the service call from its arguments, sometimes reshaping them
 * first: a boolean becomes a numeric like type, a name is wrapped in a request object, or a
 * profile bean is spread into positional fields. It then hands that call, the lifecycleOwner given
 * at construction and the caller's observer to doRequestWithObserver, inherited from BaseModel.
 * The service is created lazily on first use and shared by every method, so the model keeps no
 * other request state and calls may be made in any order.
 */
package com.dalsavan.app.model

import androidx.lifecycle.Lifecycle
import com.dalsavan.app.entity.AnchorInfo
import com.dalsavan.app.entity.FaceCertificationStatus
import com.dalsavan.app.entity.ActiveTips
import com.dalsavan.app.entity.AnswerReq
import com.dalsavan.app.entity.BindVerifyCodeReq
import com.dalsavan.app.entity.CompleteInfo
import com.dalsavan.app.entity.CurrentPhoneCheck
import com.dalsavan.app.entity.CurrentPhoneCheckReq
import com.dalsavan.app.entity.FeedbackSubmitReq
import com.dalsavan.app.entity.IntimacyExplainEntity
import com.dalsavan.app.entity.IntimacyExplainResponse
import com.dalsavan.app.entity.IntimateInfo
import com.dalsavan.app.entity.LikeResult
import com.dalsavan.app.entity.PhoneBindReq
import com.dalsavan.app.entity.PushSwitch
import com.dalsavan.app.entity.ReceiveTaskReq
import com.dalsavan.app.entity.ReportActionReq
import com.dalsavan.app.entity.SortPostEntity
import com.dalsavan.app.entity.UnionCreate
import com.dalsavan.app.entity.UnionData
import com.dalsavan.app.entity.UserBean
import com.dalsavan.app.entity.UserData
import com.dalsavan.app.entity.UserDataRegister
import com.dalsavan.app.entity.UserInfo
import com.dalsavan.app.entity.UserProfile
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.app.net.service.UserService
import com.dalsavan.common.LogUtils
import com.dalsavan.common.framework.BaseModel
import app.network2.RetrofitProvider

/**
 * The same nullable Lifecycle is forwarded with every request, so one model instance binds all of
 * its requests to a single lifecycle.
 */
class UserModel(val lifecycleOwner: Lifecycle?) : BaseModel() {
    /**
     * Created on first access and then reused by every method. Because it is nullable, each method
     * builds its call with ?. and passes a null call to doRequestWithObserver when no service was
     * created.
     */
    val userService: UserService? by lazy {
        RetrofitProvider.createService(UserService::class.java)
    }
    /**
     * Held as a Lazy value rather than a delegate, so a holder can check isInitialized or read
     * value. The createService call only runs on the first read of value.
     */
    val secondaryServiceLazy: Lazy<UserService?> = lazy {
        RetrofitProvider.createService(UserService::class.java)
    }

    /**
     * 答题判断
     */
    fun answerQuestion(answerReq: AnswerReq, listener: BaseObserver<Any>) {
        // Only the answer field of the request is sent; any other data in AnswerReq does not reach
        // the service.
        doRequestWithObserver(userService?.answerQuestion(answerReq.answer), lifecycleOwner, listener)
    }

    /**
     * 申请主播
     */
    fun applyAnchor(integer: Int?, observer: BaseObserver<Any>?) {
        // The nullable integer is passed through unchanged, so a null argument reaches the service
        // call as null.
        doRequestWithObserver(userService?.applyAnchor(integer), lifecycleOwner, observer)
    }

    /**
     * 绑定手机号
     */
    fun bindUserPhone(bindUserPhoneReq: PhoneBindReq, listener: BaseObserver<Any>) {
        doRequestWithObserver(userService?.bindUserPhone(bindUserPhoneReq), lifecycleOwner, listener)
    }

    /**
     * 绑定whatsApp账号
     */
    fun bindWhatApp(whatApp: String, listener: BaseObserver<Any>) {
        doRequestWithObserver(userService?.bindWhatApp(whatApp), lifecycleOwner, listener)
    }

    /**
     * 获取人脸校验状态
     */
    fun checkFaceCertification(observer: BaseObserver<FaceCertificationStatus>?) {
        doRequestWithObserver(userService?.faceCertificationStatus(), lifecycleOwner, observer)
    }

    /**
     * 检查邀请码
     */
    fun checkInvitation(code: String, listener: BaseObserver<UnionData>) {
        doRequestWithObserver(userService?.checkInvitaiton(code), lifecycleOwner, listener)
    }

    /**
     * 创建公会
     */
    fun createUnion(unionName: String, listener: BaseObserver<Any>) {
        // The bare name is wrapped in a UnionCreate body before sending.
        doRequestWithObserver(userService?.createUnion(UnionCreate(unionName)), lifecycleOwner, listener)
    }

    /**
     * 当前绑定的手机号校验
     */
    fun currentPhoneCheck(currentPhoneCheckReq: CurrentPhoneCheckReq, listener: BaseObserver<CurrentPhoneCheck>) {
        doRequestWithObserver(userService?.currentPhoneCheck(currentPhoneCheckReq), lifecycleOwner, listener)
    }

    /**
     * 删除图片
     */
    fun deletePhoto(photoId: Int, listener: BaseObserver<Any>) {
        doRequestWithObserver(userService?.deletePhoto(photoId), lifecycleOwner, listener)
    }

    /**
     * 获取主播信息
     */
    fun getAnchorInfo(observer: BaseObserver<AnchorInfo>?) {
        doRequestWithObserver(userService?.getAnchorInfo(), lifecycleOwner, observer)
    }

    /**
     * 获取动态活跃提醒
     */
    fun getDynamicActiveTips(userId: Long, listener: BaseObserver<ActiveTips>) {
        doRequestWithObserver(
            userService?.getDynamicActiveTips(userId), lifecycleOwner, listener
        )
    }

    /**
     * Sends the BindVerifyCodeReq as given and reports the outcome to the listener without reading
     * a response body.
     */
    fun getVerifyCode(verifyCodeReq: BindVerifyCodeReq, listener: BaseObserver<Any>) {
        doRequestWithObserver(userService?.getVerifyCode(verifyCodeReq), lifecycleOwner, listener)
    }

    /**
     * 是否喜欢用户
     */
    fun isLikeUser(farId: Long, observer: BaseObserver<LikeResult>?) {
        doRequestWithObserver(userService?.isLikeUser(farId), lifecycleOwner, observer)
    }

    /**
     * 点赞取消点赞用户
     */
    fun likeOrUnlikeUser(farId: Long, likeReq: Boolean, sourcePage: String, observer: BaseObserver<Any>?) {
        // The boolean is mapped to the numeric type the service expects. For example, likeReq =
        // true sends 1 and likeReq = false sends 2.
        val likeType = if (likeReq) 1 else 2
        doRequestWithObserver(userService?.likeOrUnlikeUser(farId, likeType, sourcePage), lifecycleOwner, observer)
    }

    /**
     * 上报用户行为枚举
     */
    fun reportUserAction(action: String, peer_id: Long?) {
        // The observer is null here, so the caller receives no result. peer_id may be null and is
        // placed into ReportActionReq as is.
        doRequestWithObserver(userService?.reportUserAction(ReportActionReq(action, peer_id)), lifecycleOwner, null)
    }

    /**
     * 注册信息补全
     */
    fun getCompleteInfo(id: Int, listener: BaseObserver<CompleteInfo>) {
        doRequestWithObserver(userService?.getCompleteInfo(id), lifecycleOwner, listener)
    }

    /**
     * 获取亲密度解释
     */
    fun getIntimacyExplain(peerId: String, listener: BaseObserver<IntimacyExplainResponse>) {
        // The three intimacy lookups all take the same peerId string but return different response
        // types: IntimacyExplainResponse, IntimacyExplainEntity and IntimateInfo.
        doRequestWithObserver(userService?.getIntimacyExplain(peerId), lifecycleOwner, listener)
    }

    /**
     * 获取亲密度解释列表
     */
    fun getIntimacyExplainList(peerId: String, listener: BaseObserver<IntimacyExplainEntity>) {
        doRequestWithObserver(userService?.getIntimacyExplainList(peerId), lifecycleOwner, listener)
    }

    /**
     * A variant of the list lookup that parses the response as IntimateInfo instead of
     * IntimacyExplainEntity.
     */
    fun getIntimacyExplainListV2(peerId: String, listener: BaseObserver<IntimateInfo>) {
        doRequestWithObserver(userService?.getIntimacyExplainListV2(peerId), lifecycleOwner, listener)
    }

    /**
     * 获取用户当前数据
     */
    fun getUserData(id: Long, observer: BaseObserver<UserData>?) {
        doRequestWithObserver(userService?.getUserData(id), lifecycleOwner, observer)
    }

    /**
     * 获取用户详情
     */
    fun getUserDetail(id: Long, observer: BaseObserver<UserInfo>?) {
        doRequestWithObserver(userService?.getUserDetail(id), lifecycleOwner, observer)
    }

    /**
     * 账号密码登录
     */
    fun accountLogin(id: Long, password: String, observer: BaseObserver<UserInfo>?) {
        doRequestWithObserver(userService?.accountLogin(id, password), lifecycleOwner, observer)
    }

    /**
     * 三方登录
     */
    fun socialLogin(typeId: Long, token: String, nickname: String?, location: String?, observer: BaseObserver<UserInfo>?) {
        // nickname and location are optional and forwarded as null when absent, while typeId and
        // token are required.
        doRequestWithObserver(userService?.socialLogin(typeId, token, nickname, location), lifecycleOwner, observer)
    }

    /**
     * 更新头像用户信息
     */
    fun updateUser(userBean: UserBean?, quizCode: String?, headType: Int, observer: BaseObserver<Any>?) {
        // Only user_like is logged. A null bean logs the text null.
        LogUtils.d("收到bean:" + userBean?.user_like)
        // The arguments are positional and must stay in the same order as the parameters of
        // userUpdate. When userBean is null, every bean field is sent as null, but quizCode and
        // headType are still sent.
        doRequestWithObserver(
            userService?.userUpdate(
                userBean?.avatar,
                userBean?.nickname,
                userBean?.gender,
                userBean?.height,
                userBean?.weight,
                userBean?.birthday,
                userBean?.introduction,
                quizCode,
                userBean?.lang_tags,
                userBean?.client_scale,
                userBean?.user_like,
                userBean?.union_id,
                headType
            ), lifecycleOwner, observer
        )
    }

    /**
     * 需要用户注册吗？
     */
    fun needRegister(peer: Long, observer: BaseObserver<UserDataRegister>?) {
        doRequestWithObserver(userService?.needRegister(peer), lifecycleOwner, observer)
    }

    /**
     * 领取魅力值任务
     */
    fun receiveCharmingTask(taskId: Int, listener: BaseObserver<Any>) {
        doRequestWithObserver(
            userService?.receiveCharmingTask(ReceiveTaskReq(taskId)), lifecycleOwner, listener
        )
    }

    /**
     * 上报活跃用户
     */
    fun reportActiveUser(userId: String, listener: BaseObserver<Any>) {
        // Unlike getDynamicActiveTips, this call takes the user id as a String.
        doRequestWithObserver(
            userService?.reportActiveUser(userId), lifecycleOwner, listener
        )
    }

    /**
     * 上报后台保活开关模式
     */
    fun reportBackgroundWorkMode(enabled: Boolean, listener: BaseObserver<Any>?) {
        // The body is a single-key map, for example enabled = true gives {"enabled": true}.
        doRequestWithObserver(
            userService?.reportBackgroundWorkMode(hashMapOf("enabled" to enabled)), lifecycleOwner, listener
        )
    }

    /**
     * 用户意见反馈提交
     */
    fun submitFeedback(feedbackSubmitReq: FeedbackSubmitReq, listener: BaseObserver<Any>) {
        doRequestWithObserver(userService?.submitFeedback(feedbackSubmitReq), lifecycleOwner, listener)
    }

    /**
     * 切换推送开关
     */
    fun toggleDailyPushSwitch(status: Int, listener: BaseObserver<Any>) {
        // The daily switch goes in the first PushSwitch slot and the other slot is 0. For example,
        // status = 1 sends PushSwitch(1, 0).
        doRequestWithObserver(
            userService?.togglePushSwitch(PushSwitch(status, 0)), lifecycleOwner, listener
        )
    }

    /**
     * 切换好友上线推送开关
     */
    fun toggleFriendOnlinePushSwitch(status: Int, listener: BaseObserver<Any>) {
        // This shares togglePushSwitch with the daily toggle, and only the slot position tells the
        // two apart. For example, status = 1 sends PushSwitch(0, 1).
        doRequestWithObserver(
            userService?.togglePushSwitch(PushSwitch(0, status)), lifecycleOwner, listener
        )
    }

    /**
     * The map is forwarded unchanged, so its keys and values must already be in the form the
     * service expects.
     */
    fun updateProgram(params: Map<String, String>, listener: BaseObserver<Any>) {
        doRequestWithObserver(userService?.updateProgram(params), lifecycleOwner, listener)
    }

    /**
     * 更新用户个人资料。
     */
    fun updateUserProfile(userBean: UserProfile?, observer: BaseObserver<Any>?) {
        // This uses the same userUpdate call as updateUser, but the quiz code and client_scale
        // slots are fixed to null and the head type to 2. The birthday comes from the birthDay
        // field of UserProfile.
        doRequestWithObserver(
            userService?.userUpdate(
                userBean?.avatar,
                userBean?.nickname,
                userBean?.gender,
                userBean?.height,
                userBean?.weight,
                userBean?.birthDay,
                userBean?.introduction,
                null,
                userBean?.lang_tags,
                null,
                userBean?.user_like,
                userBean?.union_id,
                2
            ), lifecycleOwner, observer
        )
    }

    /**
     * 修改用户对应在分类项的位置
     */
    fun moveStep(body: SortPostEntity, listener: BaseObserver<Any>) {
        // The SortPostEntity body is sent as given, with no checks made here.
        doRequestWithObserver(userService?.moveStep(body), lifecycleOwner, listener)
    }

}
