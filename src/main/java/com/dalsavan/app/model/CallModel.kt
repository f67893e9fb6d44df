/*
 * Handles call requests over two transports. Most methods are REST calls through CallService,
 * passed to doRequestWithObserver with the model's lifecycle. The three report methods instead
 * send a CallReportRequest through a blocking gRPC stub. They differ in scene number, in which id
 * they set, and in the mapper and logger they use. getCallService and owner let code outside the
 * model make its own requests with the same service and lifecycle.
 */
package com.dalsavan.app.model

import androidx.lifecycle.Lifecycle
import com.dalsavan.app.entity.call.CallDurationData
import com.dalsavan.app.entity.CallState
import com.dalsavan.app.entity.DeductionData
import com.dalsavan.app.entity.call.CallIncomeInfo
import com.dalsavan.app.entity.call.CallRecordResponse
import com.dalsavan.app.entity.call.CallTypeData
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.app.net.service.CallService
import com.dalsavan.common.framework.BaseModel
import com.dalsavan.common.framework.RxLifeCycleProvider
import com.gitkb.go.translate.Translate
import com.gitkb.go.translate.TranslateGrpc
import com.gitkb.go.translate.TranslateGrpc.TranslateBlockingStub
import io.grpc.ManagedChannelBuilder
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.network2.RetrofitProvider
import com.dalsavan.app.App

class CallModel(private val lifecycle: Lifecycle?) : BaseModel() {

    val translateStub: TranslateBlockingStub

    /**
     * Runs at construction, so every CallModel opens its own channel to App.translateAddress.
     * usePlaintext means the channel does not negotiate TLS. The blocking stub is why the report
     * pipelines move their work off the main thread.
     */
    init {
        val channel = ManagedChannelBuilder.forTarget(App.translateAddress)
            .usePlaintext().build()
        translateStub = TranslateGrpc.newBlockingStub(channel)
    }

    private val callServiceLazy = lazy { RetrofitProvider.createService(CallService::class.java) }

    /**
     * The delegated private property gets its own JVM getter. Without this rename, that getter's
     * name would clash with the explicit getCallService() below.
     */
    @get:JvmName("callServiceValue")
    private val callService: CallService? by callServiceLazy

    /** The service and the lifecycle that requests made outside this model subscribe with. */
    fun getCallService(): CallService? = callService

    val owner: Lifecycle?
        get() = lifecycle

    fun cancelCall(channel: String, observer: BaseObserver<Any>) {
        callService?.cancelCall(channel).doRequestWithObserver(lifecycle, observer)
    }

    fun checkCallState(channel: String, observer: BaseObserver<CallState>?) {
        callService?.checkCallState(channel).doRequestWithObserver(lifecycle, observer)
    }

    fun closeCall(channel: String, observer: BaseObserver<Any>) {
        callService?.closeCall(channel).doRequestWithObserver(lifecycle, observer)
    }

    /**
     * 1 邀请
     */
    fun reportCallStart(channelName: String?, joinId: Long?) {
        // An empty or null channel skips the report. When a channel is present, joinId must be
        // non-null: the !! below throws in the caller's thread before any Rx work starts.
        if (channelName.isNullOrEmpty()) return

        val callReportRequest = Translate.CallReportRequest.newBuilder()
            .setChannelName(channelName)
            .setJoinId(joinId!!)
            .setScene(1)
            .build()

        // subscribeOn(io) runs the mapper, which takes this model, on an io thread. The mapper's
        // result is then observed on the main thread by UserJoinChannelLogger.
        Observable.just(callReportRequest).compose(RxLifeCycleProvider(lifecycle).bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .map(CallReportUploader(this))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UserJoinChannelLogger)
    }

    /**
     * 2 接听
     */
    fun reportCallAnswer(channelName: String?, joinId: Long?) {
        if (channelName.isNullOrEmpty()) return

        // Same shape as reportCallStart, with scene 2. Here CallReportRetrier does the mapping and
        // UserKeepCallLogger receives the result.
        val callReportRequest = Translate.CallReportRequest.newBuilder()
            .setChannelName(channelName)
            .setJoinId(joinId!!)
            .setScene(2)
            .build()

        Observable.just(callReportRequest).compose(RxLifeCycleProvider(lifecycle).bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .map(CallReportRetrier(this))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UserKeepCallLogger)
    }

    /**
     * 3 离开
     */
    fun reportCallLeave(channelName: String?, leaveId: Long?) {
        if (channelName.isNullOrEmpty()) return
        // Leave reports set leaveId instead of joinId, so a null leaveId throws here. The request
        // is handled by CallReportSaver and UserLeaveChannelLogger.
        val callReportRequest = Translate.CallReportRequest.newBuilder()
            .setChannelName(channelName)
            .setLeaveId(leaveId!!)
            .setScene(3)
            .build()

        Observable.just(callReportRequest).compose(RxLifeCycleProvider(lifecycle).bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .map(CallReportSaver(this))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UserLeaveChannelLogger)
    }

    fun getCallIncome(channel: String, observer: BaseObserver<DeductionData>) {
        callService?.getCallIncome(channel).doRequestWithObserver(lifecycle, observer)
    }


    fun getCallDurationRecord(page: Int, queryType: Int, observer: BaseObserver<CallDurationData>?) {
        callService?.getCallDurationRecord(page, queryType).doRequestWithObserver(lifecycle, observer)
    }

    fun getCallRecord(page: Int, observer: BaseObserver<CallRecordResponse>?) {
        callService?.getCallRecord(page).doRequestWithObserver(lifecycle, observer)
    }

    fun getCallTypeData(channel: String, observer: BaseObserver<CallTypeData>?) {
        callService?.getCallTypeData(channel).doRequestWithObserver(lifecycle, observer)
    }

    //查询收益
    fun getIncomeInfo(channel: String, observer: BaseObserver<CallIncomeInfo>?) {
        callService?.getIncomeInfo(channel).doRequestWithObserver(lifecycle, observer)
    }

    fun receiveCall(channel: String?, observer: BaseObserver<Any>) {
        // Only this REST call guards its channel. A null or empty channel returns without calling
        // the observer.
        if (channel.isNullOrEmpty()) return
        callService?.receiveCall(channel).doRequestWithObserver(lifecycle, observer)
    }

    fun refusedCall(channel: String, observer: BaseObserver<Any>) {
        // The service method is spelled refuesdCall, and calls to it must keep that spelling.
        callService?.refuesdCall(channel).doRequestWithObserver(lifecycle, observer)
    }

    fun setCallPrice(price: Int, observer: BaseObserver<Any>?) {
        callService?.setMyCallPrice(price).doRequestWithObserver(lifecycle, observer)
    }

}
