package app.listeners

import android.content.Context
import android.net.Uri
import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import android.view.Display
import android.view.View
import android.widget.AutoCompleteTextView
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.accessibility.AccessibilityManagerCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.VideoSize
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.ListenerSet
import androidx.media3.common.util.w_2
import androidx.media3.datasource.cache.CacheWriter
import androidx.media3.decoder.DecoderOutputBuffer
import androidx.media3.exoplayer.A
import androidx.media3.exoplayer.audio.AudioCapabilitiesReceiver
import androidx.media3.exoplayer.offline.l_2
import androidx.media3.exoplayer.rtsp.RtpDataLoadable
import androidx.media3.exoplayer.scheduler.RequirementsWatcher
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor
import androidx.media3.exoplayer.video.VideoFrameReleaseHelper
import androidx.media3.exoplayer.video.o_2
import androidx.media3.extractor.BinarySearchSeeker
import androidx.media3.extractor.n
import androidx.media3.extractor.mp4.q_2
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.android.billingclient.api.ConsumeResponseListener
import com.dalsavan.app.entity.store.Product
import com.dalsavan.app.model.UserModel
import com.dalsavan.app.presenter.ConversationNoUIPresenter
import com.dalsavan.app.presenter.IntimacyPresnter
import com.dalsavan.app.presenter.MainPresenter
import com.dalsavan.app.ui.chat.IntimacyDetailActivity
import com.dalsavan.app.ui.main.msg.ConversationFragment
import com.dalsavan.app.ui.regist.widget.BirthdayDialog
import com.dalsavan.app.ui.store.DiamondsActivity
import com.dalsavan.app.ui.store.PaymentActivity
import com.dalsavan.app.ui.view.quickreply.QuickReplyDialog
import com.dalsavan.app.util.PictureSelectHelper
import com.dalsavan.common.base.BaseRVAdapter
import com.dalsavan.common.framework.BaseModel
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.search.SearchBar
import com.google.common.base.Function
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.yanzhenjie.recyclerview.OnItemMenuClickListener
import com.yanzhenjie.recyclerview.SwipeMenuBridge
import app.accessibility.CommandArgs
import app.billing.ConsumeResult
import app.binding.ActivityCenterBinding
import app.database.OpenHelperFactory
import app.dispatch.CompressRunnable
import app.image.stream.CompressHandlerCallback
import app.image.stream.PathStreamProvider
import app.image.stream.UriStreamProvider
import app.text.TextFieldUtils
import guide.ui.GuideDialog
import top.zibin.luban.InputStreamProvider
import java.io.File

/**
 * One listener object serving many callback interfaces; [target] is the object the
 * callback acts on and [kind] picks the behaviour where one interface has several uses.
 */
