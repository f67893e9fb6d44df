package com.dalsavan.cosmos

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.annotation.VisibleForTesting
import com.galravan.beauty.BeautyApi
import com.galravan.beauty.config.SettingsUtils
import com.galravan.ui.BeautyApiUI

/**
 * Cosmos Beauty SDK integration.
 *
 * Persistence contract:
 *   - applyPersistedOrDefault(context): load Cosmos prefs; if missing and no session state
 *     exists, apply the nature preset.
 *   - persistSettings(context): persist current SDK session state.
 *
 * Process lifetime only: the static [beautyApi] retains a process-level
 * BeautyApi until [releaseSession] runs.
 */
object CosmosBeautyKit {

    private const val TAG = "CosmosBeautyKit"

    private const val PACKAGE_DALSAVAN       = "com.dalsavan.social"
    private const val LICENSE_DALSAVAN       = "ZlFuK0drRFBxZXRYTUlHZE1BMEiDB2PXY8wtV0UOSULGBYYKXFDMIVEMY5N2EsHgo9rZL5UCWuLZICY8JonWzWmGPTWSZ0ZBHCQnR5clRJqxl5iBTqdcZ0HGJWVAj8qmwYUly9mYB8dsBNDCfRXBfAgSiQMTO0QNUwVUBBZCrrfSUtbmwvdHbt8XPlB1Z0BhEsFDPLRoA0CoRretlzJNDJJkaEovL2icSA8BQ9qDG2PqTJJWzQJ8LV0hQvK3edPMUQ9KXayAcTTDA9g8r4UWXKI5McFAP3DoI5E7ISByEcJ6aTq3SrFmN6B3Ww35vamGzgkAhKN0uFGpZ3D8o4IpwqUzI7SnYoj0mLVlWIKMWCdaG4CxPpVEsQ2UKvUKR5wULrwGQ1l5QPYssrA7Rs2sC9Y6E4T9VANYp9GIYdciETl6SzVcQDLtJIF9QkpyLh2iVUHnHEr2PY0zWJ2cugpnURCoXBDwTYr4CNciJiScZT34hzI3GhlWqvD6RbInL1CBCUSSJU9="
    private const val LICENSE_PIYA  = "VytLWlR6OTg1SGpUTUlHZE1BMEiSG5KVZ8nkY0PDYMDYMDDIPCXYVBBUT7EbXeGor2wWT3MVIGkOBC4ZKLQBoWzdkOXbC1WeRFJ3MChdJCtQKsbkSprjIxFgtO9WBagaJhSVLWHbaeVJlBAMUTIUPgIGSkVqP6xnN9LLNnhpCP55D7uWWEN1OyafCgL0XqsPp2I6cMHrMjB6FPDptuSTHgJkgwnORF5MOdTOlCv8uM1GjE79P3DqU6Oxp62dYjbvGu3XTRWVJAXPvnH2Ycn4oVJbm5nUIKONWY2QobMWoWw6h4rhYFL0ZBy8JzuKaQY0T7x2HIwZTIO8D2r6LwgkpZAFGHWcpKTgTLScb3DVIsP7bSitpPczaQMuCAW9NBzMFxDXMsLQOPW6IOSSKOEWuvUjH2cDKPQGs7kaQkIyTaajH98UUpS2OqWnrTWFUGWDl1cyqKVvUiMONJ1YS9BFG3J3S4Prfgg4oZ1iGQyBEETFmSaZCiOAtUykBVT7XljeJ0CKWE9="

    /** Picks the SDK license matching the running app's package. */
    @VisibleForTesting
    internal fun licenseForPackage(packageName: String): String = when (packageName) {
        // Any package other than PACKAGE_DALSAVAN, including unknown ones, gets LICENSE_PIYA.
        PACKAGE_DALSAVAN -> LICENSE_DALSAVAN
        else          -> LICENSE_PIYA
    }

    /** Test hook — replaceable with a fake before [startInit]. */
    @VisibleForTesting
    var apiFactory: (Context) -> BeautyApi = { ctx -> BeautyApiUI(ctx) }

    @Volatile private var beautyApi: BeautyApi? = null
    @Volatile private var ready = false
    @Volatile private var renderInitialized = false

    val isReady: Boolean get() = ready

    /**
     * Invoked on the main thread after a GL session finishes lazy [BeautyApi.initRender].
     */
    var onRenderReady: (() -> Unit)? = null

    private val mainHandler = Handler(Looper.getMainLooper())
    private val renderLock = Any()

    /** Lazily initializes the SDK renderer on the first rendered frame. */
    private fun ensureRenderInitialized(api: BeautyApi): Boolean {
        // This fast path skips the lock once the renderer is up. It relies on the flag being
        // volatile, and the check is repeated under the lock.
        if (renderInitialized) return true
        synchronized(renderLock) {
            if (renderInitialized) return true
            try {
                api.initRender()
                // The flag is set before prefs are applied, so the nested applyPersistedOrDefault
                // call starts from a renderer that counts as initialized.
                renderInitialized = true
                applyPersistedOrDefault(api.context)
            } catch (t: Throwable) {
                Log.e(TAG, "initRender failed", t)
                return false
            }
        }
        // Only the call that actually ran initRender reaches this line, because both early returns
        // skip it. The callback is posted outside the lock and fires again after every
        // re-initialization.
        onRenderReady?.let { callback -> mainHandler.post { callback() } }
        return true
    }

