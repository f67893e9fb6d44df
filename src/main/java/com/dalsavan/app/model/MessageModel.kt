/*
 * Sends message-related server requests, mostly by passing a MessageService call, this model's
 * lifecycle and an observer to doRequestWithObserver. Inline observers turn responses into
 * listener callbacks or update the IMMessage itself. Media messages go in two steps: a local file
 * is uploaded first, through FileUploadUtils callbacks or a multipart call for private images, and
 * then sendMessage posts the message JSON. Every local or server failure in the send path sets the
 * status to FAIL, then calls IMCoreManager syncMessage followed by sendMessage, so the change is
 * both stored and reported. sendMessage and the private-image upload pass a null lifecycle instead
 * of lifecycleOwner.
 */
package com.dalsavan.app.model

import android.util.Log
import androidx.lifecycle.Lifecycle
import app.chat.history.IMCoreManager
import com.dalsavan.app.entity.AiTipContent
import com.dalsavan.app.entity.DeleteQuickReplyEntity
import com.dalsavan.app.entity.GiftsBean
import com.dalsavan.app.entity.IntimateEntity
import com.dalsavan.app.entity.MessageProfit
import com.dalsavan.app.entity.PostRewardBean
import com.dalsavan.app.entity.PrivatePictureSettings
import com.dalsavan.app.entity.ReceivedReportMsg
import com.dalsavan.app.entity.SayHiData
import com.dalsavan.app.entity.SayHiMessage
import com.dalsavan.app.entity.SayHiResult
import com.dalsavan.app.entity.SendMsgResult
import com.dalsavan.app.entity.SortPostEntity
import com.dalsavan.app.entity.UpdateQuickReplyEntity
import com.dalsavan.app.entity.UploadData
import com.dalsavan.app.entity.UploadFile
import com.dalsavan.app.im.AudioMessage
import com.dalsavan.app.im.BlurImageMessage
import com.dalsavan.app.im.ImageMessage
import com.dalsavan.app.im.VideoMessage
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.app.net.service.MessageService
import com.dalsavan.app.util.FileUploadUtils
import com.dalsavan.common.GsonUtils
import com.dalsavan.common.LogUtils
import com.dalsavan.common.ToastUtil
import com.dalsavan.common.framework.BaseModel
import com.dalsavan.common.framework.RxLifeCycleProvider
import com.dalsavan.common.http.BaseResponse
import com.dalsavan.im.entity.IMMessage
import com.dalsavan.im.entity.Status
import com.evlato.event.Analytics
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONObject

class MessageModel(val lifecycleOwner: Lifecycle?) : BaseModel() {
    /**
     * The service provider is only created the first time messageService is read, and the same
     * value is reused afterwards.
     */
    private val messageServiceLazy = lazy { MessageServiceProvider() }

    /**
     * Every caller uses a safe call on this property, so a null service hands a null observable to
     * doRequestWithObserver.
     */
    val messageService: MessageService?
        get() = messageServiceLazy.value as MessageService?

    interface SayHiListener {
        // The id passed to sayHi is handed back here so the caller can tell which greeting
        // succeeded.
        fun onSayHiSuccess(id:Long,result: SayHiResult)
        fun onSayHiFailure(msg: String?)
    }


    interface GetGiftRewordsListener {
        /**
         * Neither callback carries data; GetGiftRewardsObserver drops the response before calling
         * them.
         */
        fun onGetGiftRewordsSuccess()
        fun onGetGiftRewordsFailure()
    }

    interface AskGiftListener {
        /**
         * askGift and SendFreeGiftObserver both report through this listener, and failures keep
         * the server code and message.
         */
        fun onAskGiftSuccess()
        fun onAskGiftFailure(code: Int, msg: String?)
    }

    interface GiftListListener {
        /**
         * Success carries no list, because GiftListObserver reads the data but never passes it on.
         */
        fun onGiftListSuccess()
        fun onGiftListFailure()
    }

    fun getAiContent(userId: String, observer: BaseObserver<AiTipContent>?) {
        doRequestWithObserver(messageService?.getAiReplyContent(userId), lifecycleOwner, observer)
    }


    /**
     * The gift bean is serialized to a JSON string and stored under gift_content inside the
     * message JSON. The server therefore gets the gift as a nested string, not as an object.
     */
    fun askGift(message: IMMessage, bean: GiftsBean?, listener: AskGiftListener?, extra: String?) {
        val gift_content: String? = GsonUtils.toJson(bean)
        val jsonObject = JSONObject(message.toJson())
        jsonObject.put("gift_content", gift_content)
        val request = jsonObject.toString()

        // JSONObject.toString never returns null, so the assertion does not fire. The response
        // data is ignored, and the listener only learns whether the request succeeded.
        doRequestWithObserver(messageService?.askGift(request!!, extra), lifecycleOwner, object : BaseObserver<Any>() {
            override fun onReqFailure(code: Int, msg: String?) {
                listener?.onAskGiftFailure(code, msg)
            }

            override fun onReqSuccess(response: BaseResponse<Any>) {
                val result = response.data
                listener?.onAskGiftSuccess()
            }
        })
    }


