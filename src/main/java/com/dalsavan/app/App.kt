package com.dalsavan.app

import android.os.Looper
import app.bootstrap.ActivityTracker
import app.bootstrap.StartupIdleHandler
import app.chat.history.IMCoreManager
import app.common.utils.CommonUtils2
import app.emoji.IosEmojiProvider
import app.network.NetworkApiInitializer
import app.network2.RetrofitProvider
import app.startup.AdjustLifecycleCallbacks
import app.startup.AppLanguageProviderImpl
import com.dalsavan.app.im.AskGiftMessage
import com.dalsavan.app.im.AudioMessage
import com.dalsavan.app.im.BlurImageMessage
import com.dalsavan.app.im.CallRecordMessage
import com.dalsavan.app.im.CommonTipMessage
import com.dalsavan.app.im.DynamicSubscribeMessage
import com.dalsavan.app.im.FreeGiftMessage
import com.dalsavan.app.im.GiftMessage
import com.dalsavan.app.im.GiveLikeMessage
import com.dalsavan.app.im.IdleMessages
import com.dalsavan.app.im.ImageMessage
import com.dalsavan.app.im.IncomeCoinMessage
import com.dalsavan.app.im.IntimateValueMessage
import com.dalsavan.app.im.LikeMessage
import com.dalsavan.app.im.NotifyMsg
import com.dalsavan.app.im.OfficialDiamondMessage
import com.dalsavan.app.im.OfficialMessage
import com.dalsavan.app.im.PostRewardMessage
import com.dalsavan.app.im.ProgramMessage
import com.dalsavan.app.im.PurchaseSuccessMessage
import com.dalsavan.app.im.ReturnGiftMessage
import com.dalsavan.app.im.ReviceAskGiftMessage
import com.dalsavan.app.im.RewardDiamondMessage
import com.dalsavan.app.im.SendFailedMessages
import com.dalsavan.app.im.TextMessage
import com.dalsavan.app.im.TipMessage
import com.dalsavan.app.im.ToastMessage
import com.dalsavan.app.im.VideoMessage
import com.dalsavan.app.im.notify.DynamicDialogNotify
import com.dalsavan.common.AppUtils
import com.dalsavan.common.BaseApp
import com.dalsavan.common.MultiLanguageByServerUtil
import com.dalsavan.common.TranslateUtils
import com.dalsavan.common.http.HeaderInterceptor
import com.evlato.event.Analytics
import com.gitkb.go.translate.TranslateGrpc
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalsavan.imageloader.ImageLoader
import com.tencent.mmkv.MMKV
import com.vanniktech.emoji.EmojiManager
import io.agora.capture.video.camera.CameraVideoManager
import io.grpc.ManagedChannelBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The Application: builds the HTTP client that every service shares, and registers the locale
 * tracking and lifecycle callbacks. Other processes get only what BaseApp sets.
 */
class App : BaseApp() {

    companion object {
        const val APP_ID = "YOUR_APP_ID"
        const val APP_KEY = "YOUR_APP_KEY"

        /** Platform header value: 1 = Android. */
        const val PLATFORM = 1

        /**
         * The server the app talks to. A run points it elsewhere with the system property
         * app.base_url (and app.socket_url for the WebSocket).
         */
        val baseUrl: String
            get() = System.getProperty("app.base_url") ?: "https://api.voicechat.example/"

        val socketUrl: String
            get() = System.getProperty("app.socket_url") ?: "wss://api.voicechat.example/to"

        /** The translate service (gRPC, host:port); a run points it elsewhere with app.translate_address. */
        val translateAddress: String
            get() = System.getProperty("app.translate_address") ?: "10.10.1.188:8321"
    }

    /** One capture manager for the whole process, shared by the call and beauty screens. */
    val cameraVideoManager: CameraVideoManager by lazy { CameraVideoManager(this) }

    override fun onCreate() {
        super.onCreate()
        CommonUtils2.app = this
        if (!AppUtils.isMainProcess(this)) return
        MMKV.initialize(this)
        ImageLoader.getInstance().init(this)
        EmojiManager.install(IosEmojiProvider())
        initNetwork()
        registerImTypes()
        registerActivityLifecycleCallbacks(ActivityTracker())
        registerActivityLifecycleCallbacks(AdjustLifecycleCallbacks())
        Looper.myQueue().addIdleHandler(StartupIdleHandler(this))
        // initializeApp gives null when the build carries no Firebase options.
        if (FirebaseApp.initializeApp(this) != null) {
            Analytics.firebaseAnalytics = FirebaseAnalytics.getInstance(this)
            Analytics.enableCrashlytics()
        }
    }

    /**
     * The IM types that IMCoreManager parses incoming messages and notifies into, matched by
     * identity. OfficialNotityMessage (8) and IntimateUpgradeMessage (13) share their identity with
     * ToastMessage and AskGiftMessage, which the call and chat screens read, and are left out.
     */
    private fun registerImTypes() {
        val im = IMCoreManager.getInstance()
        if (im.customMessages.isNotEmpty()) return
        im.customMessages.addAll(
            listOf(
                TextMessage(), ImageMessage(), AudioMessage(), GiftMessage(), VideoMessage(),
                CallRecordMessage(), OfficialMessage(), ToastMessage(), LikeMessage(), TipMessage(),
                ProgramMessage(), IntimateValueMessage(), AskGiftMessage(), ReviceAskGiftMessage(),
                OfficialDiamondMessage(), PostRewardMessage(), IdleMessages(), BlurImageMessage(),
                SendFailedMessages(), IncomeCoinMessage(), CommonTipMessage(), DynamicSubscribeMessage(),
                PurchaseSuccessMessage(), GiveLikeMessage(), NotifyMsg(), FreeGiftMessage(),
                ReturnGiftMessage(), RewardDiamondMessage()
            )
        )
        im.customNotifies.add(DynamicDialogNotify())
    }

    private fun initNetwork() {
        val client = OkHttpClient.Builder()
            .addInterceptor(
                HeaderInterceptor(
                    APP_ID,
                    PLATFORM,
                    TokenSupplier,
                    ReferrerSupplier,
                    AppUtils.getAppVersionName().orEmpty(),
                    APP_KEY
                )
            )
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()
        MultiLanguageByServerUtil.init(
            this,
            baseUrl,
            APP_ID,
            PLATFORM,
            TokenSupplier,
            ReferrerSupplier,
            AppUtils.getAppVersionName().orEmpty(),
            APP_KEY,
            AppLanguageProviderImpl()
        )
        RetrofitProvider.retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            // Call callbacks run on the main thread, as Retrofit does on Android by itself.
            .callbackExecutor(mainExecutor)
            // ActivityService.getTaskList reads its body as a String (TaskListCallback parses it).
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        RetrofitProvider.apiService = NetworkApiInitializer()
        TranslateUtils.translator = TranslateGrpc.newBlockingStub(
            ManagedChannelBuilder.forTarget(translateAddress).usePlaintext().build()
        )
    }
}
