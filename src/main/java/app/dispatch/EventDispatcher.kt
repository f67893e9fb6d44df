/*
 * Packs many unrelated callbacks into one class and picks the behaviour of each with an integer
 * kind: Media3 listener events, track-info factories, Firebase Remote Config task continuations,
 * call-screen dialog buttons and guarded transport-store work. A caller builds an instance with a
 * kind, a target object and a payload. It then hands the instance to whichever library or dialog
 * expects one of the implemented interfaces. When that interface method fires, it switches on kind
 * and casts target and payload to the types that branch needs. No state is shared between
 * instances and nothing on the instance changes; all effects land on the target, the listener
 * passed in, or services reached through them.
 */
package app.dispatch

import binding.BeautyPanelHost
import im.AppHolder
import transport.DropReason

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
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.ListenerSet
import androidx.media3.common.util.w_2
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector

import com.dalsavan.app.call.CallManagerService
import com.dalsavan.app.entity.DemandGiftBean
import com.dalsavan.app.entity.Dynamic
import com.dalsavan.app.entity.GiftsBean
import com.dalsavan.app.im.AskGiftMessage
import com.dalsavan.app.model.MessageModel
import com.dalsavan.app.presenter.CallPresenter
import com.dalsavan.app.presenter.SendMessageCallback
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
import com.google.common.collect.b0_2
import com.google.common.collect.q_2
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler

import java.util.Arrays
import java.util.Date
import java.util.HashMap

/**
 * Each interface method reads kind on its own and treats any value it does not list as its else
 * branch, so an instance only works through the method its kind was built for. A target or payload
 * of the wrong type fails with ClassCastException when the method is called, not at construction.
 */