    fun deleteQuickReply(id: Int, listener: BaseObserver<Any>) {
        // The id is wrapped in DeleteQuickReplyEntity to form the request body.
        doRequestWithObserver(messageService?.deleteQuickReply(DeleteQuickReplyEntity(id)), lifecycleOwner, listener)

    }


    fun getIntimateUser(id: Int, listener: BaseObserver<IntimateEntity>) {
        doRequestWithObserver(messageService?.getIntimateUser(id), lifecycleOwner, listener)

    }



    fun reportMsgToServer(body: ReceivedReportMsg, observer: BaseObserver<Any>?) {
        // This forwards directly; any result handling belongs to the caller's observer, which may
        // be null.
        doRequestWithObserver(messageService?.reportMsgToServer(body), lifecycleOwner, observer)
    }


    fun findNotCollection(userId: String, listener: BaseObserver<PostRewardBean>) {
        doRequestWithObserver(messageService?.findNotCollection(userId), lifecycleOwner, listener)

    }

    /**
     * The ordering is sent as a single SortPostEntity body, not one request per item.
     */
    fun updateQuickReplySort(body: SortPostEntity, listener: BaseObserver<Any>) {
        doRequestWithObserver(messageService?.updateQuickReplySort(body), lifecycleOwner, listener)
    }


    fun updateQuickReply(updateQuickReplyEntity: UpdateQuickReplyEntity, listener: BaseObserver<Any>) {
        doRequestWithObserver(messageService?.updateQuickReply(updateQuickReplyEntity), lifecycleOwner, listener)
    }


    /**
     * A successful HTTP response with null data is reported as a failure with the server's msg.
     * Otherwise the listener is notified first, and only then is any non-empty payload stored in
     * the background.
     */
    fun sayHi(id: Long, listener: SayHiListener?) {
        val observable = messageService?.sayHi(id)
        val observer = object : BaseObserver<SayHiResult>() {
            override fun onReqFailure(code: Int, msg: String?) {
                listener?.onSayHiFailure(msg)
            }

            override fun onReqSuccess(response: BaseResponse<SayHiResult>) {
                val result = response.data
                if(result==null){
                    listener?.onSayHiFailure(response.msg)
                }else{
                    listener?.onSayHiSuccess(id,result)

                    // takeIf skips both a null payload and an empty list, so SayHiMessageSaver
                    // only ever receives at least one message.
                    result.payload?.takeIf {it.isNotEmpty()}?.apply {
                        // The save runs on the io scheduler and is bound to untilDestroy on
                        // lifecycleOwner. The listener has already returned by then, so it cannot
                        // assume the greetings are stored yet.
                        Observable.just(this)
                                .compose(RxLifeCycleProvider(lifecycleOwner).untilDestroy<List<SayHiMessage>>())
                                .subscribeOn(Schedulers.io())
                                .subscribe { SayHiMessageSaver(it) }
                    }

                }
            }
        }
        doRequestWithObserver(observable, lifecycleOwner, observer)
    }


    fun getMessageProfitByChannel(channel: String, listener: BaseObserver<MessageProfit>) {
        doRequestWithObserver(messageService?.messageProfit(channel), lifecycleOwner, listener)
    }


    fun getPrivatePictureSwitch(receipt_id: Long, listener: BaseObserver<PrivatePictureSettings>) {
        doRequestWithObserver(messageService?.getPrivatePictureSwitch(receipt_id), lifecycleOwner, listener)
    }

    fun receivePostRewardTask(reward_id: Int, observer: BaseObserver<Any>?) {
        val observable = messageService?.receivePostRewardTask(reward_id)
        doRequestWithObserver(observable, lifecycleOwner, observer)
    }

