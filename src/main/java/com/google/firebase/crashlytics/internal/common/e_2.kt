/*
 * Bundles several unrelated callbacks into one class: the integer a picks which branch runs, and b
 * holds the object that branch casts and works on. Task continuations hand off to remote-config
 * and utility helpers, critical sections act on stores and a scheduler, and the dynamic-properties
 * hook calls b as a function. The function a sends a gzip-compressed JSON POST and folds the
 * outcome into an x_2 built from a status code, an optional redirect URL and a wait value. Every
 * branch casts b without checking, so b's type must match the tag or a ClassCastException follows.
 */
package com.google.firebase.crashlytics.internal.common

import android.util.Log

import androidx.media3.exoplayer.rtsp.x_2

import cn.thinkingdata.android.ThinkingAnalyticsSDK

import com.borax12.materialdaterangepicker.date.DatePickerDialog
import com.facebook.imagepipeline.nativecode.b_2
import com.google.android.datatransport.runtime.k_2
import com.google.android.datatransport.runtime.retries.Function
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.encoders.EncodingException
import com.google.firebase.installations.InstallationTokenResult
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import com.vanniktech.emoji.internal.EmojiResultReceiver
import com.vanniktech.emoji.internal.EmojiSearchDialogDelegate

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.CountDownLatch
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

import kotlin.jvm.functions.Function0

import org.json.JSONObject

import response.LoadChatInfoCallback
import scheduling.BroadcastCallback
import scheduling.ChatPanelListener
import transport.EffectFileCache
import transport.TransportBackend