class EventDispatcher(val kind: Int, val target: Any, val payload: Any) : ListenerSet.Event<Any>,
    ListenerSet.IterationFinishedEvent<Any>, DefaultTrackSelector.TrackInfo.Factory<Nothing>,
    DemandGiftDialog.OnSendClickListener, HangUpDialog.OnButtonClickListener,
    SynchronizationGuard.CriticalSection<Any?>, Continuation<Any?, Any?> {
    /**
     * Task continuation: kind 14 forwards the completed task with a Date payload to
     * ConfigFetchHandler.c, and every other kind forwards it with a String map payload to
     * ConfigFetchHandler.d. Whatever that call returns becomes the continuation's result.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (kind) {
            14 -> ConfigFetchHandler.c(target as ConfigFetchHandler, payload as Date, task)

            else -> ConfigFetchHandler.d(
                target as ConfigFetchHandler,
                payload as HashMap<String, String>,
                task
            )
        }
    }

    /**
     * Builds one track-info object per track in trackGroup, in track order, with formatSupports
     * indexed in step with the tracks. Kind 12 builds the variant that also needs a viewport test;
     * every other kind builds the variant that carries a String from payload.
     */
    override fun a(
        rendererIndex: Int,
        trackGroup: TrackGroup,
        formatSupports: IntArray
    ): b0_2<Nothing> {
        when (kind) {
            12 -> {
                // payload holds one value per renderer, so rendererIndex must lie within its
                // bounds.
                val maxPrimaryPixelCount = (payload as IntArray)[rendererIndex]
                val parameters = target as DefaultTrackSelector.Parameters
                val maxWidth: Int = parameters.i
                val maxHeight: Int = parameters.j
                // Stays Int.MAX_VALUE when the viewport is unbounded in either dimension or no
                // track qualifies, which later makes every track count as fitting.
                var maxVideoPixelsToRetainForViewport = Int.MAX_VALUE
                if (maxWidth != Int.MAX_VALUE && maxHeight != Int.MAX_VALUE) {
                    var i = 0
                    while (i < trackGroup.a) {
                        val format = trackGroup.d[i]
                        val width: Int = format.q
                        // Tracks with a non-positive width or height are skipped here and cannot
                        // lower the limit.
                        if (width > 0) {
                            val height: Int = format.r_3
                            if (height > 0) {
                                val maxVideoWidth: Int
                                val maxVideoHeight: Int
                                // Swap the viewport sides when its orientation may follow the video's
                                if (parameters.k && (width > height) != (maxWidth > maxHeight)) {
                                    // Example with the flag set: a 720x1280 track against a
                                    // 1920x1080 viewport gives width > height false but 1920 >
                                    // 1080 true, so the sides become 1080 wide by 1920 high.
                                    maxVideoWidth = maxHeight
                                    maxVideoHeight = maxWidth
                                } else {
                                    maxVideoWidth = maxWidth
                                    maxVideoHeight = maxHeight
                                }
                                // Comparing these two cross products decides which viewport side
                                // the video fills, without dividing. For a 1280x720 track in a
                                // 1920x1080 viewport both products are 1,382,400, so the first
                                // branch is taken: x becomes 1920 and the other side is derived by
                                // w_2.g from the products.
                                val widthTimesMaxHeight = width * maxVideoHeight
                                val heightTimesMaxWidth = height * maxVideoWidth
                                val maxVideoSize: Point =
                                    if (widthTimesMaxHeight >= heightTimesMaxWidth
                                    ) Point(maxVideoWidth, w_2.g(heightTimesMaxWidth, width)) else Point(
                                        w_2.g(widthTimesMaxHeight, height),
                                        maxVideoHeight
                                    )
                                val width2: Int = format.q
                                val pixelCount = width2 * height
                                // Allows a 2% margin: for x = 1920 the width threshold is 1881
                                // (1881.6 truncated), so a 1280-wide track misses it while a
                                // 1920-wide one reaches it.
                                val maxVideoWidth2 =
                                    (maxVideoSize.x * 0.98f).toInt()
                                val maxVideoHeight2 =
                                    (maxVideoSize.y * 0.98f).toInt()
                                // Keeps the smallest pixel count among tracks that at least nearly
                                // cover the fitted size, and that count becomes the cap used in
                                // the loop below.
                                if (width2 >= maxVideoWidth2 && height >= maxVideoHeight2 && pixelCount < maxVideoPixelsToRetainForViewport
                                ) {
                                    maxVideoPixelsToRetainForViewport = pixelCount
                                }
                            }
                        }
                        i++
                    }
                }
                q_2.c(4, "initialCapacity")
                // Starts with room for four entries and grows on demand. Only the first size slots
                // hold track infos, and size is passed with the array when the result is built.
                var elements: Array<Any?> = arrayOfNulls(4)
                var size = 0
                var trackIndex = 0
                while (trackIndex < trackGroup.a) {
                    val pixelCount: Int = trackGroup.d[trackIndex].b()
                    // A track fits when no cap was found, or when its value is known (not -1) and
                    // at most the cap. With a cap of 2,073,600, a track reporting 921,600 fits,
                    // while one reporting 3,686,400 or -1 does not.
                    val fitsViewport =
                        maxVideoPixelsToRetainForViewport == Int.MAX_VALUE || pixelCount != -1 && pixelCount <= maxVideoPixelsToRetainForViewport
                    val trackSupport: Int = formatSupports[trackIndex]
                    // maxPrimaryPixelCount comes from this renderer's slot in payload and is
                    // passed along with fitsViewport and the track's support flags.
                    val trackInfo = androidx.media3.exoplayer.trackselection.o_2(
                        rendererIndex, trackGroup, trackIndex, parameters, trackSupport, maxPrimaryPixelCount, fitsViewport
                    )
                    val j = size + 1
                    // When the array is full, it is copied into a longer one whose length A.e
                    // picks from the current length and the needed count; existing entries keep
                    // their positions.
                    if (elements.size < j) {
                        elements = Arrays.copyOf(
                            elements,
                            A.e(
                                elements.size,
                                j
                            )
                        )
                    } else if (false) {
                        elements = elements.clone()
                    }
                    elements[size] = trackInfo
                    size = j
                    trackIndex++
                }
                return H_2.j(size, elements)
            }

            else -> {
                H_2.b
                q_2.c(4, "initialCapacity")
                var elements: Array<Any?> = arrayOfNulls(4)
                var size = 0
                // Uses the same accumulation as the kind 12 branch but with no viewport pass.
                // target and payload are cast again on every iteration, and an empty group yields
                // an empty result.
                for (i4 in 0 until trackGroup.a) {
                    val trackSupport3: Int = formatSupports[i4]
                    val param = target as DefaultTrackSelector.Parameters
                    val trackType2: String = payload as String
                    val trackInfo = androidx.media3.exoplayer.trackselection.m_2(
                        rendererIndex, trackGroup, i4, param, trackSupport3, trackType2
                    )
                    val j = size + 1
                    if (elements.size < j) {
                        elements = Arrays.copyOf(
                            elements,
                            A.e(
                                elements.size,
                                j
                            )
                        )
                    } else if (false) {
                        elements = elements.clone()
                    }
                    elements[size] = trackInfo
                    size = j
                }
                return H_2.j(size, elements)
            }

        }
    }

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
                    videoSize.a, videoSize.b, videoSize.c, videoSize.d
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
     * Runs after an iteration of listener calls. The flags gathered during it are wrapped,
     * together with a value taken from the collector in target, into an Events object, which is
     * reported to the listener with the Player held in payload.
     */
    override fun f(o: Any, flags: FlagSet) {
        val events = AnalyticsListener.Events(flags, (this.target as DefaultAnalyticsCollector).e)
        (o as AnalyticsListener).onEvents(this.payload as Player, events)
    }

    /**
     * Copies the chosen gift into two forms: an AskGiftMessage that becomes the IM message body,
     * and a GiftsBean with a nested Dynamic that is passed to the send call. When the activity has
     * no presenter, nothing is built or sent.
     */
    override fun onSendClick(bean: DemandGiftBean) {
        val callActivity: CallActivity = target as CallActivity
        val payToUserId = payload as String
        val presenter: CallPresenter? = callActivity.presenter as CallPresenter?
        if (presenter != null) {
            val giftsData = AskGiftMessage()
            giftsData.id = bean.id
            giftsData.name = bean.name
            giftsData.mid_pic = bean.midPic
            giftsData.state = bean.state
            giftsData.sortv = bean.sortv
            giftsData.price = bean.price
            giftsData.pallocate = bean.pallocate.toDouble()
            giftsData.app_id = bean.appId
            giftsData.created_at = bean.createdAt
            giftsData.updated_at = bean.updatedAt
            giftsData.stay_time = bean.dynamic.stayTime
            giftsData.effect_img = bean.dynamic.effectImg
            giftsData.labels = bean.labels
            giftsData.labels_desc = bean.labelsDesc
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
                AppHolder.holder.get().createMessage(
                    (presenter.userId.value as Number).toLong().toString(),
                    payToUserId,
                    giftsData
                )
            (presenter.messageModel.value as MessageModel).sendGiftMessage(
                message,
                gift,
                SendMessageCallback(message, presenter, giftsData, payToUserId, bean),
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

                val binding: BeautyPanelHost? = holder.binding
                val hangUpButton: View? = binding?.hangUpButton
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
                        callView?.showCallerInfo("-999", "channel is null")
                    } else {
                        val callManager = presenter.callManager
                        // handUpCall is evaluated first, and its result is handed to closeCall
                        // together with the channel.
                        callManager.closeCall(channel, presenter.handUpCall(presenter))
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
                holder.setButtonsEnabled(false)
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

    /**
     * Runs as a critical section under the synchronization guard and always returns null. Kind 0
     * records a failure for the events in payload, and any other kind reports dropped counts.
     */
    override fun execute(): Any? {
        when (kind) {
            0 -> {
                (target as EventQueue).eventStore.recordFailure(payload as Iterable<Nothing>)
                return null
            }
            else -> {
                val eventQueue = target as EventQueue
                // Each map entry is one key with its dropped count. The count is widened to Long
                // and recorded with the same drop reason for every entry, so an empty map records
                // nothing.
                for (entry in (payload as HashMap<String, Int>).entries) {
                    eventQueue.healthMetrics.recordLogEventDropped(
                        entry.value.toLong(), DropReason.INVALID_PAYLOD,
                        entry.key
                    )
                }
                return null
            }
        }
    }
}
