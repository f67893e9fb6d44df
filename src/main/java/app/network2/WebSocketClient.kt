/*
 * Base WebSocket listener that connects to App.socketUrl and tracks whether the connection is
 * open. connect starts the socket with this object as its listener. OkHttp then calls onOpen,
 * which sets connected to true, and later onClosed or onFailure, which set it back to false. Text
 * messages and closing events are only logged, and those overrides are final. Subclasses can still
 * override onOpen, onClosed, onFailure and the binary onMessage.
 */
package app.network2

import android.util.Log
import com.dalsavan.app.App
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

abstract class WebSocketClient : WebSocketListener() {
    var socket: WebSocket? = null
    /**
     * Pings every 10 seconds, so a peer that stops answering is reported through onFailure; every
     * client instance builds its own OkHttpClient.
     */
    val httpClient: OkHttpClient = OkHttpClient.Builder()
        .pingInterval(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .writeTimeout(10, TimeUnit.SECONDS)
        .callTimeout(10, TimeUnit.SECONDS)
        .retryOnConnectionFailure(true)
        .build()

    var connected: Boolean = false;
    /**
     * Each call replaces socket with a new connection; connected stays false until onOpen runs for
     * it.
     */
    fun connect() {
        val build = Request.Builder().url(App.socketUrl).build()
        socket = httpClient.newWebSocket(build, this)
        Log.i("WebSocketManager", "connection:${socket?.request()?.url}")
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosed(webSocket, code, reason)
        connected = false
        Log.i("SocketClient", "onClosed code:$code,reason:$reason")
    }

    /**
     * connected is left unchanged here; it turns false only in onClosed or onFailure.
     */
    final override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosing(webSocket, code, reason)
        Log.i("SocketClient", "onClosing code:$code,reason:$reason")
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        super.onFailure(webSocket, t, response)
        connected = false
        Log.i("SocketClient", "onFailure response:${response?.code}")
    }

    final override fun onMessage(webSocket: WebSocket, text: String) {
        super.onMessage(webSocket, text)
        Log.i("SocketClient", "onMessage text:$text");
    }

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        super.onMessage(webSocket, bytes)
        Log.i("SocketClient", "onMessage bytes");
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        super.onOpen(webSocket, response)
        connected = true;
        Log.i("SocketClient", "onOpen:${response.isSuccessful}");
    }
}
