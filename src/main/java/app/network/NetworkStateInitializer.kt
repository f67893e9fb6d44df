/*
 * Tracks whether the device has an internet-capable network and turns each change into an
 * event-bus post. Capability callbacks call updateState directly. onLost waits one second on the
 * main looper, reads the active network's capabilities, and reports a disconnection only if
 * internet is still missing, so a lost network that another connected network has replaced changes
 * nothing. updateState remembers currentState, so repeated reports of the same state post nothing.
 * context must be assigned before onLost runs, because getConnectivityManager reads it.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.dalsavan.app.MainActivity
import com.dalsavan.app.initializer.IBaseInitializer
import com.dalsavan.common.eventbus.Event
import com.dalsavan.common.eventbus.EventBus

/**
 * 网络状态监听初始化器。
 *
 * 通过 [ConnectivityManager.NetworkCallback] 监听系统网络能力的变化，
 * 并将网络状态通过事件总线（[EventBus]）分发给全局。
 *
 * 状态事件：
 * - 断网：[EventBus] 发送事件码 5650
 * - 重连：[EventBus] 发送事件码 5651
 *
 * 在 [onLost] 中延迟 1 秒再做一次连接状态核实。
 */
class NetworkStateInitializer : ConnectivityManager.NetworkCallback(), IBaseInitializer {

    companion object {
        /** 网络断开状态码 */
        const val STATE_DISCONNECTED = 0
    }

    /**
     * Value 1 marks connected. It differs from STATE_DISCONNECTED (0) and from the initial
     * currentState (-1), so the first report of either state always passes updateState's equality
     * check.
     */
    val connectedState = 1

    /** 当前网络连接状态；初始为 -1（未知），只在状态变化时触发目标逻辑 */
    var currentState = -1

    /** 宿主 Activity，用于访问系统服务（ConnectivityManager） */
    lateinit var context: MainActivity

    /** 获取系统的 [ConnectivityManager] 实例，用于检查当前网络状态 */
    fun getConnectivityManager(): ConnectivityManager {
        // Reads the service through the lateinit context, so calling this before context is
        // assigned throws UninitializedPropertyAccessException.
        return context.getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager
    }

    /**
     * 更新网络状态并通过事件总线广播变更。
     *
     * 仅在状态发生实际变化时才发送事件，避免重复通知。
     *
     * @param state 新的网络状态（[STATE_DISCONNECTED] 或 [connectedState]）
     */
    fun updateState(state: Int) {
        // Example: two capability callbacks that both report internet call updateState(1) twice;
        // the second call returns here, and no second 5651 event is posted.
        if (state == currentState) {
            return
        }
        currentState = state

        // Any value other than 0 or 1 is stored in currentState but posts no event.
        if (state == STATE_DISCONNECTED) {
            EventBus.getInstance().post(Event(5650))
        }

        if (state == connectedState) {
            EventBus.getInstance().post(Event(5651))
        }
    }

    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
    ) {
        super.onCapabilitiesChanged(
            network,
            networkCapabilities
        )
        Log.i("NetWorkInitializer", "onCapabilitiesChanged")
        // Only NET_CAPABILITY_INTERNET is checked; the network does not have to be validated to
        // count as connected.
        if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            Log.i("NetWorkInitializer", "网络连接成功")
            updateState(connectedState)
        } else {
            Log.i("NetWorkInitializer", "网络连接失败")
            updateState(STATE_DISCONNECTED)
        }
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        val connectivityManager = getConnectivityManager()
        // 延迟 1 秒后核实当前网络状态
        val runnable = Runnable {
            // If there is no active network, getNetworkCapabilities returns null, which is treated
            // as disconnected.
            val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            // This path can only post a disconnection; a connection that is still there is left
            // for onCapabilitiesChanged to report.
            if (capabilities == null || !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                updateState(STATE_DISCONNECTED)
            }
        }
        // Each loss creates a new Handler, and the check runs on the main thread after 1000 ms.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(runnable, 1000)
    }
}
