/*
 * Serves as the SDK entry point: factory methods hand out module instances, and init stores the
 * model path and application context, then returns the result of the license check. The check
 * reads two preference values: a timestamp that decides whether a background revert check is
 * queued, and an encrypted flag that ends the check with code -1013 when it decrypts to JSON with
 * revert equal to 1. Otherwise it runs the native auth object from GestureTriggerRegistry,
 * releasing any earlier handle first. It then maps that object's code to the SDK's negative codes
 * and a message.
 */
package com.galravan.beauty

import revertcheck.RevertCheckTask

import preference.PreferenceStore

import app.revert.CryptoHelper

import app.model.path.ModelPaths

import beauty.render.GestureTriggerRegistry
import beauty.render.FuncVersionProxy

import android.content.Context
import android.text.TextUtils

import com.galravan.baseutil.Base64
import com.galravan.baseutil.StringUtils
import com.galravan.baseutil.app.AppContext
import com.galravan.baseutil.log.CMLog
import com.galravan.baseutil.thread.ThreadUtils
import com.galravan.baseutil.toast.Toaster
import com.galravan.beauty.auth.FileUtils
import com.galravan.beauty.model.AuthResult
import com.galravan.beauty.module.IMMRenderModuleManager
import com.galravan.beauty.module.beauty.IBeautyBodyModule
import com.galravan.beauty.module.beauty.IBeautyModule
import com.galravan.beauty.module.lookup.ILookupModule
import com.galravan.beauty.module.makeup.IMakeupBeautyModule
import com.galravan.beauty.module.sticker.IStickerModule
import com.galravan.xeengine.XEnginePreferences

import beauty.params.BeautyBodyModuleImpl
import beauty.params.BeautyModuleImpl
import beauty.lookup.BeautyLookupModule
import app.makeup.MakeupBeautyModuleImpl
import app.camera.effect.MMRenderManager
import com.cm.beauty.sticker.StickerModuleImpl

import java.security.MessageDigest

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

import org.json.JSONObject

object CosmosBeautySDK {

    /**
     * Preference key of the Base64, AES-encrypted revert flag read by checkLicense.
     */
    val SHARED_REVERT = "SHARED_REVERT"

    /**
     * Preference key of a millisecond timestamp that checkLicense reads as a Long to decide
     * whether to queue RevertCheckTask.
     */
    val SHARED_REVERT_DURATION = "SHARED_REVERT_DURATION"

    /**
     * Sets log level 0 with stack info, whatever appKey is passed; closeLogcat raises the level to
     * 7.
     */
    fun openLogcat(appKey: String? = null){
        TextUtils.isEmpty(appKey)
        CMLog.setOpenStackInfo(true)
        CMLog.setLevel(0)
    }

    fun closeLogcat(){
        CMLog.setLevel(7)
    }

    /**
     * Each create call builds a new instance; nothing is cached here.
     */
    fun createBeautyModule(): IBeautyModule{
        return BeautyModuleImpl()
    }

    fun createLoopupModule(): ILookupModule{
        return BeautyLookupModule()
    }

    fun createStickerModule(): IStickerModule{
        return StickerModuleImpl()
    }

    fun createBeautyBodyModule(): IBeautyBodyModule{
        return BeautyBodyModuleImpl()
    }

    fun createMakeupBeautyModule(): IMakeupBeautyModule{
        return MakeupBeautyModuleImpl()
    }

    fun createRenderModuleManager(): IMMRenderModuleManager{
        return MMRenderManager()
    }

    /**
     * lateinit, so reading it before init has run throws UninitializedPropertyAccessException.
     */
    lateinit var cvModelPath: ModelPaths

    /**
     * AppContext.init must come before checkLicense, which reads preferences and the package name
     * through AppContext.getContext().
     */
    fun init(context: Context, license: String, modelPath: String): AuthResult{
        val applicationContext = context.getApplicationContext()
        cvModelPath = ModelPaths(modelPath)
        AppContext.init(applicationContext)
        Toaster.doEnable(applicationContext)
        if (FuncVersionProxy.getDelegate().isEnabled()) {
            XEnginePreferences.setApplicationContext(context)
        }
        return checkLicense(license)
    }

