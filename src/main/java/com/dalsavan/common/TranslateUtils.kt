/*
 * Sends one text to a gRPC translate service on RxJava's io scheduler and hands the translated
 * text to a callback on the main thread. translator must be set before translateText is called.
 * While it is null, the callback gets an empty string.
 */
package com.dalsavan.common

import android.util.Log
import io.reactivex.android.schedulers.AndroidSchedulers
import com.gitkb.go.translate.Translate
import com.gitkb.go.translate.TranslateGrpc.TranslateBlockingStub as TranslateStub
import io.grpc.StatusRuntimeException
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

object TranslateUtils {

    interface TranslateResult {
        fun onResult(data: String)
    }

    var translator: TranslateStub? = null

    fun translateText(text: String?, targetLanguage: String, callback: TranslateResult?) {
        val request = Translate.TranslateTextRequest.newBuilder()
            .setText(text.orEmpty())
            .setTarget(targetLanguage)
            .build()
        Log.i("translateText", "originText:$text")
        Observable.just(request).subscribeOn(Schedulers.io())
            .map {
                var str = ""
                try {
                    val response = translator?.translateText(request)
                    // An empty or missing response text also yields an empty string.
                    str = if (response?.text.isNullOrEmpty()) "" else response!!.text
                } catch (e: StatusRuntimeException) {
                    // 翻译请求失败时返回空字符串
                }
                str
            }.observeOn(AndroidSchedulers.mainThread()).subscribe {
                callback?.onResult(it)
            }

    }

    fun translate(text: String?, targetLanguage: String, callback: TranslateResult?) =
        translateText(text, targetLanguage, callback)
}
