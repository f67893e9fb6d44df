/*
 * Packs many unrelated callbacks into one class and picks the behaviour of each with an integer
 * kind: Media3 listener events and call-screen dialog buttons. (The optimizer had also merged in
 * Media3 track-info factories and analytics batching, Firebase Remote Config task continuations
 * and guarded transport-store work; those branches called the libraries' private members, which
 * the libraries run themselves, and are gone.) A caller builds an instance with a
 * kind, a target object and a payload. It then hands the instance to whichever library or dialog
 * expects one of the implemented interfaces. When that interface method fires, it switches on kind
 * and casts target and payload to the types that branch needs. No state is shared between
 * instances and nothing on the instance changes; all effects land on the target, the listener
 * passed in, or services reached through them.
 */
package app.dispatch

import databinding.LayoutCallingBinding

import android.view.View

import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener

import com.dalsavan.app.call.CallManagerService
import com.dalsavan.app.entity.DemandGiftBean
import com.dalsavan.app.entity.Dynamic
import com.dalsavan.app.entity.GiftsBean
import com.dalsavan.app.im.AskGiftMessage
import com.dalsavan.app.presenter.CallPresenter
import app.chat.history.IMCoreManager
import com.dalsavan.app.presenter.AskGiftCallback
import com.dalsavan.app.presenter.HangUpCallObserver
import com.dalsavan.app.ui.callvideo.CallActivity
import com.dalsavan.app.ui.callvideo.CallView
import com.dalsavan.app.ui.callvideo.HangUpDialog
import com.dalsavan.app.ui.chat.dialog.DemandGiftDialog
import com.dalsavan.im.entity.IMMessage

/**
 * Each interface method reads kind on its own and treats any value it does not list as its else
 * branch, so an instance only works through the method its kind was built for. A target or payload
 * of the wrong type fails with ClassCastException when the method is called, not at construction.
 */
