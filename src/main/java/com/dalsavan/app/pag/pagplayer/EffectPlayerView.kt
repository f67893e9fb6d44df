/*
 * Plays one animation effect at a time from a file inside this frame layout, using either a
 * PAGImageView or a VAP AnimView. A call to play validates the file, marks the view busy, adds a
 * fresh child view and suspends until a listener resumes the coroutine. While the view is busy,
 * further calls go into a bounded queue instead. When a playback returns, normally or by
 * exception, the busy flag is cleared and playNextPending hands the oldest queued item back to
 * play, so the queue drains one item after another. Failures and PAG endings are reported through
 * playbackCallback.
 */
package com.dalsavan.app.pag.pagplayer

import model.EffectItem
import model.EffectType
import android.content.Context
import android.os.CancellationSignal
import android.util.AttributeSet
import android.util.Log
import android.widget.FrameLayout
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.util.ScaleType
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine
import org.libpag.PAGFile
import org.libpag.PAGImageView
import org.libpag.PAGScaleMode

/**
 * 基于 PAG SDK 的动效播放器容器。
 */
class EffectPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context,attrs) {

    /** 外部回调：PAG 播放失败或结束 */
    var playbackCallback: EffectPlaybackCallback? = null

    /**是否正在播放*/
    private var playing = false
    /**
     * Read-only view of the busy flag. play sets it just before adding a child view and clears it
     * in its finally block.
     */
    val isPlaying: Boolean get() = playing

    /**正在等待播放队列*/
    private val pendingList = ArrayList<EffectItem>()

    /**
     * Returns the view to idle at once. With the flag cleared and the queue empty, the next play
     * call validates and starts its item instead of queuing it.
     */
    fun forceReset() {
        Log.d("EffectPlayerView", "=== forceReset() ===")
        Log.d("EffectPlayerView", "  playing: $playing -> false")
        Log.d("EffectPlayerView", "  pendingList.size: ${pendingList.size} -> 0")
        playing = false
        pendingList.clear()
        removeAllViews()
    }