class e_2(
    @JvmField val b: Any,
    @JvmField val a: Int
) : Continuation<Any?, Any?>, SuccessContinuation<Any?, Any?>,
    DatePickerDialog.OnDateSetListener,
    Function<Any?, x_2, IOException>, ThinkingAnalyticsSDK.DynamicSuperPropertiesTracker,
    EmojiResultReceiver.Receiver, EmojiSearchDialogDelegate,
    SynchronizationGuard.CriticalSection<Any?> {
    /**
     * Tag 0 hands the latch and the finished task to Utils.b. Every other tag treats b as a
     * pending Task and passes both tasks to FirebaseRemoteConfig.d, returning whatever that helper
     * returns.
     */
    override fun then(task: Task<Any?>): Any? {
        when (this.a) {
            0 -> {
                return Utils.b(b as CountDownLatch, task)
            }

            else -> {
                return FirebaseRemoteConfig.d(b as Task<*>, task)
            }
        }
    }

    /**
     * Tag 2 pairs a fetch response with the container result, and every other tag pairs a
     * connection with an installation token. The result is cast to a nullable type, so a null
     * result reaches the helper as null.
     */
    override fun then(result: Any?): Task<Any?> {
        when (this.a) {
            2 -> {
                return ConfigFetchHandler.b(b as ConfigFetchHandler.FetchResponse, result as ConfigContainer?) as Task<Any?>
            }

            else -> {
                return ConfigRealtimeHttpClient.a(b as HttpURLConnection, result as InstallationTokenResult?) as Task<Any?>
            }
        }
    }

    /**
     * Failures while writing the body become status codes, not exceptions, while failures once the
     * response is being read propagate as IOException.
     */
    @Throws(IOException::class)
    override fun a(input: Any?): x_2 {
        val payload = input as EffectFileCache
        val request = b as TransportBackend
        val url = payload.url
        val tag = b_2.j("CctTransportBackend")
        if (Log.isLoggable(tag, 4)) {
            Log.i(tag, String.format("Making request to: %s", url))
        }
        val urlConnection = (url.openConnection() as HttpURLConnection)
        // The connect timeout is fixed at 30 seconds, while the read timeout comes from the
        // backend held in b.
        urlConnection.connectTimeout = 30000
        urlConnection.readTimeout = request.readTimeout
        urlConnection.doOutput = true
        // Redirects are not followed here, so a 301, 302 or 307 reaches the branch below, which
        // returns its Location.
        urlConnection.instanceFollowRedirects = false
        urlConnection.requestMethod = "POST"
        urlConnection.setRequestProperty("User-Agent", "datatransport/3.1.9 android/")
        urlConnection.setRequestProperty("Content-Encoding", "gzip")
        urlConnection.setRequestProperty("Content-Type", "application/json")
        urlConnection.setRequestProperty("Accept-Encoding", "gzip")
        val apiKey = payload.apiKey
        // The API key header is sent only when the payload carries a key, and a null key leaves it
        // out.
        if (apiKey != null) {
            urlConnection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            // Closing the nested GZIP stream writes its trailer, so the body is complete before
            // responseCode is read below.
            urlConnection.outputStream.use { outputStreamUrlConnection ->
                GZIPOutputStream(outputStreamUrlConnection).use { gZIPOutputStream ->
                    request.encoder.encode(
                        payload.requestBody,
                        BufferedWriter(OutputStreamWriter(gZIPOutputStream))
                    )
                }
            }
        } catch (e: ConnectException) {
            // Connection and host-lookup failures are IOException subclasses, so they must be
            // caught before the general IOException case, or they would be reported as 400 instead
            // of 500.
            b_2.f("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return x_2(500, null, 0)
        } catch (e2: UnknownHostException) {
            b_2.f("CctTransportBackend", "Couldn't open connection, returning with 500", e2)
            return x_2(500, null, 0)
        } catch (e3: EncodingException) {
            b_2.f("CctTransportBackend", "Couldn't encode request, returning with 400", e3)
            return x_2(400, null, 0)
        } catch (e4: IOException) {
            b_2.f("CctTransportBackend", "Couldn't encode request, returning with 400", e4)
            return x_2(400, null, 0)
        }
        // This read is outside the try, so an IOException here propagates to the caller.
        val responseCode = urlConnection.responseCode
        val statusTag = b_2.j("CctTransportBackend")
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", Integer.valueOf(responseCode)))
        }
        b_2.d(
            "CctTransportBackend",
            "Content-Type: %s",
            urlConnection.getHeaderField("Content-Type")
        )
        b_2.d(
            "CctTransportBackend",
            "Content-Encoding: %s",
            urlConnection.getHeaderField("Content-Encoding")
        )
        // For example, a 302 with a Location header yields x_2(302, that URL, 0), while a 404
        // falls to the next branch and yields x_2(404, null, 0).
        return if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            x_2(
                responseCode,
                URL(urlConnection.getHeaderField("Location")),
                0
            )
        } else if (responseCode != 200) {
            x_2(responseCode, null, 0)
        } else {
            // Only a 200 body is parsed. It is gunzipped only when the server labels it gzip and
            // is read as is otherwise, and its waitMillis goes into the result.
            urlConnection.inputStream.use { inputStreamUrlConnection ->
                val gZIPInputStream =
                    if ("gzip" == urlConnection.getHeaderField("Content-Encoding")) {
                        GZIPInputStream(inputStreamUrlConnection)
                    } else {
                        inputStreamUrlConnection
                    }
                gZIPInputStream.use { stream ->
                    val waitMillis = LoadChatInfoCallback.parse(BufferedReader(InputStreamReader(stream))).waitMillis
                    x_2(responseCode, null, waitMillis)
                }
            }
        }
    }

    /**
     * Tag 9 clears the store and returns null, and tags 10 and 11 return what their store call
     * returns. Every other tag schedules each loaded context.
     */
    override fun execute(): Any? {
        when (this.a) {
            9 -> {
                (b as ChatPanelListener).store.clear()
                return null
            }

            10 -> {
                return (b as ClientHealthMetricsStore).k()
            }

            11 -> {
                return (b as EventStore).b()
            }

            else -> {
                val broadcastCallback = b as BroadcastCallback
                // The list is cast without a check. Each context is scheduled once with 1 as the
                // second argument, and an empty list schedules nothing.
                val contexts = broadcastCallback.store.loadContexts() as List<k_2>
                val it = contexts.iterator()
                while (it.hasNext()) {
                    val subscriber = it.next()
                    broadcastCallback.scheduler.schedule(subscriber, 1)
                }
                return null
            }
        }
    }


    /**
     * This runs for every tag and invokes b on each call, so the properties are rebuilt each time
     * they are requested.
     */
    override fun getDynamicSuperProperties(): JSONObject? {
        return (this.b as Function0<JSONObject>).invoke()
    }
}
