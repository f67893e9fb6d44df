package com.dalsavan.app.ui.video

import android.Manifest
import android.hardware.Camera
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.View
import androidx.viewbinding.ViewBinding
import app.video2.PreviewSurfaceCallback
import app.video2.RecordClickListener
import com.dalsavan.common.framework.BaseActivity
import com.dalsavan.common.framework.BaseNoUIPresenter
import com.dalsavan.common.framework.IBaseView
import com.dalsavan.social.R
import databinding.ActivityVideoRecordBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Records a short video (at most 30 s) with the front camera, lets the user play it back, and
 * returns its path and duration (RESULT_OK) or cancels. The camera opens when the preview surface
 * is created; RecordClickListener and PreviewSurfaceCallback do the camera and recorder work.
 */
class VideoRecordActivity : BaseActivity<BaseNoUIPresenter, IBaseView>() {

    companion object {
        /** A file name from the current time, e.g. "20240315_142530". */
        fun createFileName(): String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(Date())
    }

    var binding: ActivityVideoRecordBinding? = null
    val tag = "VideoRecordActivity"

    lateinit var mCamera: Camera
    lateinit var mRecorder: MediaRecorder
    var mMediaPlayer: MediaPlayer = MediaPlayer()
    var mSurfaceHolder: SurfaceHolder? = null

    var path: String = ""
    var imgPath: String = ""
    var dirPath: String = ""

    /** 0 returns the video, 1 the picture at imgPath (the "type" extra). */
    var type = 0
    var isRecording = false
    var isRecordStarted = false
    var isPlaying = false
    var hasPlayed = false
    var isCameraInUse = false
    var startTime = 0L
    var endTime = 0L

    val frameRate = 30

    /** The progress bar fills in 100 steps of progressInterval × 10 ms: 30 s in all. */
    val progressInterval = 30
    var recordProgress = 0

    val handler = Handler(Looper.getMainLooper())
    val permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)

    val progressRunnable: Runnable = object : Runnable {
        override fun run() {
            recordProgress++
            binding?.progressIndicator?.progress = recordProgress
            if (recordProgress < 100) {
                handler.postDelayed(this, progressInterval * 10L)
            } else {
                stopRecord()
            }
        }
    }

    override fun createPresenter(): BaseNoUIPresenter? = null

    override fun initBinding(layoutInflater: LayoutInflater): ViewBinding {
        val recordBinding = ActivityVideoRecordBinding.inflate(layoutInflater)
        binding = recordBinding
        return recordBinding
    }

    override fun initView() {
        type = intent.getIntExtra("type", 0)
        val surfaceHolder = binding?.surfaceView?.holder ?: return
        val holderRef = Ref.ObjectRef<Any?>()
        holderRef.element = surfaceHolder
        surfaceHolder.addCallback(PreviewSurfaceCallback(this, holderRef))
    }

    override fun initData() {
    }

    override fun addListener() {
        binding?.tvRecord?.setOnClickListener { view ->
            // The same button stops a running recording.
            if (isRecording) stopRecord() else RecordClickListener(this, 0).onClick(view)
        }
        binding?.btnPlay?.setOnClickListener(RecordClickListener(this, 1))
        binding?.tvCancel?.setOnClickListener(RecordClickListener(this, 2))
        binding?.tvConfirm?.setOnClickListener(RecordClickListener(this, 3))
        binding?.ivClose?.setOnClickListener(RecordClickListener(this, 4))
    }

    /** Picks the preview size closest to the 640x480 the recorder writes. */
    fun configureCamera() {
        val parameters = mCamera.parameters
        val size = parameters.supportedPreviewSizes
            ?.minByOrNull { Math.abs(it.width - 640) + Math.abs(it.height - 480) }
        if (size != null) {
            parameters.setPreviewSize(size.width, size.height)
            mCamera.parameters = parameters
        }
    }

    /** The preview runs: recording can start. */
    fun onPreviewStarted() {
        binding?.layoutRecording?.visibility = View.VISIBLE
        binding?.layoutConfirm?.visibility = View.INVISIBLE
    }

    /** Ends a running recording and offers playback and the cancel/use choice. */
    fun stopRecord() {
        handler.removeCallbacks(progressRunnable)
        if (!isRecording) return
        isRecording = false
        endTime = System.currentTimeMillis()
        if (isRecordStarted) {
            isRecordStarted = false
            try {
                mRecorder.stop()
            } catch (e: RuntimeException) {
                e.printStackTrace()
            }
            mRecorder.release()
        }
        binding?.progressIndicator?.visibility = View.INVISIBLE
        binding?.tvRecord?.text = getString(R.string.str_start_record)
        binding?.layoutRecording?.visibility = View.INVISIBLE
        binding?.btnPlay?.visibility = View.VISIBLE
        binding?.layoutConfirm?.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        handler.removeCallbacks(progressRunnable)
        if (isRecording) stopRecord()
        mMediaPlayer.release()
        if (isCameraInUse) {
            try {
                mCamera.lock()
                mCamera.stopPreview()
                mCamera.release()
            } catch (e: RuntimeException) {
                e.printStackTrace()
            }
            isCameraInUse = false
        }
        super.onDestroy()
    }
}
