/*
 * Routes many unrelated callback interfaces through one class that holds an untyped target and an
 * integer kind. Each override casts target to the type it expects and forwards the call. Where
 * several interfaces share a method name, as with execute and invoke, kind picks the branch, so
 * the target's real type must match the kind or the cast throws ClassCastException. The longest
 * path, e, sends a gzip-compressed JSON POST and turns the status, the redirect Location or the
 * JSON wait time into an HttpResponse.
 */
package transport.cct

import accessibility.CommandArguments
import android.content.Context
import android.util.Log
import android.view.Display
import android.view.View
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.VideoSize
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.offline.l_2
import androidx.media3.exoplayer.z_2
import androidx.media3.extractor.mp4.q_2
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.dispatch.EventQueue
import app.dispatch.PersistedEventsExecutorDecorator
import billing.BillingResult

import com.dalsavan.app.entity.store.Product
import com.dalsavan.app.model.UserModel
import com.dalsavan.app.net.service.UserService
import com.dalsavan.app.presenter.ConversationNoUIPresenter
import com.dalsavan.app.presenter.MainPresenter
import com.dalsavan.app.ui.main.msg.ConversationFragment
import com.dalsavan.app.ui.store.DiamondsActivity
import com.dalsavan.app.ui.store.PaymentActivity
import com.dalsavan.common.framework.BaseModel
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.firebase.encoders.EncodingException
import com.scwang.smart.refresh.layout.api.RefreshLayout

import logging.Logging
import reporting.LogResponse
import sqlite.FrameworkSQLiteOpenHelperFactory

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

import org.json.JSONObject

/**
 * Shared implementation of several callback interfaces; [kind] selects the behaviour
 * where more than one callback shares the same method.
 */