    fun sendMessage(message: IMMessage, gifts: GiftsBean?) {
        // When gifts are present, the content is the message JSON with the gift JSON string added
        // under gift_content, as in askGift. Otherwise the message JSON is sent unchanged.
        val content: String = if (gifts != null) {
            val gift_content: String? = GsonUtils.toJson(gifts)
            val jsonObject = JSONObject(message.toJson())
            jsonObject.put("gift_content", gift_content)
            jsonObject.toString()
        } else {
            message.toJson()
        }
        // This logs the full outgoing payload at error level on every send.
        Log.e("TAG", "sendMessage: "+content )
        val observer: BaseObserver<SendMsgResult> = object : BaseObserver<SendMsgResult>() {
            // The order is: mark FAIL, store the status with syncMessage, report the server code
            // and message, then show msg as a toast.
            override fun onReqFailure(code: Int, msg: String?) {
                message.status = Status.FAIL
                IMCoreManager.getInstance().syncMessage(message)
                IMCoreManager.getInstance().sendMessage(code, msg, message)

                ToastUtil.showToast(msg)
            }

            // HTTP success alone does not count as sent. For example, a missing ret or ret equal
            // to "" sets FAIL, but syncMessage and sendMessage still run with response.code.
            override fun onReqSuccess(response: BaseResponse<SendMsgResult>) {
                val filed = response.data?.ret
                message.status = if (filed.isNullOrEmpty()) {
                    Status.FAIL
                } else {
                    Status.SUCCESS
                }
                IMCoreManager.getInstance().syncMessage(message)
                IMCoreManager.getInstance().sendMessage(response.code, response.msg, message)
                // The analytics event is only tracked when ret is non-empty, the same condition
                // that set SUCCESS above.
                if (!filed.isNullOrEmpty()) {
                    // Types 1, 2, 35, 3 and 5 map to event names. Any other message_type yields
                    // Unit, which is still placed in params.
                    val type: Any = when {
                        (message.message_type == 1) -> "text"
                        (message.message_type == 2) -> "picture"
                        (message.message_type == 35) -> "private_photo"
                        (message.message_type == 3) -> "voice_msg"
                        (message.message_type == 5) -> {
                            // The elvis operator binds before the comparison, so a null unlockCost
                            // counts as 0. For example, null gives "video" and 10 gives
                            // "private_video". The cast assumes type 5 always carries a
                            // VideoMessage.
                            if ((message.message as VideoMessage).unlockCost ?: 0 > 0) {
                                "private_video"
                            } else {
                                "video"
                            }
                        }
                        else -> Unit
                    }
                    val params = hashMapOf(
                            "type" to type
                    )
                    Analytics.trackEventWithParams("send_message_success", params)
                }
            }
        }
        // A null lifecycle is passed here instead of lifecycleOwner.
        doRequestWithObserver(messageService?.sendMessage(content), null, observer)
    }

    /**
     * 发送消息
     */
    fun sendActiveMsg(peer_id: Long, listener: BaseObserver<Any>) {
        // The request body is a single-entry map holding only peer_id.
        val maps = HashMap<String, Long>()
        maps["peer_id"] = peer_id
        doRequestWithObserver(messageService?.sendActiveMsg(maps), lifecycleOwner, listener)

    }

    fun sendSayHiMsg(peer_id: Long, listener: BaseObserver<SayHiData>) {
        doRequestWithObserver(messageService?.sendSayHiMsg(peer_id), lifecycleOwner, listener)
    }


    /**
     * 发送消息
     */
    fun sendImageMessage(message: IMMessage) {
        // The cast throws if the content is not an ImageMessage, so callers must route only image
        // messages here.
        val bean: ImageMessage = message.message as ImageMessage


        //如果已经有上传后的地址就不需要再次上传
        val mediaUrl: String? = bean.mediaUrl
        // apply is inline, so this return leaves sendImageMessage itself. A null or empty mediaUrl
        // falls through to the upload path.
        mediaUrl?.apply {
            if (mediaUrl.isNotEmpty()) {
                sendMessage(message, null)
                return
            }
        }




        val filePath = bean.filePath
        // A missing or nonexistent local file fails at once with the local code 999 and no network
        // request.
        if (!isValidFilePath(filePath)) {
            // 更新状态，并回调到UI层
            message.status = Status.FAIL
            IMCoreManager.getInstance().syncMessage(message)
            IMCoreManager.getInstance().sendMessage(999, "not upload file", message)
            return
        }
        val file = File(filePath)
        val name = file.name
        // The second argument differs by media type: 1 here, 3 for audio and 2 for video. The
        // first argument is 6 for all three.
        val uploadFile = UploadFile(6, 1, name, file)
        // What happens after the upload is left to ImageUploadCallback, which receives the bean,
        // the message and this model.
        FileUploadUtils.uploadFile(uploadFile, ImageUploadCallback(bean, message, this@MessageModel))
    }