    private fun finishInit(success: Boolean, onFinished: (Boolean) -> Unit) {
        if (success) {
            ready = true
            notifyFinished(onFinished, true)
        } else {
            Log.e(TAG, "Cosmos SDK init failed")
            ready = false
            notifyFinished(onFinished, false)
        }
    }

    /**
     * Callback exceptions are swallowed here. Otherwise one thrown inside startInit's try block
     * would hit its catch and report a second result.
     */
    private fun notifyFinished(onFinished: (Boolean) -> Unit, success: Boolean) {
        try {
            onFinished(success)
        } catch (t: Throwable) {
            Log.e(TAG, "onFinished callback failed", t)
        }
    }

    /**
     * Step 1 — creates the BeautyApi and starts SDK init with the package's license.
     * [onFinished] receives whether init succeeded.
     */
    fun startInit(context: Context, onFinished: (Boolean) -> Unit) {
        // A repeat call while ready reuses the existing API and reports success without
        // initializing again.
        if (ready && beautyApi != null) {
            notifyFinished(onFinished, true)
            return
        }
        try {
            // Both flags are reset first, so renderOes passes frames through until the new init
            // callback sets ready.
            ready = false
            renderInitialized = false
            val api = apiFactory(context)
            // The API is stored before init completes, so releaseSession and onGlContextDestroyed
            // can reach it while init is still pending.
            beautyApi = api
            api.init(licenseForPackage(context.packageName)) { success ->
                finishInit(success, onFinished)
            }
        } catch (t: Throwable) {
            Log.e(TAG, "startInit failed", t)
            ready = false
            notifyFinished(onFinished, false)
        }
    }

    /**
     * Step 2:
     * 1) [SettingsUtils.applyDefaultNature] when nothing is stored and no session state exists.
     * 2) On the SDK render thread: [SettingsUtils.recoverStatus].
     */
    fun applyPersistedOrDefault(context: Context) {
        val appContext = context.applicationContext
        val hasPersisted = SettingsUtils.load(appContext)
        // The nature preset is applied only when neither stored prefs nor in-memory session state
        // exist, so current session choices are never overwritten.
        if (!hasPersisted && !SettingsUtils.hasSessionState()) {
            SettingsUtils.applyDefaultNature()
        }
        // Prefs are still loaded when no API exists; only the render-thread recovery is skipped.
        val api = beautyApi ?: return
        api.runOnRenderThread {
            SettingsUtils.recoverStatus(api.sdkApi, appContext.filesDir.absolutePath)
        }
    }

    /**
     * Returns the live [BeautyApiUI].
     * Null if the current `BeautyApi` is not the UI implementation.
     */
    fun panel(): BeautyApiUI? = beautyApi as? BeautyApiUI

    /**
     * Persist current SDK-selected parameters for app-kill restore.
     */
    fun persistSettings(context: Context) {
        SettingsUtils.save(context.applicationContext)
    }

    /** Rebuild the panel page. */
    fun rebuildPanel() {
        panel()?.rebuildPanelFragment()
    }

    /** Releases the BeautyApi + GL session. */
    fun releaseSession() {
        try {
            beautyApi?.textureDestroyed()
        } catch (t: Throwable) {
            Log.e(TAG, "releaseSession failed", t)
        }
        // State is cleared even if textureDestroyed throws.
        beautyApi = null
        ready = false
        renderInitialized = false
        SettingsUtils.clearMemory()
    }

    /** Drops SDK textures when the GL context goes away; the renderer is re-initialized on the next frame. */
    fun onGlContextDestroyed() {
        val api = beautyApi ?: return
        try {
            api.textureDestroyed()
        } catch (t: Throwable) {
            Log.e(TAG, "onGlContextDestroyed failed", t)
        }
        // The next renderOes call runs initRender again and reapplies the persisted settings.
        renderInitialized = false
    }

    /**
     * Per-frame OES pass — call from GL-thread only.
     * Returns the same [oesTex] when not ready or on any error so the caller doesn't
     * have to special-case failures.
     */
    fun renderOes(
        oesTex: Int,
        width: Int,
        height: Int,
        isFront: Boolean,
        rotationDegrees: Int
    ): Int {
        // The input texture is returned unchanged until init succeeds.
        if (!ready) return oesTex
        val api = beautyApi ?: return oesTex
        try {
            if (!ensureRenderInitialized(api)) return oesTex
            return api.renderWithOESTexture(oesTex, width, height, isFront, rotationDegrees)
        } catch (t: Throwable) {
            Log.e(TAG, "renderOes failed", t)
            return oesTex
        }
    }
}
