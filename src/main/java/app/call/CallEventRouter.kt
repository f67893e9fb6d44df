/*
 * Lets one object answer three kinds of callback: a gift-demand send, a hang-up dialog
 * confirmation and a Media3 ListenerSet event. onSend turns the chosen DemandGiftBean into an IM
 * ask-gift message and hands it to the presenter's message model. invoke forwards a stored
 * EventTime and payload to each AnalyticsListener. onConfirm either closes the running call or
 * withdraws a pending invitation. The fields are fixed at construction, so each instance serves
 * one of these uses, and its target and payload must match that use.
 */
package app.call

import android.view.View
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.ListenerSet.Event
import androidx.media3.exoplayer.analytics.AnalyticsListener
import app.chat.history.IMCoreManager
import databinding.LayoutCallingBinding
import com.dalsavan.app.call.CallManagerService
import com.dalsavan.app.entity.DemandGiftBean
import com.dalsavan.app.entity.Dynamic
import com.dalsavan.app.entity.GiftsBean
import com.dalsavan.app.im.AskGiftMessage
import com.dalsavan.app.presenter.AskGiftCallback
import com.dalsavan.app.presenter.CallPresenter
import com.dalsavan.app.presenter.HangUpCallObserver
import com.dalsavan.app.ui.callvideo.CallActivity
import com.dalsavan.app.ui.callvideo.CallView
import com.dalsavan.app.ui.callvideo.HangUpDialog
import com.dalsavan.app.ui.chat.dialog.DemandGiftDialog
import com.dalsavan.im.entity.IMMessage

/**
 * One object serves several unrelated callback interfaces. (The optimizer had also merged in
 * Media3 track-info factories and analytics batching, a Firebase Remote Config continuation and a
 * transport critical section; those branches called the libraries' private members, which the
 * libraries run themselves, and are gone.) caseId picks the branch each override
 * takes, and target and payload are cast to whatever that branch expects, so a mismatched pairing
 * fails with a ClassCastException only when the callback runs.
 */
