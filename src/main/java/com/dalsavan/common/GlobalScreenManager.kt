/*
 * Polls the server while the user is logged in, queues the returned global messages and shows them
 * one at a time as a GlobalScreenView added to the top activity's decor view. The fetch cursor,
 * currentOffset, is read from private SharedPreferences at construction, only ever moves forward,
 * and is saved after each successful response. When a view's animation ends, the manager clears
 * the playing state and calls processQueue one second later, so queued messages play one after
 * another. Luxury-gift messages go ahead of the others.
 */
package com.dalsavan.common

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.ViewGroup
import com.dalsavan.common.datastore.LoginStateManager
import com.dalsavan.common.http.BaseResponse
import com.dalsavan.common.http.HttpObserver
import java.util.concurrent.LinkedBlockingQueue

class GlobalScreenManager private constructor() {
    
    companion object {
        @Volatile
        private var instance: GlobalScreenManager? = null
        
        @JvmStatic
        fun getInstance(): GlobalScreenManager {
            // Double-checked locking: the volatile read skips the lock once the instance exists,
            // and the second check inside synchronized stops two threads from each building one.
            return instance ?: synchronized(this) {
                instance ?: GlobalScreenManager().also { instance = it }
            }
        }
    }
    
    /**
     * Pending messages in arrival order; processQueue takes out one message each time it shows
     * one.
     */
    private val messageQueue = LinkedBlockingQueue<GlobalMessageItem>()
    private var currentScreenView: GlobalScreenView? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * True from when a view is attached until its animation ends or it is removed, so processQueue
     * never starts a second view.
     */
    private var isPlaying = false
    
    private val sprefsName = "global_message_prefs"
    /**
     * The preferences file is attached only when this SPrefsUtil has none, so an existing
     * preferences_ is kept.
     */
    private val sPrefsUtil = SPrefsUtil().also { util ->
        if (util.preferences_ == null) {
            util.preferences_ = BaseApp.getAppContext().getSharedPreferences(sprefsName, Context.MODE_PRIVATE)
        }
    }
    private val OFFSET_KEY = "global_message_offset"
    private var currentOffset = 0L
    
    private val pollingHandler = Handler(Looper.getMainLooper())
    private var isPolling = false
    /**
     * A poll tick that arrives while a request is still running is skipped, not queued.
     */
    private var isFetching = false
    
    init {
        // 初始化时从本地获取offset
        loadOffsetFromLocal()
    }
    
    /**
     * 从本地获取offset
     */
    private fun loadOffsetFromLocal() {
        // Falls back to 0 when nothing is stored or preferences_ is null.
        currentOffset = sPrefsUtil.preferences_?.getLong(OFFSET_KEY, 0L) ?: 0L
    }
    
    /**
     * 保存offset到本地
     */
    private fun saveOffsetToLocal(offset: Long) {
        sPrefsUtil.preferences_?.edit()?.putLong(OFFSET_KEY, offset)?.apply()
    }
    
    /**
     * Posts itself again every 5000 ms while isPolling is true; stopPolling or a logout ends the
     * chain at the next tick.
     */
    private val pollingRunnable = object : Runnable {
        override fun run() {
            if (isPolling) {
                // 检查登录状态
                if (!LoginStateManager.instance.isLoggedIn()) {
                    stopPolling()
                    return
                }
                fetchGlobalMessages()
                pollingHandler.postDelayed(this, 5000L) // 5秒轮询一次
            }
        }
    }
    
    /**
     * 开始轮询
     */
    fun startPolling() {
        // Without this check, a second call would post a second runnable chain and fetch twice as
        // often.
        if (isPolling) return
        // 检查登录状态
        if (!LoginStateManager.instance.isLoggedIn()) {
            return
        }
        isPolling = true
        // The first fetch runs at once; the runnable then fetches at 5 s, 10 s and so on.
        fetchGlobalMessages() // 立即执行一次
        pollingHandler.postDelayed(pollingRunnable, 5000L)
    }
    
    /**
     * 停止轮询
     */
    fun stopPolling() {
        isPolling = false
        // Only the pending tick is removed; a request already running still completes and can fill
        // the queue.
        pollingHandler.removeCallbacks(pollingRunnable)
    }
    
