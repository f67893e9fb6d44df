package app.video2

import android.app.Activity
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.net.Uri
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.dalsavan.app.ui.video.VideoPlayerActivity
import com.dalsavan.app.ui.video.VideoRecordActivity
import com.dalsavan.common.ToastUtil
import com.dalsavan.social.R
import pub.devrel.easypermissions.EasyPermissions
import com.evlato.event.Analytics
import java.io.File

/**
 * Actions 0–4 cast to VideoRecordActivity and any other value casts to VideoPlayerActivity, so a
 * mismatched activity throws ClassCastException.
 */
class RecordClickListener(
    private val activity: AppCompatActivity,
    private val action: Int //0 开始录像 1 播放录像 2 取消 3 使用 4 关闭录像界面 | 其他 关闭播放界面
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val a = activity as VideoRecordActivity
                // When this check fails, the else branch passes the same permission array with
                // request code 4643 and shows a tip toast.
                if (EasyPermissions.hasPermissions(a, *a.permissions)) {
                    //检查当前是否已经在录制
                    if (a.isRecording) {
                        return
                    }
                    // A second tap while isRecording is true returns early, before the recorder is
                    // built again.
                    a.recordProgress = 0
                    //限制当前录制
                    if (a.isRecording) {
                        return
                    }
                    a.isRecording = true
                    //修改ui，隐藏预览按钮和取消使用按钮
                    a.binding?.layoutConfirm?.visibility = View.INVISIBLE
                    a.binding?.btnPlay?.visibility = View.INVISIBLE
                    a.binding?.layoutRecording?.visibility = View.VISIBLE
                    a.binding?.tvRecord?.text = a.getString(R.string.str_stop_record)
                    a.binding?.progressIndicator?.visibility = View.VISIBLE

                    //定时器，开始进度计时
                    a.handler.postDelayed(a.progressRunnable, a.progressInterval * 10L)
                    //开始录制
                    a.isRecordStarted = true
                    //录制代码
                    val recorder = MediaRecorder()
                    // Setters follow MediaRecorder's required order: camera and sources, then
                    // output format, then encoders and size. An encoder set before setOutputFormat
                    // throws IllegalStateException.
                    recorder.reset()
                    recorder.setCamera(a.mCamera)
                    recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER)
                    recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA)
                    recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                    recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                    recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264)
                    recorder.setVideoSize(640, 480)
                    recorder.setVideoFrameRate(a.frameRate)
                    recorder.setVideoEncodingBitRate(580000)
                    recorder.setOrientationHint(270)
                    // Recording ends on its own after 30 × 1000 = 30,000 ms.
                    recorder.setMaxDuration(30 * 1000)
                    a.mRecorder = recorder

                    // path and dirPath both start as the app's files directory. path is then
                    // replaced by the .mp4 file inside it, and dirPath is where photos are saved.
                    val path = a.filesDir
                    a.path = path.absolutePath
                    a.dirPath = path.absolutePath
                    a.path = path.absolutePath + "/" + VideoRecordActivity.createFileName() + ".mp4"
                    val s = "文件路径： " + a.path
                    Log.d(a.tag, s)
                    try {
                        // setOutputFile must come before prepare(), and prepare() before start().
                        a.mRecorder.setOutputFile(a.path)
                        a.mRecorder.prepare()
                        a.mRecorder.start()
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                        cancelFailedStart(a)
                        return
                    } catch (e: RuntimeException) {
                        e.printStackTrace()
                        cancelFailedStart(a)
                        return
                    }
                    //计时
                    a.startTime = System.currentTimeMillis()
                    Analytics.trackEvent("video_record_start")
                } else {
                    EasyPermissions.requestPermissions(
                        a,
                        "",
                        4643,
                        *a.permissions
                    )
                    ToastUtil.showToast(R.string.apply_permission_tip)
                }
            }

            1 -> {
                //播放录像
                val a = activity as VideoRecordActivity
                // lock() takes the camera back from MediaRecorder after the unlock in
                // surfaceChanged, so it can be released before playback.
                if (a.isCameraInUse) {
                    Log.d(a.tag, "回收摄像头资源")
                    a.mCamera.lock()
                    a.mCamera.stopPreview()
                    a.mCamera.release()
                    a.isCameraInUse = false
                }
                a.isPlaying = true
                a.hasPlayed = true
                a.binding?.btnPlay?.visibility = View.INVISIBLE

                //释放资源
                a.mMediaPlayer.release()
                //浏览数据
                a.mMediaPlayer = MediaPlayer.create(a, Uri.parse(a.path))
                a.mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
                a.mMediaPlayer.setDisplay(a.mSurfaceHolder)
                // On completion the play button is shown again.
                a.mMediaPlayer.setOnCompletionListener(PlaybackCompletionListener(a))
                try {
                    a.mMediaPlayer.prepare()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                a.mMediaPlayer.start()
            }

            2 -> {
                //取消选择
                val a = activity as VideoRecordActivity
                // Type 0 keeps the .mp4 at path and other types keep the image at imgPath. Only
                // the matching file is deleted on cancel.
                if (a.type == 0) {
                    a.stopRecord()
                    val file = File(a.path)
                    if (file.exists() && file.isFile) {
                        file.delete()
                    }
                } else {
                    val file = File(a.imgPath)
                    if (file.exists() && file.isFile) {
                        file.delete()
                    }
                }
                a.setResult(Activity.RESULT_CANCELED)
                a.finish()
            }
            3 -> {
                //返回数据并关闭
                val a = activity as VideoRecordActivity
                a.stopRecord()
                val intent = Intent()
                intent.putExtra("path", a.path)
                intent.putExtra("imagePath", a.imgPath)
                intent.putExtra("type", a.type)
                // Whole seconds, truncated. For example, 12,900 ms gives 12.
                intent.putExtra("duration", ((a.endTime - a.startTime) / 1000).toInt())
                // Type 1 returns the image, so the video file is removed even though path is still
                // put in the extras.
                if (a.type == 1) {
                    val file = File(a.path)
                    if (file.exists() && file.isFile) {
                        file.delete()
                    }
                }
                a.setResult(Activity.RESULT_OK, intent)
                a.finish()
            }
            4 -> {
                //点击了关闭按钮
                val a = activity as VideoRecordActivity
                a.finish()
            }
            else -> {
                // Handles every other action value and uses the shared-element exit transition if
                // one is set.
                val a = activity as VideoPlayerActivity
                a.supportFinishAfterTransition()
            }
        }
    }

    private fun cancelFailedStart(a: VideoRecordActivity) {
        a.handler.removeCallbacks(a.progressRunnable)
        a.mRecorder.release()
        a.isRecordStarted = false
        a.isRecording = false
        a.binding?.progressIndicator?.visibility = View.INVISIBLE
        a.binding?.tvRecord?.text = a.getString(R.string.str_start_record)
    }
}
