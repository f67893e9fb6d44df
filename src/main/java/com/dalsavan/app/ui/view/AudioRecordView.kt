/*
 * A recording overlay that captures microphone audio into an AAC file in app storage while showing
 * elapsed seconds. prepareAudio shows the view, picks a random file name and starts a
 * MediaRecorder plus a one-second Rx timer. finishRecord stops both and hands the duration and
 * file to the listener, while cancel stops both and deletes the file. The prepare flag guards
 * these paths, so repeated starts, cancels or finishes do nothing until the state changes.
 * wantCancel and notWantCancel only swap the hint icon and text for a slide-to-cancel gesture.
 */
package com.dalsavan.app.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaRecorder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import binding.AudioRecordLayoutBinding
import com.airbnb.lottie.LottieAnimationView
import com.dalsavan.common.LogUtils
import com.dalsavan.common.RxSchedulers
import com.dalsavan.common.TimeUtils
import com.dalsavan.common.ToastUtil
import com.dalsavan.social.R
import app.dispatch.StringUtils2
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import views.ViewFinder as ViewLookup
import java.io.File
import java.io.IOException
import java.util.UUID
import java.util.concurrent.TimeUnit

class AudioRecordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    interface AudioRecordListener {
        fun startAudioRecord()
        fun recordFinish(duration: Long, file: File)
    }

    private var mRecorder: MediaRecorder? = null
    /**
     * True from just before recording starts until cancel or finishRecord runs.
     */
    private var prepare = false
    /**
     * Absolute path of the latest output file; it is not cleared afterwards, and deleteFile skips
     * when it is empty.
     */
    private var path = ""
    private var layoutBinding: AudioRecordLayoutBinding? = null
    private var listener:AudioRecordListener?= null
    /**
     * Wall-clock start time, used only for the one-second minimum check in finishRecord.
     */
    private var startRecordTimestmp = 0L

    private var dispoable: Disposable? = null
    /**
     * Whole seconds counted from timer ticks, not from timestamps.
     */
    private var duration = 0L

    /**
     * Inflating with this as the root attaches the layout to this view; the binding is built by
     * hand and construction throws if any child is missing.
     */
    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_audio_record, this)
        // 记录当前查找的控件 id，缺失时用于报错
        var missingId = R.id.cancel_img
        val cancelImg = ViewLookup.findChildViewById(R.id.cancel_img, view) as ImageView?
        if (cancelImg != null) {
            missingId = R.id.duration_tv
            val durationTv = ViewLookup.findChildViewById(R.id.duration_tv, view) as TextView?
            if (durationTv != null) {
                missingId = R.id.record_img
                val recordImg = ViewLookup.findChildViewById(R.id.record_img, view) as LottieAnimationView?
                if (recordImg != null) {
                    missingId = R.id.tip_tv
                    val tipTv = ViewLookup.findChildViewById(R.id.tip_tv, view) as TextView?
                    if (tipTv != null) {
                        // view(resource, this) returns this view itself, so the cast always
                        // succeeds.
                        layoutBinding = AudioRecordLayoutBinding(
                            view as ConstraintLayout,
                            cancelImg,
                            durationTv,
                            recordImg,
                            tipTv
                        )
                    }
                }
            }
        }
        // A null binding here means one lookup failed, and missingId holds that lookup's id.
        if (layoutBinding == null) {
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    fun setAudioRecordListener(listener: AudioRecordListener?) {
        this.listener = listener
    }

    /**
     * MediaRecorder.stop throws a RuntimeException when no valid audio was captured, such as a
     * very short take; the finally block still releases the recorder and clears the field.
     */
    private fun release() {
        try {
            mRecorder?.stop()

        } catch (e: Exception) {
            e.printStackTrace()
        }finally {
            mRecorder?.release()
            mRecorder = null
        }
    }

    /**
     * The boolean result of delete is ignored, so a failed delete passes silently.
     */
    private fun deleteFile() {
        try {
            if (path.isEmpty()) {
                return
            }
            val file = File(path)
            file.delete()
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }
    /**
     * 开始录音
     */
    fun prepareAudio() {
        // A second call while recording is ignored.
        if(prepare){
            return
        }
        try {

            // The listener is told first, even if the recorder then fails to start.
            listener?.startAudioRecord()
            startRecordTimestmp = System.currentTimeMillis()
            notWantCancel()
            visibility = View.VISIBLE
            val dir = context.filesDir
            val file = File(dir, generalFileName())
            path = file.absolutePath
            // Set before startRecording, so cancel() in the catch can undo a failed start.
            prepare = true
            startRecording(file)
        } catch (e: Exception) {
            LogUtils.log("ex:${e.localizedMessage}")
            e.printStackTrace()
            // cancel disposes the timer, releases any recorder and deletes the partial file,
            // because prepare was already set.
            cancel()
        }
    }

    /**
     * MediaRecorder needs this order: audio source, output format, output file and encoder
     * settings, then prepare and start; the audio is 44.1 kHz AAC at 96 kbps.
     */
    private fun startRecording(file: File) {
        val mRecorder = MediaRecorder()
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)

        //输出格式
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)

        //输出文件的地址
        mRecorder.setOutputFile(file.absolutePath)

        //采样率
        mRecorder.setAudioSamplingRate(44100)

        //设置音频编码
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
        // 音频比特率 (单位:bps)
        mRecorder.setAudioEncodingBitRate(96 * 1000)
        // Stored before prepare and start, so release() still reaches it if either throws.
        this.mRecorder = mRecorder
        // The timer starts before prepare, so a failing prepare still leaves a disposable for
        // cancel to dispose.
        startTimer()
        try {
            mRecorder.prepare()
            mRecorder.start()
        } catch (ex: IOException) {
            // 准备或启动失败时抛给调用方处理
            throw ex
        }
    }

    private fun startTimer() {
        layoutBinding?.durationTv?.text = TimeUtils.formatDuration(0)
        // interval first emits 0 after one second, so the first tick sets duration to 1.
        val timerObs = Observable.interval(1, TimeUnit.SECONDS)
        dispoable =
            StringUtils2.applySchedulers(RxSchedulers, timerObs)
                .subscribe(object : Consumer<Long> {
                       override fun accept(t: Long) {
                           duration = t + 1
                           layoutBinding?.durationTv?.text = TimeUtils.formatDuration(duration*1000)
                           // At tick t = 59 the duration reaches 60, so a recording stops on its
                           // own after 60 seconds and shows 60 * 1000 ms.
                           if (duration >= 60) {
                               finishRecord()
                           }
                       }
                   })
    }

    /**
     * 取消
     */
    fun cancel() {
        // Does nothing when no recording is active.
        if (prepare) {
            dispoable?.dispose()
            prepare = false
            layoutBinding?.durationTv?.text = ""
            visibility = GONE
            release()
            deleteFile()
        }
    }

    /**
     * 完成录音
     */
    fun finishRecord() {
        // The recorder is stopped first so the file is complete before the listener gets it.
        if (prepare) {
            release()//释放资源
            dispoable?.dispose()
            prepare = false
            layoutBinding?.durationTv?.text = ""
            visibility = GONE
            //少于1秒
            val time = System.currentTimeMillis() - startRecordTimestmp
            // For example, finishing 800 ms after start only shows the toast; the listener is not
            // called and the file stays on disk.
            if (time < 1000) {
                ToastUtil.show(R.string.duration_too_short)
                return
            }

            // The reported duration is whole timer ticks, so a 2.5 s recording reports 2.
            listener?.recordFinish(duration, File(path))
        }
    }

    @SuppressLint("SuspiciousIndentation")
    private fun generalFileName(): String {
        var uuid = UUID.randomUUID().toString()
            uuid = uuid.replace("-", "")
        return "$uuid.aac"
    }

    /**
     * 现在不想取消录音
     */
    fun notWantCancel() {
        // prepareAudio also calls this to reset the hint at the start of each recording.
        layoutBinding?.cancelImg?.visibility = View.INVISIBLE
        layoutBinding?.recordImg?.visibility = View.VISIBLE
        layoutBinding?.tipTv?.text = context?.getString(R.string.slide_up_to_cancel)
    }

    /**
     * 想要取消录音
     */
    fun wantCancel() {
        layoutBinding?.cancelImg?.visibility = View.VISIBLE
        layoutBinding?.recordImg?.visibility = View.INVISIBLE
        layoutBinding?.tipTv?.text = context?.getString(R.string.release_to_cancel)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the timer is disposed here; the recorder and the prepare flag are left unchanged.
        dispoable?.dispose()
    }
}