    /**
     * 获取全局消息
     */
    private fun fetchGlobalMessages() {
        // 登录后才请求
        if (!LoginStateManager.instance.isLoggedIn()) {
            stopPolling()
            return
        }
        if (isFetching) return
        isFetching = true
        GlobalMessageRepo.getGlobalMessages(currentOffset, object : HttpObserver<BaseResponse<GlobalMessageData>>() {
            override fun onSuccessful(response: BaseResponse<GlobalMessageData>) {
                isFetching = false
                val data = response.data
                Log.e("GlobalScreenManager", "onSuccessful: ${data?.list?.size}")
                // When data is null, both the offset and the queue stay unchanged.
                data?.let {
                    // 更新offset
                    updateOffset(it.offset)
                    
                    // 添加消息到队列
                    it.list?.forEach { item ->
                        if (item.msgContent != null) {
                            messageQueue.offer(item)
                        }
                    }
                    
                    // 处理队列
                    processQueue()
                }
            }
            
            override fun onFailure(e: Throwable) {
                isFetching = false
                // 记录错误
                LogUtils.e("fetchGlobalMessages failed: ${e.message}")
            }
        })
    }
    
    /**
     * 更新offset
     */
    private fun updateOffset(newOffset: Long) {
        // offset只增不减
        if (newOffset > 0 && (newOffset > currentOffset || currentOffset == 0L)) {
            // Example: with 120 stored, a response offset of 100 is ignored and 150 is saved; an
            // offset of zero or less is never stored.
            currentOffset = newOffset
            saveOffsetToLocal(newOffset)
        }
    }
    
    /**
     * 处理消息队列
     */
    fun processQueue() {
        // Sorting a boolean key descending puts gift_luxury_global_msg items first; the sort is
        // stable, so arrival order holds within each group.
        if (isPlaying || messageQueue.isEmpty()) {
            return
        }
        
        // Without a foreground activity, the message stays queued until the next call.
        val topActivity = ActivityLifecycleCallback.getTopActivity() ?: return
        
        // 检查游戏状态
        val gameStatus = gameStatusData.value
        // While gameStatusData holds true, nothing is shown; a later fetch or animation end tries
        // again.
        if (gameStatus == true) {
            return
        }
        
        // 优先处理大额礼物消息
        val message = messageQueue
            .sortedByDescending { it.msgType == "gift_luxury_global_msg" }
            .firstOrNull() ?: return
        
        // 从队列中移除
        messageQueue.remove(message)
        
        // 显示消息
        showScreenMessage(topActivity, message)
    }
    
    /**
     * 显示全屏消息
     */
    private fun showScreenMessage(activity: Activity, message: GlobalMessageItem) {
        // If the window has no decor ViewGroup, the message already taken from the queue is not
        // shown.
        mainHandler.post {
            try {
                // 获取Activity的根布局
                val decorView = activity.window?.decorView as? ViewGroup ?: return@post
                
                // 创建动画View
                val screenView = GlobalScreenView(activity)
                screenView.setScreenMessage(message)
                
                // 设置动画结束监听
                screenView.setOnAnimationEndListener {
                    // The identity check lets only the current view clear the state, so a view
                    // that ends after pauseCurrentScreen cannot reset newer playback.
                    if (currentScreenView === screenView) {
                        isPlaying = false
                        currentScreenView = null
                    }
                    
                    // 延迟1秒后播放队列中的下一条消息
                    mainHandler.postDelayed({
                        processQueue()
                    }, 1000)
                }
                
                // 添加到根布局
                currentScreenView = screenView
                decorView.addView(screenView)
                isPlaying = true
            } catch (e: Exception) {
                // On failure, the state is reset and the next queued message is tried at once.
                e.printStackTrace()
                isPlaying = false
                processQueue()
            }
        }
    }
    
    /**
     * 暂停当前播放的礼物图
     */
    fun pauseCurrentScreen() {
        // Removes the view without waiting for its animation and keeps the queue, so playback
        // resumes on the next processQueue call.
        currentScreenView?.let { screenView ->
            val decorView = screenView.parent as? ViewGroup
            decorView?.removeView(screenView)
            currentScreenView = null
            isPlaying = false
        }
    }
    
    /**
     * 释放资源
     */
    fun release() {
        // 停止轮询
        stopPolling()
        
        // 清空消息队列
        messageQueue.clear()
        
        // 移除当前显示的View
        currentScreenView?.let { screenView ->
            val decorView = screenView.parent as? ViewGroup
            decorView?.removeView(screenView)
        }
        // Unlike pauseCurrentScreen, release also stops polling and empties the queue; the stored
        // offset is kept, so a later startPolling resumes from it.
        currentScreenView = null
        isPlaying = false
    }
}