    private fun checkLicense(appKey: String): AuthResult {
        val code: Int
        val msg: String
        val default_err_code = -2000
        // An empty license returns -1011 at once, before any revert check is queued.
        if (appKey.length == 0) {
            return AuthResult(false, -1011, "licence is empty")
        }
        // The default 0L makes the first comparison use the full current time, which is far past
        // one day, so the task is queued.
        val lasttime = PreferenceStore.getInstance(AppContext.getContext()).getValue(0L,
            SHARED_REVERT_DURATION) as Long
        val currentTime = System.currentTimeMillis()
        // 24*60*60*1000 is 86,400,000 ms; it fits in an Int and is widened for the Long
        // comparison.
        if (currentTime - lasttime >= 24 * 60 * 60 * 1000) {
            // The task runs on another thread, so this call still decides with the flag already
            // stored.
            ThreadUtils.execute(2, RevertCheckTask.task)
        }
        val revertflag = PreferenceStore.getInstance(AppContext.getContext()).getValue("",
            SHARED_REVERT) as String
        var result = false
        if (revertflag.length != 0) {
            // The helper is built once and kept in CryptoHelper.instance; later checks reuse its
            // cipher and IV.
            if (CryptoHelper.instance == null) {
                val helper = CryptoHelper()
                helper.iv = IvParameterSpec("GUgemWNhGTrh6kSM".toByteArray())
                helper.cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
                CryptoHelper.instance = helper
            }
            val cryptoHelper = CryptoHelper.instance
            val packageNameMd5 = StringUtils.md5(AppContext.getContext().packageName)
            val cipher = cryptoHelper.cipher
            if (revertflag.length == 0) {
                throw Exception("Empty string")
            }
            var decryptString: String? = null
            try {
                var keyBytes: ByteArray? = null
                try {
                    // The AES key is the SHA-256 digest of the package name's MD5
                    val digest = MessageDigest.getInstance("SHA-256")
                    digest.update(packageNameMd5.toByteArray())
                    keyBytes = digest.digest()
                } catch (e: Exception) {
                }
                cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(keyBytes, "AES"), cryptoHelper.iv)
                // The stored flag is Base64 text of AES/CBC ciphertext; the plaintext is expected
                // to be JSON.
                decryptString = String(cipher.doFinal(Base64.decode(revertflag.toByteArray())))
            } catch (e: Exception) {
            }
            try {
                // If decryption failed, decryptString stays null; a failed parse or cast lands in
                // the catch and result stays false.
                val description = JSONObject(decryptString)
                // Only an integer 1 counts; a string value fails the cast and is caught.
                if (description.get("revert") as Int == 1) {
                    result = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // A reverted license takes precedence, so the native check is never reached in that case.
        code = if (result){
            -1013
        }else{
            val fileUtils = GestureTriggerRegistry.getFileUtils2()
            val context = AppContext.getContext()
            if (!FileUtils.isLibraryLoaded) {
                -1012
            } else {
                // Release the handle of a previous successful authorization first
                val authHandle = fileUtils.authHandle
                if (authHandle != 0L) {
                    fileUtils.releaseAuth(authHandle)
                }
                val authCode = fileUtils.checkAuth(context, appKey)
                fileUtils.lastAuthCode = authCode
                if (authCode == 0) {
                    // A handle is created only when authCode is 0; the next checkLicense call
                    // releases it before checking again.
                    fileUtils.authHandle = fileUtils.createAuth()
                    0
                } else {
                    // Illegal or undecryptable keys and load failures map to -1011, package errors
                    // to -1010, timeout to -1007, and any other nonzero code to -2000.
                    when (authCode) {
                        fileUtils.ERROR_CODE_APPKEY_ILLEGAL, fileUtils.ERROR_CODE_APPKEY_AES_DECRYPT_ERROR -> {
                            -1011
                        }
                        fileUtils.ERROR_CODE_PACKAGENAME_NO_MATCH, fileUtils.ERROR_CODE_PACKAGENAME_ILLEGAL -> {
                            -1010
                        }
                        fileUtils.ERROR_CODE_TIME_OUT -> {
                            -1007
                        }
                        fileUtils.ERROR_CODE_SO_LOAD_FAIL -> {
                            -1011
                        }
                        else -> {
                            default_err_code
                        }
                    }
                }
            }
        }
        // The default_err_code branch and else give the same text, so unmapped codes and -2000
        // read alike.
        msg = when (code) {
            0 -> {
                "Success"
            }
            -1011 -> {
                "licence不合法"
            }
            -1012 -> {
                "so加载失败"
            }
            -1013 -> {
                "licence revert"
            }
            -1010 -> {
                "包名不匹配"
            }
            -1007 -> {
                "授权过期"
            }
            default_err_code -> {
                "未知错误"
            }
            else -> {
               "未知错误"
            }
        }
        // Success is true only for code 0, e.g. authCode 0 gives AuthResult(true, 0, "Success").
        return AuthResult(code == 0, code, msg)
    }

}