    /**
     * 发送消息
     */
    fun sendPrivateImageMessage(message: IMMessage) {
        // The cast throws for any content other than BlurImageMessage.
        val body = message.message as BlurImageMessage

        // 如果已经是http协议的图片就不需要再次上传
        val filePath = body.imgUrl
        // Any imgUrl starting with http, including https, counts as already uploaded, and the
        // message is sent as it is.
        if (filePath?.startsWith("http") == true) {
            sendMessage(message, null)
            return
        }
        // A null imgUrl fails here, which is why the non-null assertion below is only reached with
        // a path.
        if (!isValidFilePath(filePath)) {
            message.status = Status.FAIL
            IMCoreManager.getInstance().syncMessage(message)
            IMCoreManager.getInstance().sendMessage(999, "not upload file", message)
            return
        }

        val file = File(filePath!!)
        // The file is sent as one multipart form field named file, through messageService directly
        // instead of FileUploadUtils.
        val filePart = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        val bodyPart = MultipartBody.Builder().addFormDataPart("file", file.name, filePart).also { LogUtils.log("name:${file.name}") }.setType(MultipartBody.FORM).build()
        // As in sendMessage, a null lifecycle is passed here instead of lifecycleOwner.
        doRequestWithObserver(messageService?.uploadFileByIMMessage(bodyPart), null, object : BaseObserver<UploadData>() {

            override fun onReqSuccess(response: BaseResponse<UploadData>) {
                val uploadImageUrl = response.data?.uploadPath
                // An upload that succeeds without an uploadPath is treated as a failure, and the
                // server code and message are reported.
                if (uploadImageUrl.isNullOrEmpty()) {
                    message.status = Status.FAIL
                    IMCoreManager.getInstance().syncMessage(message)
                    IMCoreManager.getInstance().sendMessage(response.code, response.msg, message)
                    ToastUtil.showErrorToast(response.msg)
                    return
                }
                // imgUrl is replaced by uploadPath before the message is sent on.
                body.imgUrl = uploadImageUrl
                message.message = body
                // This starts a second request, so the message JSON now carries the remote URL
                // instead of the local path.
                sendMessage(message, null)
            }

            override fun onReqFailure(code: Int, msg: String?) {
                // Upload failures follow the same FAIL, sync, notify and toast steps as send
                // failures.
                message.status = Status.FAIL
                IMCoreManager.getInstance().syncMessage(message)
                IMCoreManager.getInstance().sendMessage(code,msg,message)
                ToastUtil.showErrorToast(msg)
            }
        })
    }

    /**
     * 发送消息
     */
    fun sendAudioMessage(message: IMMessage) {
        // Unlike image and video, audio has no check for an already-uploaded URL, so every call
        // uploads the local file.
        val bean: AudioMessage = message.message as AudioMessage


        val filePath = bean.filePath
        if (!isValidFilePath(filePath)) {
            // 更新状态，并回调到UI层
            message.status = Status.FAIL
            IMCoreManager.getInstance().syncMessage(message)
            IMCoreManager.getInstance().sendMessage(999, "not upload file", message)
            return
        }
        val file = File(filePath)
        val name = file.name
        val uploadFile = UploadFile(6, 3, name, file)
        FileUploadUtils.uploadFile(uploadFile, AudioUploadCallback(bean, message, this@MessageModel))
    }

    /**
     * 发送消息
     */
    fun sendVideoMessage(message: IMMessage) {
        val bean: VideoMessage = message.message as VideoMessage


        val filePath = bean.filePath
        val url: String? = bean.mediaUrl


        // Only a mediaUrl starting with http skips the upload. Images, by contrast, skip on any
        // non-empty mediaUrl.
        if (url != null && url.startsWith("http")) {
            sendMessage(message, null)
            return
        }


        // The local file is checked only after the URL shortcut, so a message with a remote URL
        // needs no local file.
        if (!isValidFilePath(filePath)) {
            // 更新状态，并回调到UI层
            message.status = Status.FAIL
            IMCoreManager.getInstance().syncMessage(message)
            IMCoreManager.getInstance().sendMessage(999, "not upload file", message)
            return
        }
        val file = File(filePath)
        val name = file.name
        val uploadFile = UploadFile(6, 2, name, file)
        // What happens after the upload is left to VideoUploadCallback, which receives the bean,
        // the message and this model.
        FileUploadUtils.uploadFile(uploadFile, VideoUploadCallback(bean, message, this@MessageModel))
    }

    companion object {
        /**
         * The four send methods above call this before uploading. Only exists() is checked, so a
         * directory path also passes. For example, "" returns false and a missing path returns
         * false.
         */
        fun isValidFilePath(filePath: String?): Boolean {
            // Null and empty are rejected first, so the file check is only reached with a non-empty path.
            return !filePath.isNullOrEmpty() && File(filePath).exists()
        }
    }
}
