/*
 * Records microphone audio into an AAC file in the app's files directory, plays it back, and
 * passes the file with its length in seconds to an AudioRecordListener. Clicks on the record image
 * dispatch on `step`: 0 is idle, 1 is recording, 2 is recorded, 3 is playing and 4 is playback
 * stopped. `path` and `duration` are shared by recording, playback and the submit calls, and
 * `prepare` marks a recording in progress. While recording, a 100 ms Rx interval drives the
 * seconds counter and the progress ring, and stops the recording by itself. During playback, a 1 s
 * interval counts down.
 */
package com.dalsavan.app.ui.view

import android.Manifest
import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import binding.VoiceIntoRecordBinding
import com.airbnb.lottie.LottieAnimationView
import com.dalsavan.app.ui.mine.dialog.PermissionDialog
import com.dalsavan.common.FileUtils
import com.dalsavan.common.RxSchedulers
import com.dalsavan.common.TimeUtils
import com.dalsavan.common.ToastUtil
import com.dalsavan.common.setGone
import com.dalsavan.common.setVisible
import com.dalsavan.social.R
import com.google.android.material.progressindicator.CircularProgressIndicator
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import pub.devrel.easypermissions.helper.PermissionHelper as PermissionChecker
import schedulers.applySchedulers
import views.ViewFinder as ChildViews
import java.io.File
import java.io.IOException
import java.util.UUID
import java.util.concurrent.TimeUnit
import pub.devrel.easypermissions.EasyPermissions

/**
 * Implements the EasyPermissions callbacks, so permission results forwarded through
 * onRequestPermissionsResult come back to onPermissionsGranted or onPermissionsDenied.
 */
class VoiceIntoRecordView : ConstraintLayout, EasyPermissions.PermissionCallbacks {
    private var mRecorder: MediaRecorder? = null
    /**
     * Subscription of the recording timer; it is disposed by finishRecord, by cancel, by
     * onDetachedFromWindow, and by startRecording when the recorder fails to start.
     */
    private var dispoable: Disposable? = null
    /**
     * Length in whole seconds, set by the recording timer or by initPath, reported to the listener
     * and used as the start of the playback countdown.
     */
    private var duration: Long = 0
    private var listener: AudioRecordListener? = null
    /**
     * True only after prepareAudio has started a recording and until finishRecord or cancel; it
     * blocks a second start and gates the recorder release and the recordFinish call.
     */
    private var prepare = false
    /**
     * Wall-clock time set in prepareAudio, which finishRecord compares against 5000 ms.
     */
    private var startRecordTimestmp: Long = 0
    private var step = 0

