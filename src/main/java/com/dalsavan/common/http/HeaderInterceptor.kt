/*
 * Adds a fixed set of device, app, locale and auth headers to every outgoing OkHttp request,
 * except requests bound for one external storage host. The token and referrer are read through the
 * supplied lambdas on each request, so a refreshed token is picked up without rebuilding the
 * client. Locale values are resolved from BaseApp's context at call time.
 */
package com.dalsavan.common.http

import app.common.utils.CommonUtils2
import i18n.LocaleResolver

import android.os.Build
import android.util.Log

import com.dalsavan.common.AppUtils
import com.dalsavan.common.BaseApp

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class HeaderInterceptor(
    val appId: String,
    val platform: Int,
    val getToken: () -> String,
    val getReferrer: () -> String,
    val versionName: String,
    val appKey: String,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        // Requests to this host skip every header below and go out exactly as built.
        if (original.url.host.contains("amazonaws.com")) {
            return chain.proceed(original)
        }
        val curReqBuilder: Request.Builder = original.newBuilder()
        curReqBuilder.addHeader("Platform", platform.toString())
        curReqBuilder.addHeader("Utm-Source", getReferrer())
        curReqBuilder.addHeader("OS", "Android")
        curReqBuilder.addHeader("Osvers", Build.VERSION.RELEASE.toString())
        curReqBuilder.addHeader("Make", Build.BRAND.toString())
        curReqBuilder.addHeader("Model", Build.MODEL.toString())
        curReqBuilder.addHeader("Network", AppUtils.getNetworkType().toString())
        curReqBuilder.addHeader("Version", versionName)
        curReqBuilder.addHeader("Device-Id", AppUtils.getDeviceId())
        curReqBuilder.addHeader("Content-Encoding", "gzip")
        val locale =
            CommonUtils2.resolveLocale(BaseApp.getContext())
        // Joins language and country with a hyphen, so a locale of en and US gives "en-US", and
        // one with no country gives "en-".
        curReqBuilder.addHeader("Content-Language", "${locale.language}-${locale.country}")
        val systemLanguage: String = LocaleResolver.getSystemLocale(BaseApp.getContext()).language
        curReqBuilder.addHeader("Sys-Language", systemLanguage)
        curReqBuilder.addHeader("App-Id", appId)
        curReqBuilder.addHeader("App-Key", appKey)
        curReqBuilder.addHeader("Authorization", "Bearer ${getToken()}")
        curReqBuilder.addHeader("Token-Test", "Bearer ${getToken()}")
        curReqBuilder.addHeader("Td-Device-Id", "")
        // Logs a masked placeholder instead of the token itself.
        Log.i("Authorization", "Bearer ****")
        val curReq: Request = curReqBuilder.build()
        return chain.proceed(curReq)
    }
}