    /**
     * Either starts the item, or queues it when another item is playing. When it starts an item,
     * it returns only after that item has finished and playNextPending has played, one after
     * another, the items queued meanwhile. A failed validation reports onPlaybackFailed and moves
     * straight on to the queue.
     */
    suspend fun play(item: EffectItem) {
        Log.d("EffectPlayerView", "=== play() called ===")
        Log.d("EffectPlayerView", "  itemPath: ${item.path}")
        Log.d("EffectPlayerView", "  playing: $playing")
        Log.d("EffectPlayerView", "  pendingList.size: ${pendingList.size}")
        // A new signal per call. Only the PAG path uses it, to tear down the view on cancellation.
        val cancelSignal = CancellationSignal()
        if (!currentCoroutineContext().isActive) {
            Log.w("EffectPlayerView", "Coroutine not active, cancelling play")
            return
        }

        // 正在播放时加入队列，队列已满则丢弃最旧的一项
        if (playing) {
            // The oldest entry is removed inside the log message's template, so this log call is
            // what makes room. Example: with 5 items queued, the first is dropped and the new one
            // added, leaving 5.
            if (pendingList.size >= MAX_QUEUE_SIZE) {
                Log.w("EffectPlayerView", "Queue full ($MAX_QUEUE_SIZE), dropping oldest: ${pendingList.removeAt(0).path}")
            }
            pendingList.add(item)
            Log.w("EffectPlayerView", "Already playing, added to queue. Queue size: ${pendingList.size}")
            return
        }

        // 验证文件是否存在且有效
        Log.d("EffectPlayerView", "Validating effect file...")
        // True only if the file exists, is not empty and has a suffix matching its type, and, for
        // .mp4, has a known box type. Each failing branch has already reported onPlaybackFailed.
        val fileExists =
            File(item.path).let { file ->
                val path = item.path
                val name = file.name
                val exists = file.exists()
                val type = item.type

                when {
                    !exists -> {
                        Log.e("EffectPlayerView", "文件验证失败: 文件不存在 - $name, 路径=$path")
                        playbackCallback?.onPlaybackFailed()
                        false
                    }

                    file.length() == 0L -> {
                        Log.e("EffectPlayerView", "文件验证失败: 文件大小为0 - $name")
                        playbackCallback?.onPlaybackFailed()
                        false
                    }

                    else -> {
                        // Matching ignores case, so a VAP item named "gift.MP4" passes as .mp4.
                        val fileNameLower = name.lowercase()
                        val formatValid = when (type) {
                            EffectType.PAG -> fileNameLower.endsWith(".pag")
                            EffectType.VAP -> fileNameLower.endsWith(".mp4") || fileNameLower.endsWith(
                                ".vap"
                            )
                        }

                        if (!formatValid) {
                            Log.e(
                                "EffectPlayerView",
                                "文件验证失败: 文件格式不匹配 - $name, 期望类型=$type"
                            )
                            playbackCallback?.onPlaybackFailed()
                            "文件格式不匹配: $name"
                            false
                        } else {
                            // 对于MP4格式的VAP文件，额外验证文件头
                            if (type == EffectType.VAP && fileNameLower.endsWith(".mp4")) {
                                // An MP4 file starts with a box of a 4-byte size and then a 4-byte
                                // type, so bytes 4 to 7 must spell a known box type. A file
                                // shorter than 12 bytes, or any read error, counts as invalid.
                                val validMp4 = try {
                                    val header = ByteArray(12)
                                    val input = file.inputStream()
                                    val bytesRead = input.read(header)
                                    input.close()
                                    if (bytesRead >= 12) {
                                        val boxType = String(header, 4, 4)
                                        boxType == "ftyp" || boxType == "moov" || boxType == "mdat"
                                    } else {
                                        false
                                    }
                                } catch (_: Exception) {
                                    false
                                }

                                if (!validMp4) {
                                    Log.e("EffectPlayerView", "文件验证失败: MP4文件格式无效 - $name")
                                    playbackCallback?.onPlaybackFailed()
                                    "MP4文件格式无效: $name"
                                    false
                                } else {
                                    true
                                }
                            } else {
                                true
                            }
                        }.also {
                            if (it) {
                                Log.d(
                                    "EffectPlayerView",
                                    "文件验证成功: $name, 大小=${file.length()} bytes, 类型=$type"
                                )
                            }
                        }
                    }
                }
            }

        // 验证失败，播放下一个
        if (!fileExists) {
            // The busy flag is still false here, so playNextPending may start the next queued item
            // right away.
            Log.e("EffectPlayerView", "File validation failed, trying next pending")
            playNextPending()
            return
        }

        // 在开始播放前再次检查协程状态
        if (!currentCoroutineContext().isActive) {
            Log.w("EffectPlayerView", "Coroutine cancelled before playback")
            return
        }

        // 标记为正在播放
        playing = true
        Log.d("EffectPlayerView", "▶ Started playing (playing=true)")
        removeAllViews()

        try {
            when (item.type) {
                EffectType.PAG -> {
                    Log.d("EffectPlayerView", "Playing PAG file...")
                    playPag(item, cancelSignal)
                }

                EffectType.VAP -> {
                    Log.d("EffectPlayerView", "Playing VAP file...")
                    playVap(item)
                }
            }
        } catch (e: Exception) {
            // Exceptions from either player are logged, not rethrown, and the finally block still
            // runs.
            Log.e("EffectPlayerView", "Exception during playback", e)
            e.printStackTrace()
            // 播放失败也要清理状态
        } finally {
            // Cleared before playNextPending, which refuses to start anything while the flag is
            // set.
            playing = false
            Log.d("EffectPlayerView", "■ Finished playback (playing=false)")
            Log.d("EffectPlayerView", "  pendingList.size: ${pendingList.size}")

            // 无论成功失败，都检查队列
            playNextPending()
        }
    }