class TaggedDispatcher(
    val target: Any?,
    val kind: Int
) : com.google.android.datatransport.runtime.retries.Function<Any?, HttpResponse, IOException>,
    cn.thinkingdata.android.ThinkingAnalyticsSDK.DynamicSuperPropertiesTracker,
    com.vanniktech.emoji.internal.EmojiResultReceiver.Receiver,
    com.vanniktech.emoji.internal.EmojiSearchDialogDelegate,
    com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection<Any?>,
    com.android.billingclient.api.ConsumeResponseListener,
    androidx.core.view.accessibility.AccessibilityViewCommand,
    androidx.media3.common.util.ListenerSet.Event<Any?>,
    androidx.media3.exoplayer.audio.AudioCapabilitiesReceiver.Listener,
    androidx.media3.exoplayer.scheduler.RequirementsWatcher.Listener,
    androidx.media3.datasource.cache.CacheWriter.ProgressListener,
    androidx.media3.exoplayer.rtsp.RtpDataLoadable.EventListener,
    androidx.media3.exoplayer.source.ProgressiveMediaExtractor.Factory,
    androidx.media3.exoplayer.video.VideoFrameReleaseHelper.DisplayHelper.Listener,
    androidx.media3.extractor.BinarySearchSeeker.SeekTimestampConverter,
    com.google.common.base.Function<Any?, Any?>,
    androidx.media3.decoder.DecoderOutputBuffer.Owner<androidx.media3.decoder.DecoderOutputBuffer>,
    androidx.sqlite.db.SupportSQLiteOpenHelper.Factory,
    com.google.android.gms.tasks.OnCompleteListener<Any?>,
    com.scwang.smart.refresh.layout.listener.OnLoadMoreListener,
    com.dalsavan.common.base.BaseRVAdapter.OnItemClickListener {

    // Opens the payment screen for the tapped product only when the activity's diamond list has
    // entries; an empty list makes the tap do nothing.
    override fun onItemClick(item: Any?) {
        val product = item as Product
        val activity = target as DiamondsActivity
        val diamonds = activity.diamondList
        if (!diamonds.isEmpty()) {
            PaymentActivity.start(activity, product, diamonds)
        }
    }

    // Returns its input unchanged after a cast to q_2, so input of any other type fails with
    // ClassCastException instead of passing through.
    override fun apply(input: Any?): Any? {
        val item = input as q_2
        return item
    }

    // Kinds 4 to 6 each run one store or queue call, and every other kind falls to the
    // rescheduling branch. Kind 4 discards its call's result and returns null, while kinds 5 and 6
    // return what their call gives.
    override fun execute(): Any? = when (kind) {
        4 -> {
            val eventQueue = target as EventQueue
            eventQueue.metricsStore.a()
            null
        }
        5 -> {
            val store = target as ClientHealthMetricsStore
            store.j()
        }
        6 -> {
            val eventStore = target as EventStore
            eventStore.b()
        }
        else -> {
            // Schedules every active context once more.
            val persistedEventsExecutorDecorator = target as PersistedEventsExecutorDecorator
            // store.u() is read once and each entry is handed to scheduler.a with the same second
            // argument; an empty result schedules nothing.
            for (persistedEvent in persistedEventsExecutorDecorator.store.u()) {
                persistedEventsExecutorDecorator.scheduler.a(persistedEvent, 1)
            }
            null
        }
    }

    override fun onProgress(requestLength: Long, bytesCached: Long, newBytesCached: Long) {
        val progressListener = (target as l_2).e
        // The percentage is bytesCached over requestLength scaled to 100 in float, e.g. 250 of
        // 1000 bytes gives 25.0. A length of -1 or 0 yields -1.0, so the division never runs on
        // zero, and a null listener receives nothing.
        progressListener?.c(
            requestLength,
            bytesCached,
            if (requestLength != -1L && requestLength != 0L) bytesCached * 100.0f / requestLength else -1.0f
        )
    }

    // Forwards both arguments to the stored two-argument function; a null target leaves the
    // response unhandled.
    override fun onConsumeResponse(billingResult: BillingResult, s: String) {
        val callback = target as Function2<Any?, Any?, *>?
        callback?.invoke(billingResult, s)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        val fragment = target as ConversationFragment
        val presenter = fragment.presenter as ConversationNoUIPresenter?
        if (presenter != null) {
            // Asks for the page after the adapter's last item; a null adapter passes null to
            // loadMore, and without a presenter nothing loads.
            presenter.loadMore(fragment.messageAdapter?.lastItem)
        }
    }

    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        val context = target as Context
        // Builds a new configuration on this target's Context, copying only the name and callback
        // from the incoming one and setting two builder flags to true, then lets a framework
        // factory open the helper from it.
        val builder = SupportSQLiteOpenHelper.Configuration.Builder(context)

        builder.b = configuration.name
        builder.c = configuration.callback
        builder.d = true
        builder.e = true

        val configuration2 = builder.build()

        return FrameworkSQLiteOpenHelperFactory().create(configuration2)
    }

    override fun onComplete(task: Task<Any?>) {
        val presenter = target as MainPresenter
        // Failed tasks are ignored. On success the result string must be non-null for the !! to
        // pass, and it is sent as the new token through the user service with the model's
        // callback.
        if (task.isSuccessful) {
            val result = task.result as String?
            val model: UserModel = presenter.userModel
            val token: String = result!!
            val service: UserService? = model.getService()
            BaseModel.request(service?.updateFcmToken(token, 3), model.callback)
        }
    }

    override fun perform(view: View?, arguments: CommandArguments?): Boolean {
        // Delegates to the drag handle's c() and returns its Boolean as the command result; view
        // and arguments are not used.
        return (target as BottomSheetDragHandleView).c()
    }

    /** Posts the request gzip-compressed and reads the server's answer. */
    @Throws(IOException::class)
    override fun e(input: Any?): HttpResponse {
        val request = input as HttpRequest
        val backend = target as CctTransportBackend
        val url = request.url
        val tag = Logging.getTag("CctTransportBackend")
        // Level 4 is Log.INFO, so the URL is logged only when INFO is enabled for the tag.
        if (Log.isLoggable(tag, 4)) {
            Log.i(tag, String.format("Making request to: %s", url))
        }
        val connection = request.url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30 seconds and the read timeout comes from the backend.
        // Redirects are not followed, so the redirect branch below can return the Location itself.
        connection.connectTimeout = 30000
        connection.readTimeout = backend.readTimeout
        connection.doOutput = true
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", "datatransport/3.1.9 android/")
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        val apiKey = request.apiKey
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        // ConnectException and UnknownHostException are caught before IOException, their
        // supertype. In the other order they would land in the 400 branch instead of the 500 one.
        // Each failure returns with no redirect and zero wait.
        try {
            // The inner use closes the gzip stream before the connection's output stream, which
            // writes the gzip trailer before the body is finished.
            connection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { stream ->
                    backend.dataEncoder.encode(request.requestBody, BufferedWriter(OutputStreamWriter(stream)))
                }
            }
        } catch (e: ConnectException) {
            Logging.e("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return HttpResponse(500, null, 0L)
        } catch (e: UnknownHostException) {
            Logging.e("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return HttpResponse(500, null, 0L)
        } catch (e: EncodingException) {
            Logging.e("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return HttpResponse(400, null, 0L)
        } catch (e: IOException) {
            Logging.e("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return HttpResponse(400, null, 0L)
        }
        // Reading responseCode sends the request and blocks until the status line arrives.
        val responseCode = connection.responseCode
        val statusTag = Logging.getTag("CctTransportBackend")
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode))
        }
        Logging.d("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"))
        Logging.d("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"))
        // Codes 301, 302 and 307 skip to the redirect return at the end. Any code other than 200
        // returns at once with no body read and zero wait.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return HttpResponse(responseCode, null, 0L)
            }
            connection.inputStream.use { inputStream ->
                val stream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                    GZIPInputStream(inputStream)
                } else {
                    inputStream
                }
                stream.use {
                    // The JSON's nextRequestWaitMillis becomes the third field, e.g. a value of
                    // 5000 returns HttpResponse(200, null, 5000).
                    val nextRequestMillis =
                        LogResponse.fromJson(BufferedReader(InputStreamReader(it))).nextRequestWaitMillis
                    return HttpResponse(responseCode, null, nextRequestMillis)
                }
            }
        }
        // The Location header becomes the response's redirect URL, with a wait time of zero.
        val headerField = connection.getHeaderField("Location")
        return HttpResponse(responseCode, URL(headerField), 0L)
    }

    override fun invoke(listener: Any?) {
        val playerListener = listener as Player.Listener
        // Kinds 10 to 15 each pick one Player.Listener callback for the target's type, and any
        // other kind reports the target as a VideoSize. Kinds 12 and 15 both call onCues, one with
        // a CueGroup and the other with a list of Cue.
        when (kind) {
            10 -> playerListener.onMediaMetadataChanged(target as MediaMetadata)
            11 -> playerListener.onTrackSelectionParametersChanged(target as TrackSelectionParameters)
            12 -> playerListener.onCues(target as CueGroup)
            13 -> playerListener.onMediaMetadataChanged((target as z_2).a.a0)
            14 -> playerListener.onMetadata(target as Metadata)
            15 -> playerListener.onCues(target as List<Cue>)
            else -> playerListener.onVideoSizeChanged(target as VideoSize)
        }
    }

    override fun getDynamicSuperProperties(): JSONObject? {
        // Calls the stored function each time properties are requested, so the result reflects its
        // state at that moment. A result that is neither null nor a JSONObject fails the cast.
        val action = target as Function0<*>
        return action.invoke() as JSONObject?
    }

    override fun onDefaultDisplayChanged(display: Display?) {
        val helper = target as androidx.media3.exoplayer.video.o_2
        if (display != null) {
            // The period in nanoseconds is 1e9 over the refresh rate, truncated to a Long, e.g. 60
            // Hz gives 16,666,666 ns. The offset is then 16,666,666 * 80 / 100 = 13,333,332 ns,
            // using integer division.
            helper.k = (1E9 / display.refreshRate).toLong()
            // The offset is 80% of the vsync duration.
            helper.l = helper.k * 80L / 100L
        } else {
            // Without a display, the period and the offset both get the same fixed value.
            androidx.media3.common.util.c_2.F("VideoFrameReleaseHelper", "Unable to query display refresh rate")
            helper.k = -9223372036854775807L
            helper.l = -9223372036854775807L
        }
    }

    override fun timeUsToTargetTime(timeUs: Long): Long {
        val metadata = target as androidx.media3.extractor.o_2
        // Scales microseconds by metadata.e per second and clamps the result to the range 0 to j -
        // 1. For example, with e = 44100 and j = 1000, 10,000 us gives 441, while 1,000,000 us
        // gives 44100, which is clamped to 999. Negative times clamp to 0.
        return Util.constrainValue(timeUs * metadata.e / 1000000L, 0L, metadata.j - 1L)
    }
}