class EventDispatcher(val kind: Int, val target: Any, val payload: Any) : ListenerSet.Event<Any>,
    DemandGiftDialog.OnSendClickListener, HangUpDialog.OnButtonClickListener {
    /**
     * The listener set calls this once per registered listener, so each branch forwards the
     * captured event time and payload to that listener's matching callback.
     */
    override fun `invoke`(o: Any) {
        when (this.kind) {
            2 -> (o as AnalyticsListener).onPlaybackParametersChanged(
                this.target as AnalyticsListener.EventTime,
                this.payload as PlaybackParameters
            )
            3 -> (o as AnalyticsListener).onAvailableCommandsChanged(
                this.target as AnalyticsListener.EventTime,
                this.payload as Player.Commands
            )

            5 -> (o as AnalyticsListener).onMetadata(this.target as AnalyticsListener.EventTime, this.payload as Metadata)
            // Kind 6 delivers a plain cue list and kind 10 a CueGroup, both through onCues
            // overloads.
            6 -> (o as AnalyticsListener).onCues(this.target as AnalyticsListener.EventTime, this.payload as List<Nothing>)
            7 -> (o as AnalyticsListener).onTracksChanged(this.target as AnalyticsListener.EventTime, this.payload as Tracks)
            8 -> (o as AnalyticsListener).onTrackSelectionParametersChanged(
                this.target as AnalyticsListener.EventTime,
                this.payload as TrackSelectionParameters
            )
            // Calls both the VideoSize overload and the four-value overload, in that order, so a
            // listener that overrides either one hears about the change.
            9 -> {
                val listener = o as AnalyticsListener
                val eventTime = this.target as AnalyticsListener.EventTime
                val videoSize = this.payload as VideoSize
                listener.onVideoSizeChanged(eventTime, videoSize)
                listener.onVideoSizeChanged(
                    eventTime,
                    videoSize.width, videoSize.height, videoSize.unappliedRotationDegrees, videoSize.pixelWidthHeightRatio
                )
            }

            10 -> (o as AnalyticsListener).onCues(this.target as AnalyticsListener.EventTime, this.payload as CueGroup)
            else -> (o as AnalyticsListener).onMediaMetadataChanged(
                this.target as AnalyticsListener.EventTime,
                this.payload as MediaMetadata
            )
        }
    }

    /**
     * Copies the chosen gift into two forms: an AskGiftMessage that becomes the IM message body,
     * and a GiftsBean with a nested Dynamic that is passed to the send call. When the activity has
     * no presenter, nothing is built or sent.
     */
    override fun onSend(bean: DemandGiftBean) {
        val callActivity: CallActivity = target as CallActivity
        val payToUserId = payload as String
        val presenter: CallPresenter? = callActivity.presenter as CallPresenter?
        if (presenter != null) {
            val giftsData = AskGiftMessage()
            giftsData.id = bean.id
            giftsData.name = bean.name
            giftsData.midPic = bean.midPic
            giftsData.state = bean.state
            giftsData.sortv = bean.sortv
            giftsData.price = bean.price
            giftsData.pallocate = bean.pallocate.toDouble()
            giftsData.app_id = bean.appId
            giftsData.created_at = bean.createdAt
            giftsData.updated_at = bean.updatedAt
            giftsData.stopTimer = bean.dynamic.stayTime
            giftsData.effectImg = bean.dynamic.effectImg
            giftsData.labels = bean.labels
            giftsData.labelsDesc = bean.labelsDesc
            val gift = GiftsBean()
            // The GiftsBean copy passes the id through toInt, while the message copy keeps bean.id
            // unchanged; pallocate becomes a Double in both.
            gift.setId(bean.id.toInt())
            gift.setName(bean.name)
            gift.setMid_pic(bean.midPic)
            gift.setState(bean.state)
            gift.setSortv(bean.sortv)
            gift.setPrice(bean.price)
            gift.setPallocate(bean.pallocate.toDouble())
            gift.setApp_id(bean.appId)
            gift.setCreated_at(bean.createdAt)
            gift.setUpdated_at(bean.updatedAt)
            gift.setLabels(bean.labels)
            gift.setLabels_desc(bean.labelsDesc)
            val dynamic = Dynamic()
            dynamic.setStay_time(bean.dynamic.stayTime)
            dynamic.setEffect_img(bean.dynamic.effectImg)
            gift.setDynamic(dynamic)
            // The sender id is the presenter's userId value, which must be a Number; it is turned
            // into a Long and then into its decimal string. payload supplies the recipient id, and
            // the message goes out with the "online" tag.
            val message: IMMessage =
                IMCoreManager.getInstance().createMessage(
                    (presenter.currentUserId as Number).toLong().toString(),
                    payToUserId,
                    giftsData
                )
            presenter.messageModel.askGift(
                message,
                gift,
                AskGiftCallback(message, presenter, giftsData, payToUserId, bean),
                "online"
            )
        }
    }

    /**
     * Handles confirmation from the hang-up dialog. Kind 17 ends a connected call, and every other
     * kind refuses or cancels a pending invitation. Both paths disable controls before acting and
     * append a timestamped LogUserAction to the activity's logActions.
     */
    override fun onConfirm() {
        when (kind) {
            17 -> {
                val holder = target as CallActivity.CallingHolder
                val callActivi = payload as CallActivity

                val binding: LayoutCallingBinding? = holder.binding
                val hangUpButton: View? = binding?.ivCallClose
                // The hang-up button is turned off before the close request so it cannot be
                // pressed again while the call ends; if the holder has no binding, this step is
                // skipped.
                hangUpButton?.isEnabled = false

                val presenter: CallPresenter? = callActivi.presenter as CallPresenter?
                if (presenter != null) {
                    val channel = callActivi.channel
                    // A null or empty channel cannot be closed, so the call view shows an error
                    // instead. The log entry below is still added, even when there is no
                    // presenter.
                    if (channel == null || channel.isEmpty()) {
                        val callView = presenter.view as CallView?
                        callView?.closeCallFailure("-999", "channel is null")
                    } else {
                        presenter.getCallModel().closeCall(channel, HangUpCallObserver(presenter))
                    }
                }

                //通话日志
                callActivi.logActions.add(
                    CallActivity.LogUserAction(
                        "挂断通话",
                        System.currentTimeMillis()
                    )
                )
            }
            else -> {
                val holder = target as CallActivity.MakeCallHolder
                val callActivi = payload as CallActivity

                // All buttons go off before the service call. The activity's isReceiveCall decides
                // the path: a received invitation is refused and an outgoing one is cancelled,
                // each with its own log entry. The channel is passed without a null check.
                holder.callDisplay(false)
                if (callActivi.isReceiveCall) {
                    CallManagerService.refuseInvitedCall(callActivi.channel)
                    callActivi.logActions.add(
                        CallActivity.LogUserAction(
                            "拒绝通话",
                            System.currentTimeMillis()
                        )
                    )
                } else {
                    CallManagerService.cancelInvitedCall(callActivi.channel)
                    callActivi.logActions.add(
                        CallActivity.LogUserAction(
                            "取消通话",
                            System.currentTimeMillis()
                        )
                    )

                }
            }
        }
    }
}