    /**
     * Starts the oldest queued item by calling play. Does nothing when the queue is empty or a
     * playback is running, and drops the whole queue if the coroutine has been cancelled.
     */
    private suspend fun playNextPending() {
        Log.d("EffectPlayerView", "=== playNextPending() ===")
        Log.d("EffectPlayerView", "  pendingList.size: ${pendingList.size}")
        Log.d("EffectPlayerView", "  playing: $playing")

        if (pendingList.isEmpty()) {
            Log.d("EffectPlayerView", "No pending items, done")
            return
        }

        if (playing) {
            Log.w("EffectPlayerView", "Still playing, cannot process next pending")
            return
        }

        if (!currentCoroutineContext().isActive) {
            Log.w("EffectPlayerView", "Coroutine cancelled, clearing pending list")
            pendingList.clear()
            return
        }

        try {
            val next = pendingList.removeAt(0)
            Log.d("EffectPlayerView", "Playing next pending: ${next.path}")
            play(next)
        } catch (e: Exception) {
            Log.e("EffectPlayerView", "Error playing next pending", e)
            // 重置状态并尝试继续
            playing = false
            // After an exception, the flag is reset and the rest of the queue is tried in turn.
            if (pendingList.isNotEmpty()) {
                Log.d("EffectPlayerView", "Retrying with next item in queue")
                playNextPending()
            }
        }
    }

    /**
     * Suspends until the PAG view finishes or the coroutine is cancelled. A file that PAGFile.Load
     * cannot open is reported as failed, and the coroutine resumes at once.
     */
    private suspend fun playPag(
        item: EffectItem,
        cancelSignal: CancellationSignal
    ) {
        suspendCancellableCoroutine<Unit> { continuation ->
            try {
                // 加载 PAGFile 并播放
                val pagFile = PAGFile.Load(item.path)
                Log.d("EffectPlayerView", "Loaded PAG file: ${item.path}, pagFile: $pagFile")

                if (pagFile == null) {
                    // PAG文件加载失败
                    Log.e("EffectPlayerView", "PAG文件加载失败: PAGFile.Load() 返回 null - ${item.path}")
                    // 检查文件是否存在
                    val file = File(item.path)
                    Log.e(
                        "EffectPlayerView",
                        "PAG文件详细信息: 存在=${file.exists()}, 大小=${file.length()}, 可读=${file.canRead()}"
                    )
                    playbackCallback?.onPlaybackFailed()
                    continuation.resume(Unit)
                    return@suspendCancellableCoroutine
                }

                val pagView = PAGImageView(context)
                addView(pagView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

                pagView.setPath(item.path)
                pagView.setScaleMode(PAGScaleMode.Zoom)

                // 按 PAG 文件的宽高比设置视图高度
                layoutParams.height = (measuredWidth * 1.0F / pagFile.width() * pagFile.height()).toInt()
                requestLayout()

                // The listener resumes the continuation through FinishRunnable when the animation
                // ends or is cancelled.
                val listener = PagListener(this, continuation, pagView)
                pagView.addListener(listener)
                cancelSignal.setOnCancelListener(CancelListener(listener, this, continuation, pagView))
                // Coroutine cancellation fires the signal, whose CancelListener pauses the view,
                // detaches the listener and removes the children.
                continuation.invokeOnCancellation { cancelSignal.cancel() }
                pagView.play()
            } catch (e: Exception) {
                // PAG播放异常
                Log.d("EffectPlayerView", "Exception during PAG playback: ${e.message}")
                continuation.resume(Unit)
            }
        }
    }

    /**
     * Shows the VAP file in a fresh AnimView and suspends. The continuation is handed to
     * EffectAnimListener, and only a thrown exception resumes it here directly.
     */
    private suspend fun playVap(item: EffectItem) {
        suspendCancellableCoroutine<Unit> { continuation ->
            try {
                val animView = AnimView(context)
                addView(animView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
                animView.setScaleType(ScaleType.FIT_XY)

                val animListener = EffectAnimListener(this, continuation)

                animView.setAnimListener(animListener)

                animView.startPlay(File(item.path))
            } catch (e: Exception) {
                // VAP播放异常
                continuation.resume(Unit)
            }
        }
    }

    /**
     * 效果播放状态回调接口
     */
    interface EffectPlaybackCallback {
        /**
         * Called on validation failures, on a PAG file that cannot be loaded, and on a cancelled
         * PAG animation.
         */
        fun onPlaybackFailed()
        /**
         * Called by PagListener when a PAG animation ends, before its view is removed.
         */
        fun onPlaybackEnded()
    }

    companion object {
        const val ZERO = 0

        /** 待播放队列最大容量 */
        private const val MAX_QUEUE_SIZE = 5
    }
}
