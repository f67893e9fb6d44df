package app.call

import android.graphics.Point
import android.view.View
import androidx.media3.common.FlagSet
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.ListenerSet.Event
import androidx.media3.common.util.ListenerSet.IterationFinishedEvent
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.w_2
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector.TrackInfo.Factory
import androidx.media3.exoplayer.trackselection.m_2
import androidx.media3.exoplayer.trackselection.o_2
import app.chat.history.IMCoreManager
import app.ui.binding.CallLayoutBinding
import com.dalsavan.app.call.CallManagerService
import com.dalsavan.app.entity.DemandGiftBean
import com.dalsavan.app.entity.Dynamic
import com.dalsavan.app.entity.GiftsBean
import com.dalsavan.app.im.AskGiftMessage
import com.dalsavan.app.model.MessageModel
import com.dalsavan.app.presenter.AskGiftCallback
import com.dalsavan.app.presenter.CallPresenter
import com.dalsavan.app.presenter.HandUpCallCallback
import com.dalsavan.app.ui.callvideo.CallActivity
import com.dalsavan.app.ui.callvideo.CallView
import com.dalsavan.app.ui.callvideo.HangUpDialog
import com.dalsavan.app.ui.chat.dialog.DemandGiftDialog
import com.dalsavan.im.entity.IMMessage
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.common.collect.A
import com.google.common.collect.H_2
import com.google.common.collect.q_2
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import java.util.Date
import java.util.HashMap

/**
 * One object serves several unrelated callback interfaces. caseId picks the branch each override
 * takes, and target and payload are cast to whatever that branch expects, so a mismatched pairing
 * fails with a ClassCastException only when the callback runs.
 */