class DelegatingListener(
    val target: Any?,
    val kind: Int
) : AccessibilityViewCommand, ConsumeResponseListener, BirthdayDialog.OnConfirmListener,
    AccessibilityManagerCompat.TouchExplorationStateChangeListener,
    ListenerSet.Event<Any>,
    AudioCapabilitiesReceiver.Listener,
    RequirementsWatcher.Listener,
    CacheWriter.ProgressListener,
    RtpDataLoadable.EventListener,
    ProgressiveMediaExtractor.Factory,
    VideoFrameReleaseHelper.DisplayHelper.Listener,
    BinarySearchSeeker.SeekTimestampConverter,
    Function<Any?, Any?>,
    DecoderOutputBuffer.Owner<DecoderOutputBuffer>,
    SupportSQLiteOpenHelper.Factory,
    OnApplyWindowInsetsListener,
    OnCompleteListener<Any?>,
    OnLoadMoreListener,
    BaseRVAdapter.OnItemClickListener<Any?>,
    OnItemMenuClickListener,
    CompressFileEngine,
    Deferred.DeferredHandler<Any?>,
    Continuation<Any?, Any?> {

    /**
     * Returns q unchanged. The casts only require q and target to have the expected types,
     * throwing ClassCastException otherwise.
     */
    override fun apply(q: Any?): Any? {
        val sample = q as q_2?
        target as androidx.media3.extractor.mp4.k_2
        return sample
    }

    /**
     * Only b and c come from the caller's configuration. d and e are always set true.
     */
    override fun c(configuration: SupportSQLiteOpenHelper.b_2): SupportSQLiteOpenHelper {
        val context = target as Context
        val builder = SupportSQLiteOpenHelper.b_2.a_2(context)
        builder.b = configuration.b
        builder.c = configuration.c
        builder.d = true
        builder.e = true
        return OpenHelperFactory().c(builder.a())
    }

    /**
     * More items are loaded only when a presenter is attached. A null adapter passes a null last
     * conversation.
     */
    override fun f(layout: RefreshLayout) {
        val fragment = target as ConversationFragment
        val presenter = fragment.getPresenter() as ConversationNoUIPresenter?
        if (presenter != null) {
            val adapter = fragment.messageAdapter
            presenter.loadMore(adapter?.lastConversation)
        }
    }

    /**
     * The percentage is j1 * 100 / j. For example, j = 200 and j1 = 50 give 25.0. A zero j is
     * treated like -1, so there is no division by zero. Nothing is reported when loader.e is null.
     */
    override fun b(j: Long, j1: Long, l: Long) {
        val loader = target as l_2
        var r = 0.0f
        val progressListener = loader.e
        if (progressListener != null) {
            // -1 marks an unknown length
            if (j == -1L || j == 0L) r = -1.0f
            else r = j1.toFloat() * 100 / j.toFloat()
            progressListener.c(j, j1, r)
        }
    }

    /**
     * Multiplying before dividing keeps precision. For example, e = 44100 and offsetUs = 500000
     * give 22050, passed with bounds 0 and j - 1.
     */
    override fun a(offsetUs: Long): Long {
        val metadata = target as n
        return w_2.k(offsetUs * metadata.e / 1000000L, 0L, metadata.j - 1L)
    }

    override fun handle(provider: Provider<Any?>) {
        CrashlyticsNativeComponentDeferredProxy.b(target as CrashlyticsNativeComponentDeferredProxy?, provider)
    }

    /**
     * kind picks the Player.Listener callback, and target must have the matching type or the cast
     * throws. Any kind outside 4..9 is treated as a VideoSize change.
     */
    override fun invoke(event: Any) {
        val listener = event as Player.Listener
        when (kind) {
            4 -> listener.onMediaMetadataChanged(target as MediaMetadata)
            5 -> listener.onTrackSelectionParametersChanged(target as TrackSelectionParameters)
            6 -> listener.onCues(target as CueGroup)
            7 -> listener.onMediaMetadataChanged((target as A).a.a0)
            8 -> listener.onMetadata(target as Metadata)
            9 -> listener.onCues(target as List<Cue>)
            else -> listener.onVideoSizeChanged(target as VideoSize)
        }
    }

    /**
     * With a null callback the consume result is dropped.
     */
    override fun g(billingResult: ConsumeResult, s: String) {
        val callback = target as Function2<Any?, Any?, Any?>?
        callback?.invoke(billingResult, s)
    }

    override fun then(task: Task<Any?>): Any? {
        return SessionReportingCoordinator.b(target as SessionReportingCoordinator?, task)
    }

    override fun perform(view: View, arguments: CommandArgs?): Boolean {
        return (target as BottomSheetDragHandleView).c()
    }

    /**
     * Failed tasks are ignored, and no token update is sent for them.
     */
    override fun onComplete(task: Task<Any?>) {
        val presenter = target as MainPresenter
        if (task.isSuccessful) {
            val result = task.result as String?
            val model = presenter.userModelLazy.value as UserModel
            val token = result!!
            val service = model.getService()
            BaseModel.subscribe(service?.updateFcmToken(token, 3), model.subscriptions)
        }
    }

    override fun onConfirm(year: Int, month: Int, day: Int) {
        val activity = target as IntimacyDetailActivity
        // Month and day are not zero-padded.
        val date = "$year-$month-$day"
        val presenter = activity.mPresenter as IntimacyPresnter?
        presenter?.loadIntimacy(activity.peerId, date)
    }

    override fun onApplyWindowInsets(v: View, windows: WindowInsetsCompat): WindowInsetsCompat {
        val dialog = target as GuideDialog
        val insets = windows.a.g(7)
        dialog.contentContainer.setPadding(0, 0, 0, insets.d)
        // The insets are returned unconsumed, so other listeners still receive them.
        return windows
    }

    override fun h(display: Display?) {
        val helper = target as o_2
        if (display != null) {
            // Nanoseconds per refresh. At 60 Hz this is 16666666 ns, which makes l 13333333.
            helper.k = (1E09 / display.refreshRate).toLong()
            // offset is 80% of the vsync duration
            helper.l = helper.k * 80L / 100L
        } else {
            androidx.media3.common.util.c_2.F("VideoFrameReleaseHelper", "Unable to query display refresh rate")
            helper.k = -9223372036854775807L
            helper.l = -9223372036854775807L
        }
    }

    override fun onTouchExplorationStateChanged(enabled: Boolean) {
        val owner = target
        // Kind 3 updates the text-field delegate, and only when its text view exists and is not
        // editable. Every other kind treats target as a SearchBar.
        when (kind) {
            3 -> {
                val delegate = owner as com.google.android.material.textfield.d_2
                val textView: AutoCompleteTextView? = delegate.h
                if (textView != null && !TextFieldUtils.isEditable(textView)) {
                    val mode = if (enabled) 2 else 1
                    androidx.core.view.F_2.s(delegate.d, mode)
                }
            }
            else -> (owner as SearchBar).setFocusableInTouchMode(enabled)
        }
    }

    override fun onItemClick(item: Any?) {
        val product = item as Product
        val activity = target as DiamondsActivity
        val products = activity.diamonds
        // No payment screen opens while the product list is empty.
        if (products.size > 0) {
            PaymentActivity.start(activity, product, products)
        }
    }

    /**
     * imgs must be non-null. Each element is wrapped in a provider that keeps its position index,
     * and unsupported element types throw IllegalArgumentException.
     */
    override fun onStartCompress(c: Context?, imgs: ArrayList<Uri>?, l: OnKeyValueResultCallbackListener?) {
        val builder = target as PictureSelectHelper.PictureSelectBuilder
        val holder = ActivityCenterBinding(3, false)
        holder.static_rules_rules = c
        holder.show = ArrayList<Any?>()
        val items: Iterator<Any?> = imgs!!.iterator()
        var index = -1
        while (items.hasNext()) {
            val obj = items.next()
            index++
            val provider = when (obj) {
                is String -> PathStreamProvider(index, 1, obj)
                is File -> PathStreamProvider(index, 0, obj)
                is Uri -> UriStreamProvider(holder, obj, index)
                else -> throw IllegalArgumentException("Incoming data type exception, it must be String, File, Uri or Bitmap")
            }
            (holder.show as ArrayList<Any?>).add(provider)
        }
        val quality = builder.quality
        val errorListener = PictureSelectHelper.PictureSelectBuilder.CompressErrorListener(l)
        val handlerCallback = CompressHandlerCallback()
        handlerCallback.outputDir = null
        val providers = holder.show as ArrayList<*>?
        handlerCallback.listener = errorListener
        handlerCallback.quality = quality
        // The handler runs on the main looper, so handlerCallback receives its messages on the
        // main thread.
        handlerCallback.handler = Handler(Looper.getMainLooper(), handlerCallback)
        if (providers != null && providers.size != 0) {
            val iterator = providers.iterator()
            while (iterator.hasNext()) {
                val provider = iterator.next() as InputStreamProvider?
                AsyncTask.SERIAL_EXECUTOR.execute(
                    CompressRunnable(handlerCallback, holder.static_rules_rules as Context?, provider, 3, false)
                )
                // Each provider is removed once queued, so holder.show is empty after scheduling.
                iterator.remove()
            }
        } else {
            // An empty input list is reported as an error with an empty key instead of being
            // compressed.
            errorListener.onCompressError("", NullPointerException("image file cannot be null"))
        }
    }

    override fun onItemClick(bridge: SwipeMenuBridge, position: Int) {
        QuickReplyDialog.onItemMenuClick(target as QuickReplyDialog, bridge, position)
    }
}