    /**
     * Absolute path of the current recording or of the one given to initPath; deleteFile does
     * nothing while it is empty.
     */
    private var path = ""

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_voice_into_record, this)
        // Id of the first child view that could not be found, reported on failure
        var missingId = R.id.cancel_img
        // Each level sets missingId before its lookup, so the first lookup that returns null
        // leaves its id for the exception below; for example, a missing duration_tv ends the chain
        // with missingId set to R.id.duration_tv.
        if ((ChildViews.find(R.id.cancel_img, view) as ImageView?) != null) {
            missingId = R.id.cp_progress
            val cpProgress = ChildViews.find(R.id.cp_progress, view) as CircularProgressIndicator?
            if (cpProgress != null) {
                missingId = R.id.duration_tv
                val durationTv = ChildViews.find(R.id.duration_tv, view) as TextView?
                if (durationTv != null) {
                    missingId = R.id.ivReuse
                    val ivReuse = ChildViews.find(R.id.ivReuse, view) as ImageView?
                    if (ivReuse != null) {
                        missingId = R.id.ivSubmit
                        val ivSubmit = ChildViews.find(R.id.ivSubmit, view) as ImageView?
                        if (ivSubmit != null) {
                            missingId = R.id.record_img
                            val recordImg = ChildViews.find(R.id.record_img, view) as LottieAnimationView?
                            if (recordImg != null) {
                                missingId = R.id.tvRecord
                                val tvRecord = ChildViews.find(R.id.tvRecord, view) as TextView?
                                if (tvRecord != null) {
                                    missingId = R.id.tvReuse
                                    val tvReuse = ChildViews.find(R.id.tvReuse, view) as TextView?
                                    if (tvReuse != null) {
                                        missingId = R.id.tvSubmit
                                        val tvSubmit = ChildViews.find(R.id.tvSubmit, view) as TextView?
                                        if (tvSubmit != null) {
                                            // The binding is built only when all nine views were
                                            // found, and the return skips the exception.
                                            this.layoutBinding = VoiceIntoRecordBinding(
                                                view as ConstraintLayout, cpProgress, durationTv,
                                                ivReuse, ivSubmit, recordImg, tvRecord, tvReuse, tvSubmit
                                            )
                                            recordImg.setOnClickListener {
                                                // Steps 2 and 4 both start playback of `path`, and
                                                // step 3 stops it, so the same image toggles between
                                                // playing and stopped.
                                                when (step) {
                                                    0 -> checkStoragePermission()
                                                    1 -> finishRecord()
                                                    2 -> startPlayer(path)
                                                    3 -> finishPlayer()
                                                    4 -> startPlayer(path)
                                                }
                                            }
                                            // Discards the recording or playback and goes back to
                                            // step 0.
                                            layoutBinding?.ivReuse?.setOnClickListener { cancel() }
                                            layoutBinding?.ivSubmit?.setOnClickListener {
                                                listener?.submit(duration, File(path))
                                            }
                                            return
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    private fun deleteFile() {
        try {
            if (path.isEmpty()) return
            val file = File(path)
            file.delete()
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }

    private fun generalFileName(): String {
        // Gives a 32-character hex name from a random UUID without dashes, with the .aac extension
        // matching the ADTS AAC output.
        return UUID.randomUUID().toString().replace("-", "") + ".aac"
    }

    /**
     * Created on demand: once finishPlayer or cancel sets it to null, the next read builds a new
     * player whose completion and error handlers both run finishPlayer. Under Android's rules,
     * returning false from the error handler also fires the completion handler.
     */
    private var mediaPlayer: MediaPlayer? = null
        get() {
            if (field == null) {
                field = MediaPlayer()
                field?.setAudioStreamType(AudioManager.STREAM_MUSIC)
                field?.setOnCompletionListener { finishPlayer() }
                field?.setOnErrorListener { mediaPlayer, i, i1 ->
                    finishPlayer()
                    false
                }
            }
            return field
        }

    /**
     * MediaRecorder.stop throws when no valid data was recorded, so the exception is only logged,
     * and the finally block still releases the recorder and clears the field.
     */
    private fun release() {
        try {
            mRecorder?.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            mRecorder?.release()
            mRecorder = null
        }
    }

    private var dispoablePlay: Disposable? = null

    /**
     * Shows the full length at once; the interval first emits 0 after one second, so with duration
     * 12 the label reads 12s, then 11s, 10s and so on, until finishPlayer disposes the
     * subscription.
     */
    private fun startPlayTimer() {
        layoutBinding?.durationTv?.text = "${duration}s"
        dispoablePlay = RxSchedulers.applySchedulers(Observable.interval(1, TimeUnit.SECONDS))
            .subscribe { time ->
                layoutBinding?.durationTv?.text = "${duration - time - 1}s"
            }

    }

    /**
     * Rejects an empty path, and a local path with no file, unless the path starts with "http". A
     * click during playback only stops it.
     */
    private fun startPlayer(path: String?) {
        try {
            if (path == null || path.isEmpty()) {
                ToastUtil.show(R.string.caching)
                return
            }
            if (!FileUtils.isFileExists(path) && !path.startsWith("http")) {
                ToastUtil.show(R.string.caching)
                return
            }
            if (mediaPlayer?.isPlaying == true) {
                finishPlayer()
                return
            }
            // Releases any earlier player, so the getter below builds a new one that can take a
            // data source.
            finishPlayer()
            if (path.startsWith("http")) {
                mediaPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)
            }
            mediaPlayer?.setDataSource(path)
            // prepare() is synchronous, so a bad source throws here and the catch runs
            // finishPlayer.
            mediaPlayer?.prepare()
            mediaPlayer?.setOnPreparedListener { player ->
                mediaPlayer?.start()
                startPlayTimer()
            }

            mediaPlayer?.setOnCompletionListener {
                finishPlayer()
            }
            layoutBinding?.apply {
                recordImg.setAnimation("yinpin.json")
                recordImg.playAnimation()
                durationTv.setVisible()
            }

            // Step 3 lets the next click and the completion handler take finishPlayer's branch
            // that switches to step 4.
            step = 3
        } catch (e: Exception) {
            finishPlayer()
        }
    }

    /**
     * The setters follow the order MediaRecorder needs: audio source, output format, output file,
     * then the encoder settings, all before prepare.
     */
    private fun startRecording(file: File) {
        val mRecorder = MediaRecorder()
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
        mRecorder.setOutputFile(file.absolutePath)
        // 44.1 kHz sampling at 96 kbit/s.
        mRecorder.setAudioSamplingRate(44100)
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
        mRecorder.setAudioEncodingBitRate(96000)
        // The timer is started before prepare, so the RuntimeException branch can dispose it. An
        // IOException is swallowed, and the method goes on to store the recorder and switch to
        // step 1.
        startTimer()
        //准备、开始
        try {
            mRecorder.prepare()
            mRecorder.start()
        } catch (ignored: IOException) {
        } catch (e: RuntimeException) {
            dispoable?.dispose()
            mRecorder.release()
            // Rethrown to prepareAudio, whose catch calls cancel and leaves `prepare` false.
            throw e
        }
        // Kept in the field only after start succeeded, so release() acts on this recorder.
        this.mRecorder = mRecorder
        layoutBinding?.apply {
            tvRecord.text = context.getString(R.string.str_voice_end)
            recordImg.setImageResource(R.drawable.ic_voice_recording)
            tvReuse.setGone()
            ivReuse.setGone()
            tvSubmit.setGone()
            ivSubmit.setGone()
            durationTv.setVisible()
            cpProgress.setVisible()
        }
        step = 1
    }

    /**
     * Ticks every 100 ms, with `time` counting from 0. Integer division maps ticks 0–9 to 1 s and
     * ticks 10–19 to 2 s, and the recording stops at tick 290, about 29.1 s in, when duration
     * reaches 30. At that tick the progress value is (290 × 0.333) = 96.
     */
    private fun startTimer() {
        layoutBinding?.durationTv?.text = TimeUtils.formatTime(0)
        dispoable = RxSchedulers.applySchedulers(Observable.interval(100, TimeUnit.MILLISECONDS))
            .subscribe { time ->
                duration = time / 10 + 1
                layoutBinding?.durationTv?.text = "${duration}s"
                layoutBinding?.cpProgress?.setProgressCompat((time * 0.333).toInt(), true)
                if (duration >= 30) {
                    finishRecord()
                }
            }
    }

    /**
     * When a recording is running, this stops its timer, releases the recorder and deletes its
     * file. In every case it releases the player and resets the views to the start state.
     */
    fun cancel() {
        if (prepare) {
            dispoable?.dispose()
            prepare = false
            layoutBinding?.durationTv?.text = ""
            release()
            deleteFile()
        }
        mediaPlayer?.stop()
        mediaPlayer?.release()
        // Cleared so the mediaPlayer getter builds a new player next time.
        mediaPlayer = null
        layoutBinding?.apply {
            tvReuse.setGone()
            ivReuse.setGone()
            tvSubmit.setGone()
            ivSubmit.setGone()
            recordImg.setImageResource(R.drawable.ic_voice_start)
            recordImg.clearAnimation()
            tvRecord.text = context.getString(R.string.str_voice_start)
            cpProgress.setGone()
            cpProgress.apply {
                progress = 0
            }
            durationTv.setGone()
        }
        step = 0
    }

    /**
     * Checks only RECORD_AUDIO from `perms`. When it is missing, the request result comes back
     * through onRequestPermissionsResult, and otherwise recording starts at once.
     */
    fun checkStoragePermission() {
        if (!EasyPermissions.hasPermissions(
                context as Activity,
                *perms
            )
        ) return EasyPermissions.requestPermissions(context as Activity, context.getString(R.string.apply_permission_tip),
            PERMISSIONSCODE, *perms)
        prepareAudio()
    }

    /**
     * Only from step 3 does this show the play icon and move to step 4. From any step, it disposes
     * the countdown and releases the player, and exceptions from stop or release are ignored.
     */
    fun finishPlayer() {
        if (step == 3) {
            layoutBinding?.recordImg?.setImageResource(R.drawable.ic_voice_paly)
            layoutBinding?.durationTv?.setGone()
            step = 4
        }
        try {
            dispoablePlay?.dispose()
            mediaPlayer?.stop()
            mediaPlayer?.release()
            mediaPlayer = null
        } catch (ex: Exception) {
        }
    }

    /**
     * The timer may call this a second time, when `prepare` is already false. The recorder part is
     * then skipped, but the listen, reuse and submit controls are still shown and the step becomes
     * 2.
     */
    fun finishRecord() {
        if (prepare) {
            release()
            dispoable?.dispose()
            prepare = false
            layoutBinding?.durationTv?.text = ""
            // The minimum length is checked by wall clock from prepareAudio, not by the tick
            // count. A recording under 5 s is dropped and its file deleted before cancel().
            if (System.currentTimeMillis() - startRecordTimestmp < 5 * 1000) {
                ToastUtil.show(R.string.duration_too_short_5s)
                deleteFile()
                cancel()
                return
            }
            // Called only for a recording of at least 5 s, for example after stopping at 12 s with
            // duration 12.
            listener?.recordFinish(duration, File(path))
        }
        layoutBinding?.apply {
            tvRecord.text = context.getString(R.string.str_voice_listen)
            recordImg.setImageResource(R.drawable.ic_voice_paly)
            tvReuse.setVisible()
            ivReuse.setVisible()
            tvSubmit.setVisible()
            ivSubmit.setVisible()
            durationTv.setVisible()
            cpProgress.setGone()
        }


        step = 2
    }

    /**
     * Created on the first denial that needs it, and shown when the system will not ask for the
     * permission again.
     */
    private val permissionDialog by lazy { PermissionDialog() }

    /**
     * Request code passed to requestPermissions and matched in onPermissionsGranted.
     */
    private var PERMISSIONSCODE = 12548

    private val perms by lazy {
        arrayOf(Manifest.permission.RECORD_AUDIO)
    }

    /** Hands the recording to the listener, as the submit button does. */
    fun submitVoice() {
        listener?.submit(duration, File(path))
    }

    fun hideSubmit() {
        layoutBinding?.ivSubmit?.setGone()
        layoutBinding?.tvSubmit?.setGone()
    }

    /**
     * Loads an earlier recording into the recorded state with its submit controls hidden. `time`
     * is parsed with toLong, which throws on text that is not a number. An empty path sets only
     * step 0 and leaves the views as they are.
     */
    fun initPath(path: String?, time: String?) {
        if (TextUtils.isEmpty(path)) {
            step = 0
        } else {
            this.path = path ?: ""
            duration = time?.toLong() ?: 0L

            layoutBinding?.apply {
                tvRecord.text = context.getString(R.string.str_voice_listen)
                durationTv.text = "${time}s"
                recordImg.setImageResource(R.drawable.ic_voice_paly)
                tvReuse.setVisible()
                ivReuse.setVisible()
                tvSubmit.setGone()
                ivSubmit.setGone()
                durationTv.setVisible()
                cpProgress.setGone()
            }

            step = 2
        }

    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // An active recording is cancelled and playback is stopped, so the recorder, the player
        // and the playback countdown are released.
        dispoable?.dispose()
        // cancel also releases the player, so only one of the two paths is needed.
        if (prepare) cancel() else finishPlayer()
    }

    /**
     * Shows the dialog at most once, as soon as any denied permission has no rationale to show.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        val checker = PermissionChecker.newInstance(context as Activity)
        for (it in perms) {
            if (checker.shouldShowRequestPermissionRationale(it).not()) {
                permissionDialog.showDialog(context as Activity, null)
                break
            }
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        if (requestCode == PERMISSIONSCODE) {
            prepareAudio()
        }
    }

    /**
     * The activity gets the result first, then EasyPermissions sends it on to this view's granted
     * or denied callback.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        (context as FragmentActivity).onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * The steps run in order: the listener is told, the clock starts, a new file path is set, and
     * the recording starts. `prepare` turns true only if startRecording returns without throwing,
     * and any failure resets the view through cancel.
     */
    fun prepareAudio() {
        if (prepare) return
        try {
            listener?.startAudioRecord()
            startRecordTimestmp = System.currentTimeMillis()
            visibility = View.VISIBLE
            val file = File(context.filesDir, generalFileName())
            path = file.absolutePath
            startRecording(file)
            prepare = true
        } catch (e: Exception) {
            e.printStackTrace()
            cancel()
        }
    }

    fun setAudioRecordListener(listener: AudioRecordListener?) {
        this.listener = listener
    }

    /**
     * Assigned once in the constructor; every use goes through null-safe calls.
     */
    private var layoutBinding: VoiceIntoRecordBinding? = null

    /**
     * startAudioRecord runs before recording begins. recordFinish runs when a recording of 5 s or
     * more stops. submit runs from the submit button or from submitVoice.
     */
    interface AudioRecordListener {
        fun submit(duration: Long, file: File)
        fun recordFinish(duration: Long, file: File)
        fun startAudioRecord()

    }
}