class CallEventRouter(
    val caseId: Int,
    val target: Any?,
    val payload: Any?,
) : Event<Any>,
    Factory<Nothing>,
    DemandGiftDialog.OnSendClickListener,
    IterationFinishedEvent<Any>,
    Continuation<Any?, Any?>,
    SynchronizationGuard.CriticalSection<Any?>,
    HangUpDialog.OnButtonClickListener {

    /**
     * Takes the same values in a different order: payload first, then the activity as target, then
     * caseId.
     */
    constructor(payload: Any?, activity: CallActivity, caseId: Int) : this(caseId, activity, payload)

    /**
     * Sends a gift request to the user whose id is payload. Nothing happens when the activity has
     * no presenter; with a presenter, a null bean throws.
     */
    override fun onSend(bean: DemandGiftBean?) {
        val activity = target as CallActivity
        val toUserId = payload as String?
        val presenter = activity.presenter as CallPresenter?
        if (presenter != null) {
            bean!!
            // The same gift data is copied twice: into the IM message that is delivered, and into
            // the GiftsBean passed to askGift alongside it.
            val giftMessage = AskGiftMessage().apply {
                giftId = bean.id
                name = bean.name
                midPic = bean.midPic
                state = bean.state
                sortValue = bean.sortv
                price = bean.price
                pallocate = bean.pallocate.toDouble()
                appId = bean.appId
                createdAt = bean.createdAt
                updatedAt = bean.updatedAt
                stayTime = bean.dynamic.stayTime
                effectImg = bean.dynamic.effectImg
                labels = bean.labels
                labelsDesc = bean.labelsDesc
            }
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
            // Throws if the current user id is unset or not a Number.
            val userId = (presenter.currentUserId.value as Number).toLong()
            val imMessage: IMMessage = imCoreManager.createMessage(userId.toString(), toUserId, giftMessage)
            (presenter.messageModel.value as MessageModel).askGift(
                imMessage,
                giftsBean,
                AskGiftCallback(imMessage, presenter, giftMessage, toUserId, bean),
                "online"
            )
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(below: Int, trackGroups: TrackGroup, canPlay: IntArray): List<Nothing> {
        // Case 13 builds video track infos and every other case builds text track infos, one per
        // format in the group, in group order.
        when (this.caseId) {
            13 -> {
                val selectedResolution = (this.payload as IntArray)[below]
                val trackInfo = this.target as DefaultTrackSelector.Parameters
                val maxVideoWidth = trackInfo.viewportWidth
                val maxVideoHeight = trackInfo.viewportHeight
                // Smallest pixel count among formats that nearly fill the viewport.
                var maxVideoPixels = Int.MAX_VALUE
                // An unset viewport (Int.MAX_VALUE on either side) skips the search, leaving every
                // track suitable; the check also keeps Int.MAX_VALUE out of the products below.
                if (maxVideoWidth != Int.MAX_VALUE && maxVideoHeight != Int.MAX_VALUE) {
                    for (formatIndex in 0 until trackGroups.length) {
                        val format = trackGroups.getFormat(formatIndex)
                        val formatWidth = format.width
                        if (formatWidth > 0) {
                            val formatHeight = format.height
                            if (formatHeight > 0) {
                                val cropAdjustedMaxDecodedWidth: Int
                                val cropAdjustedMaxDecodedHeight: Int
                                // When the viewport may rotate and the format's orientation
                                // differs from it, the format is compared against the rotated
                                // viewport.
                                if (trackInfo.viewportOrientationMayChange &&
                                    (formatWidth > formatHeight) != (maxVideoWidth > maxVideoHeight)
                                ) {
                                    cropAdjustedMaxDecodedHeight = maxVideoWidth
                                    cropAdjustedMaxDecodedWidth = maxVideoHeight
                                } else {
                                    cropAdjustedMaxDecodedWidth = maxVideoWidth
                                    cropAdjustedMaxDecodedHeight = maxVideoHeight
                                }
                                // Fits the format's aspect ratio inside the viewport by
                                // cross-multiplying. With viewport 1280x720 and format 1280x960:
                                // 1280*720=921600 is less than 960*1280=1228800, so the width is
                                // fitted as ceil(921600/960)=960, giving 960x720.
                                val scaledWidth = formatWidth * cropAdjustedMaxDecodedHeight
                                val scaledHeight = formatHeight * cropAdjustedMaxDecodedWidth
                                val point: Point
                                if (scaledWidth >= scaledHeight) {
                                    val fittedHeight = Util.ceilDivide(scaledHeight, formatWidth)
                                    point = Point(cropAdjustedMaxDecodedWidth, fittedHeight)
                                } else {
                                    val fittedWidth = Util.ceilDivide(scaledWidth, formatHeight)
                                    point = Point(fittedWidth, cropAdjustedMaxDecodedHeight)
                                }
                                val width = format.width
                                val pixels = width * formatHeight
                                // Accepts formats that reach at least 98% of the fitted size on
                                // both sides, keeping the smallest pixel count. In the example
                                // 1280>=940 and 960>=705, so 1228800 becomes the cap. A 640x480
                                // format also fits to 960x720 but fails 640>=940.
                                if (width >= (point.x * 0.98f).toInt() &&
                                    formatHeight >= (point.y * 0.98f).toInt() &&
                                    pixels < maxVideoPixels
                                ) {
                                    maxVideoPixels = pixels
                                }
                            }
                        }
                    }
                }
                q_2.c(4, "initialCapacity")
                var elements = arrayOfNulls<Any>(4)
                var count = 0
                for (trackIndex in 0 until trackGroups.length) {
                    val pixelCount = trackGroups.getFormat(trackIndex).pixelCount
                    // With no cap every track is suitable. Otherwise a track with an unknown pixel
                    // count (-1) is unsuitable, and so is one above the cap.
                    val isSuitableForViewport =
                        maxVideoPixels == Int.MAX_VALUE || (pixelCount != -1 && pixelCount <= maxVideoPixels)
                    val formatSupport = canPlay[trackIndex]
                    val videoTrackInfo = o_2(
                        below, trackGroups, trackIndex, trackInfo, formatSupport, selectedResolution,
                        isSuitableForViewport
                    )
                    val newCount = count + 1
                    // Grows the backing array when it is full. count, not elements.size, is the
                    // number of filled slots handed on.
                    if (elements.size < newCount) {
                        elements = elements.copyOf(A.e(elements.size, newCount))
                    } else if (false) {
                        elements = elements.clone()
                    }
                    elements[count] = videoTrackInfo
                    count++
                }
                return H_2.j(count, elements) as List<Nothing>
            }
            else -> {
                // Field read whose value is not used.
                H_2.b
                q_2.c(4, "initialCapacity")
                var elements = arrayOfNulls<Any>(4)
                var count = 0
                for (trackIndex in 0 until trackGroups.length) {
                    val formatSupport = canPlay[trackIndex]
                    // Every text track gets the same parameters and the same payload string.
                    val trackParameters = this.target as DefaultTrackSelector.Parameters?
                    val key = this.payload as String?
                    val textTrackInfo = m_2(below, trackGroups, trackIndex, trackParameters, formatSupport, key)
                    val newCount = count + 1
                    if (elements.size < newCount) {
                        elements = elements.copyOf(A.e(elements.size, newCount))
                    } else if (false) {
                        elements = elements.clone()
                    }
                    elements[count] = textTrackInfo
                    count++
                }
                return H_2.j(count, elements) as List<Nothing>
            }
        }
    }

    /**
     * Combines the flags with the event times held by target, so the listener receives the whole
     * batch in one onEvents call.
     */
    override fun invoke(listener: Any, eventFlags: FlagSet) {
        val analyticsListener = listener as AnalyticsListener
        val eventTimes = (this.target as w_2).e
        val events = AnalyticsListener.Events(eventFlags, eventTimes)
        analyticsListener.onEvents(this.payload as Player?, events)
    }

    @Suppress("UNCHECKED_CAST")
    override fun execute(): Any? {
        // Case 17 hands the payload iterable on. Other cases read payload as a map from key to
        // dropped count.
        when (this.caseId) {
            17 -> {
                (this.target as r4.g).c.h(this.payload as Iterable<Nothing>?)
                return null
            }
            else -> {
                val stores = this.target as r4.g
                for (entry in (this.payload as HashMap<*, *>).entries) {
                    // Throws if a map value is not an Int. Every entry is recorded with the same
                    // INVALID_PAYLOD reason.
                    val droppedCount = (entry.value as Int).toLong()
                    val reason = o4.c_2.INVALID_PAYLOD
                    val key = entry.key as String?
                    stores.i.e(droppedCount, key, reason)
                }
                return null
            }
        }
    }

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun invoke(listener: Any) {
        // Each case forwards one player event: target is the event time and payload the event
        // value.
        when (this.caseId) {
            3 -> {
                val analyticsListener = listener as AnalyticsListener
                val eventTime = this.target as AnalyticsListener.EventTime?
                val playbackParameters = this.payload as PlaybackParameters?
                analyticsListener.onPlaybackParametersChanged(eventTime, playbackParameters)
            }
            4 -> {
                val analyticsListener = listener as AnalyticsListener
                val eventTime = this.target as AnalyticsListener.EventTime?
                val availableCommands = this.payload as Player.Commands?
                analyticsListener.onAvailableCommandsChanged(eventTime, availableCommands)
            }
            6 -> {
                val analyticsListener = listener as AnalyticsListener
                val eventTime = this.target as AnalyticsListener.EventTime?
                val metadata = this.payload as Metadata?
                analyticsListener.onMetadata(eventTime, metadata)
            }
            // Cases 7 and 11 reach the two onCues overloads, a list of cues versus a CueGroup.
            7 -> {
                val analyticsListener = listener as AnalyticsListener
                val eventTime = this.target as AnalyticsListener.EventTime?
                analyticsListener.onCues(eventTime, this.payload as List<Cue>?)
            }
            8 -> {
                val analyticsListener = listener as AnalyticsListener
                val eventTime = this.target as AnalyticsListener.EventTime?
                analyticsListener.onTracksChanged(eventTime, this.payload as Tracks?)
            }
            9 -> {
                val analyticsListener = listener as AnalyticsListener
                val eventTime = this.target as AnalyticsListener.EventTime?
                analyticsListener.onTrackSelectionParametersChanged(eventTime, this.payload as TrackSelectionParameters?)
            }
            10 -> {
                val analyticsListener = listener as AnalyticsListener
                val eventTime = this.target as AnalyticsListener.EventTime?
                val videoSize = this.payload as VideoSize?
                analyticsListener.onVideoSizeChanged(eventTime, videoSize)
                // Calls the older overload too, so listeners that override only that one still see
                // size changes. A null payload throws here, after the first call has already run.
                analyticsListener.onVideoSizeChanged(
                    eventTime,
                    videoSize!!.width,
                    videoSize.height,
                    videoSize.unappliedRotationDegrees,
                    videoSize.pixelWidthHeightRatio
                )
            }
            11 -> {
                val analyticsListener = listener as AnalyticsListener
                val eventTime = this.target as AnalyticsListener.EventTime?
                val cues = this.payload as CueGroup?
                analyticsListener.onCues(eventTime, cues)
            }
            else -> {
                val analyticsListener = listener as AnalyticsListener
                val eventTime = this.target as AnalyticsListener.EventTime?
                val mediaMetadata = this.payload as MediaMetadata?
                analyticsListener.onMediaMetadataChanged(eventTime, mediaMetadata)
            }
        }
    }

    override fun onConfirm() {
        when (this.caseId) {
            // Case 1 hangs up an ongoing call. Other cases handle the incoming or outgoing
            // invitation screen.
            1 -> {
                val holder = this.payload as CallActivity.OngoingCallViewHolder
                val activity = this.target as CallActivity
                val binding: CallLayoutBinding? = holder.binding
                val hangUpButton: View? = if (binding != null) binding.hangUpButton else null
                // Disabled before the close request, so further taps cannot send another close
                // while it is in flight.
                if (hangUpButton != null) {
                    hangUpButton.isEnabled = false
                }
                val presenter = activity.presenter as CallPresenter?
                if (presenter != null) {
                    val channel = activity.channelId
                    // A null or empty channel id is reported to the view instead of calling
                    // closeCall.
                    if (channel == null || channel.length == 0) {
                        val callView = presenter.view as CallView?
                        if (callView != null) {
                            callView.showGiftEffect("-999", "channel is null")
                        }
                    } else {
                        presenter.getCallModel().closeCall(channel, HandUpCallCallback(presenter))
                    }
                }
                // The action is logged even when there is no presenter or the channel is missing.
                activity.actionLog.add(CallActivity.LogUserAction("挂断通话", System.currentTimeMillis()))
            }
            else -> {
                val incomingHolder = this.payload as CallActivity.IncomingCallViewHolder
                val callActivity = this.target as CallActivity
                // Buttons are disabled first so a second tap cannot send another refuse or cancel.
                incomingHolder.setButtonsEnabled(false)
                val receiveCall = callActivity.isReceiveCall
                val log = callActivity.actionLog
                // The receiving side refuses the invitation; the calling side cancels its own.
                if (receiveCall) {
                    CallManagerService.refuseInvitedCall(callActivity.channelId)
                    log.add(CallActivity.LogUserAction("拒绝通话", System.currentTimeMillis()))
                } else {
                    CallManagerService.cancelInvitedCall(callActivity.channelId)
                    log.add(CallActivity.LogUserAction("取消通话", System.currentTimeMillis()))
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun then(task: Task<Any?>): Any? {
        // Case 15 passes a Date and other cases pass a String map, each together with the finished
        // task.
        when (this.caseId) {
            15 -> {
                val currentTime = this.payload as Date?
                val configFetchHandler = this.target as ConfigFetchHandler?
                return ConfigFetchHandler.c(configFetchHandler, currentTime, task)
            }
            else -> {
                val configList = this.payload as HashMap<String, String>?
                val configFetchHandler = this.target as ConfigFetchHandler?
                return ConfigFetchHandler.d(configFetchHandler, configList, task)
            }
        }
    }
}