class CallEventRouter(
    val caseId: Int,
    val target: Any?,
    val payload: Any?,
) : Event<Any>,
    DemandGiftDialog.OnSendClickListener,
    HangUpDialog.OnButtonClickListener {

    /**
     * Takes the arguments in payload, activity, caseId order and passes them on as caseId, target,
     * payload; mixing up the two orders changes what gets cast later.
     */
    constructor(payload: Any?, activity: CallActivity, caseId: Int) : this(caseId, activity, payload)

    /**
     * Expects target to be a CallActivity and payload to be the recipient's user id as a String.
     * Nothing is sent when the activity has no presenter.
     */
    override fun onSend(bean: DemandGiftBean?) {
        val activity = target as CallActivity
        val toUserId = payload as String
        val presenter = activity.presenter as CallPresenter?
        if (presenter != null) {
            // A null bean throws NullPointerException here, but only after the presenter check has
            // passed.
            bean!!
            // The bean is copied twice. This AskGiftMessage becomes the IM message body, and it
            // flattens the nested dynamic stay time and effect image into stopTimer and effectImg.
            val giftMessage = AskGiftMessage().apply {
                id = bean.id
                name = bean.name
                midPic = bean.midPic
                state = bean.state
                sortv = bean.sortv
                price = bean.price
                pallocate = bean.pallocate.toDouble()
                app_id = bean.appId
                created_at = bean.createdAt
                updated_at = bean.updatedAt
                stopTimer = bean.dynamic.stayTime
                effectImg = bean.dynamic.effectImg
                labels = bean.labels
                labelsDesc = bean.labelsDesc
            }
            // GiftsBean keeps the nested Dynamic shape and snake_case field names, and it takes
            // the id as an Int, while the message above takes the id unchanged.
            val giftsBean = GiftsBean().apply {
                id = bean.id.toInt()
                name = bean.name
                mid_pic = bean.midPic
                state = bean.state
                sortv = bean.sortv
                price = bean.price
                pallocate = bean.pallocate.toDouble()
                app_id = bean.appId
                created_at = bean.createdAt
                updated_at = bean.updatedAt
                labels = bean.labels
                labels_desc = bean.labelsDesc
                dynamic = Dynamic().apply {
                    stay_time = bean.dynamic.stayTime
                    effect_img = bean.dynamic.effectImg
                }
            }
            val imCoreManager = IMCoreManager.getInstance()
            // The sender id accepts any Number and is turned into a Long and then a decimal
            // string, so a Long 1001 is sent as "1001".
            val userId = (presenter.currentUserId as Number).toLong()
            val imMessage: IMMessage = imCoreManager.createMessage(userId.toString(), toUserId, giftMessage)
            // Passes the message, the gift entity and an AskGiftCallback to the message model,
            // along with the fixed "online" string. The callback holds the message, the presenter,
            // the gift message, the recipient and the original bean.
            presenter.messageModel.askGift(
                imMessage,
                giftsBean,
                AskGiftCallback(imMessage, presenter, giftMessage, toUserId, bean),
                "online"
            )
        }
    }

    /**
     * ListenerSet runs this once per listener when it delivers the event. Every branch casts the
     * listener to AnalyticsListener and target to EventTime; caseId decides which payload type is
     * expected and which callback gets it.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun invoke(listener: Any) {
        when (this.caseId) {
            // The case numbers are not contiguous. Cases 3, 4 and 6 to 11 are matched, and every
            // other value, including 1, 2 and 5, falls through to the media metadata branch at the
            // end, whose payload must be MediaMetadata.
            3 -> {
                val analyticsListener = listener as AnalyticsListener
                val eventTime = this.target as AnalyticsListener.EventTime
                val playbackParameters = this.payload as PlaybackParameters
                analyticsListener.onPlaybackParametersChanged(eventTime, playbackParameters)
            }
            4 -> {
                val analyticsListener = listener as AnalyticsListener
                val eventTime = this.target as AnalyticsListener.EventTime
                val availableCommands = this.payload as Player.Commands
                analyticsListener.onAvailableCommandsChanged(eventTime, availableCommands)
            }
            6 -> {
                val analyticsListener = listener as AnalyticsListener
                val eventTime = this.target as AnalyticsListener.EventTime
                val metadata = this.payload as Metadata
                analyticsListener.onMetadata(eventTime, metadata)
            }
            7 -> {
                val analyticsListener = listener as AnalyticsListener
                val eventTime = this.target as AnalyticsListener.EventTime
                // Because the element type is erased, the cast to List<Cue> only checks that the
                // payload is a List. A wrong element type shows up only when the listener reads an
                // element.
                analyticsListener.onCues(eventTime, this.payload as List<Cue>)
            }
            8 -> {
                val analyticsListener = listener as AnalyticsListener
                val eventTime = this.target as AnalyticsListener.EventTime
                analyticsListener.onTracksChanged(eventTime, this.payload as Tracks)
            }
            9 -> {
                val analyticsListener = listener as AnalyticsListener
                val eventTime = this.target as AnalyticsListener.EventTime
                analyticsListener.onTrackSelectionParametersChanged(eventTime, this.payload as TrackSelectionParameters)
            }
            10 -> {
                val analyticsListener = listener as AnalyticsListener
                val eventTime = this.target as AnalyticsListener.EventTime
                val videoSize = this.payload as VideoSize
                analyticsListener.onVideoSizeChanged(eventTime, videoSize)
                // Calls the older overload too, so listeners that override only that one still see
                // size changes.
                analyticsListener.onVideoSizeChanged(
                    eventTime,
                    videoSize.width,
                    videoSize.height,
                    videoSize.unappliedRotationDegrees,
                    videoSize.pixelWidthHeightRatio
                )
            }
            // Case 11 carries a CueGroup and reaches the CueGroup overload of onCues, while case 7
            // passes a plain cue list to the list overload.
            11 -> {
                val analyticsListener = listener as AnalyticsListener
                val eventTime = this.target as AnalyticsListener.EventTime
                val cues = this.payload as CueGroup
                analyticsListener.onCues(eventTime, cues)
            }
            else -> {
                val analyticsListener = listener as AnalyticsListener
                val eventTime = this.target as AnalyticsListener.EventTime
                val mediaMetadata = this.payload as MediaMetadata
                analyticsListener.onMediaMetadataChanged(eventTime, mediaMetadata)
            }
        }
    }

    /**
     * Confirm handler for HangUpDialog. caseId 1 expects a CallingHolder payload and ends the
     * connected call. Any other value expects a MakeCallHolder and withdraws or refuses the
     * pending invitation.
     */
    override fun onConfirm() {
        when (this.caseId) {
            1 -> {
                val holder = this.payload as CallActivity.CallingHolder
                val activity = this.target as CallActivity
                val binding: LayoutCallingBinding? = holder.binding
                // The close button is found through the holder's binding, which may be null. It is
                // disabled so that a second tap cannot start another close request.
                val hangUpButton: View? = if (binding != null) binding.ivCallClose else null
                if (hangUpButton != null) {
                    hangUpButton.isEnabled = false
                }
                val presenter = activity.presenter as CallPresenter?
                if (presenter != null) {
                    val channel = activity.channel
                    // A null or empty channel never reaches closeCall. The view gets
                    // closeCallFailure with code "-999" instead, and if there is no view, nothing
                    // is reported.
                    if (channel == null || channel.length == 0) {
                        val callView = presenter.view as CallView?
                        if (callView != null) {
                            callView.closeCallFailure("-999", "channel is null")
                        }
                    } else {
                        presenter.getCallModel().closeCall(channel, HangUpCallObserver(presenter))
                    }
                }
                // The action is logged with the current time whether or not a presenter existed or
                // a close request was sent.
                activity.logActions.add(CallActivity.LogUserAction("挂断通话", System.currentTimeMillis()))
            }
            else -> {
                val incomingHolder = this.payload as CallActivity.MakeCallHolder
                val callActivity = this.target as CallActivity
                incomingHolder.callDisplay(false)
                val receiveCall = callActivity.isReceiveCall
                val log = callActivity.logActions
                // isReceiveCall decides which call is made: the receiving side refuses the
                // invitation, and the calling side cancels its own. Each path logs a different
                // label. Unlike the hang-up branch, this one passes the channel on even when it is
                // null or empty.
                if (receiveCall) {
                    CallManagerService.refuseInvitedCall(callActivity.channel)
                    log.add(CallActivity.LogUserAction("拒绝通话", System.currentTimeMillis()))
                } else {
                    CallManagerService.cancelInvitedCall(callActivity.channel)
                    log.add(CallActivity.LogUserAction("取消通话", System.currentTimeMillis()))
                }
            }
        }
    }
}
