/*
 * Handles the taps on the record and playback screens, choosing its behaviour by the action code
 * fixed at construction. The actions are: start recording, replay the recording, cancel, return
 * the result, close the recorder or close the player. Every branch except the last casts the
 * activity to VideoRecordActivity and reads or writes its shared state: camera, recorder, media
 * player, paths and flags. The catch-all branch expects a VideoPlayerActivity, so pairing an
 * action with the wrong activity throws ClassCastException.
 */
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

class RecordClickListener(
    private val activity: AppCompatActivity,
    private val action: Int //0 开始录像 1 播放录像 2 取消 3 使用 4 关闭录像界面 | 其他 关闭播放界面
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val recordActivity = activity as VideoRecordActivity
                // Recording starts only when every permission in the activity's permissions array
                // is held. Otherwise a permission request is made and a tip toast is shown.
                if (EasyPermissions.hasPermissions(recordActivity, *recordActivity.permissions)) {
                    //检查当前是否已经在录制
                    if (recordActivity.isRecording) {
                        return
                    }
                    recordActivity.recordProgress = 0
                    //限制当前录制
                    if (recordActivity.isRecording) {
                        return
                    }
                    recordActivity.isRecording = true
                    //修改ui，隐藏预览按钮和取消使用按钮
                    recordActivity.binding?.layoutConfirm?.visibility = View.INVISIBLE
                    recordActivity.binding?.btnPlay?.visibility = View.INVISIBLE
                    recordActivity.binding?.layoutRecording?.visibility = View.VISIBLE
                    recordActivity.binding?.tvRecord?.text =
                        recordActivity.getString(R.string.str_stop_record)
                    recordActivity.binding?.progressIndicator?.visibility = View.VISIBLE

                    //定时器，开始进度计时
                    recordActivity.handler.postDelayed(
                        recordActivity.progressRunnable, recordActivity.progressInterval * 10L
                    )
                    //开始录制
                    recordActivity.isRecordStarted = true
                    //录制代码
                    val recorder = MediaRecorder()
                    // The recorder is built on the camera that PreviewSurfaceCallback unlocked.
                    // The setters follow the order MediaRecorder requires: sources, then output
                    // format, then encoders, then size, frame rate and bit rate.
                    recorder.reset()
                    recorder.setCamera(recordActivity.mCamera)
                    recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER)
                    recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA)
                    recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                    recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                    recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264)
                    recorder.setVideoSize(640, 480)
                    recorder.setVideoFrameRate(recordActivity.frameRate)
                    recorder.setVideoEncodingBitRate(580000)
                    // The 270-degree hint is stored in the MP4 so players rotate the front-camera
                    // frames. Recording stops itself after 30,000 ms.
                    recorder.setOrientationHint(270)
                    recorder.setMaxDuration(30 * 1000)
                    recordActivity.mRecorder = recorder

                    val path = recordActivity.filesDir
                    // path first holds the files directory, and dirPath keeps that directory,
                    // which PhotoSaveTask uses for photos. path is then overwritten with the video
                    // file, <filesDir>/<name>.mp4.
                    recordActivity.path = path.absolutePath
                    recordActivity.dirPath = path.absolutePath
                    recordActivity.path =
                        path.absolutePath + "/" + VideoRecordActivity.createFileName() + ".mp4"
                    val s = "文件路径： " + recordActivity.path
                    Log.d(recordActivity.tag, s)
                    // A failure in setOutputFile, prepare or start rolls back the timer, flags and
                    // UI through cancelFailedStart. IllegalStateException is caught first,
                    // although it is itself a RuntimeException.
                    try {
                        recordActivity.mRecorder.setOutputFile(recordActivity.path)
                        recordActivity.mRecorder.prepare()
                        recordActivity.mRecorder.start()
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                        cancelFailedStart(recordActivity)
                        return
                    } catch (e: RuntimeException) {
                        e.printStackTrace()
                        cancelFailedStart(recordActivity)
                        return
                    }
                    //计时
                    recordActivity.startTime = System.currentTimeMillis()
                    Analytics.trackEvent("video_record_start")
                } else {
                    EasyPermissions.requestPermissions(
                        recordActivity,
                        "",
                        4643,
                        *recordActivity.permissions
                    )
                    ToastUtil.showToast(R.string.apply_permission_tip)
                }
            }

            1 -> {
                //播放录像
                val recordActivity = activity as VideoRecordActivity
                // The camera is freed before playback with the same lock, stopPreview, release
                // order used in CaptureResultHandler, but only while isCameraInUse says it is
                // held.
                if (recordActivity.isCameraInUse) {
                    Log.d(recordActivity.tag, "回收摄像头资源")
                    recordActivity.mCamera.lock()
                    recordActivity.mCamera.stopPreview()
                    recordActivity.mCamera.release()
                    recordActivity.isCameraInUse = false
                }
                recordActivity.isPlaying = true
                recordActivity.hasPlayed = true
                recordActivity.binding?.btnPlay?.visibility = View.INVISIBLE

                //释放资源
                recordActivity.mMediaPlayer.release()
                //浏览数据
                recordActivity.mMediaPlayer =
                    MediaPlayer.create(recordActivity, Uri.parse(recordActivity.path))
                recordActivity.mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
                // The player draws on the same surface holder that showed the camera preview.
                recordActivity.mMediaPlayer.setDisplay(recordActivity.mSurfaceHolder)
                recordActivity.mMediaPlayer.setOnCompletionListener(
                    PlaybackCompletionListener(recordActivity)
                )
                try {
                    recordActivity.mMediaPlayer.prepare()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                recordActivity.mMediaPlayer.start()
            }

            2 -> {
                //取消选择
                val recordActivity = activity as VideoRecordActivity
                // Type 0 stops recording and deletes the video, while any other type deletes the
                // photo at imgPath. Either way, the activity finishes with RESULT_CANCELED.
                if (recordActivity.type == 0) {
                    recordActivity.stopRecord()
                    val file = File(recordActivity.path)
                    if (file.exists() && file.isFile) {
                        file.delete()
                    }
                } else {
                    val file = File(recordActivity.imgPath)
                    if (file.exists() && file.isFile) {
                        file.delete()
                    }
                }
                recordActivity.setResult(Activity.RESULT_CANCELED)
                recordActivity.finish()
            }
            3 -> {
                //返回数据并关闭
                val recordActivity = activity as VideoRecordActivity
                recordActivity.stopRecord()
                val intent = Intent()
                // The result carries both paths, the type and the duration in whole seconds; for
                // example, an endTime minus startTime of 12,500 ms gives 12.
                intent.putExtra("path", recordActivity.path)
                intent.putExtra("imagePath", recordActivity.imgPath)
                intent.putExtra("type", recordActivity.type)
                intent.putExtra(
                    "duration", ((recordActivity.endTime - recordActivity.startTime) / 1000).toInt()
                )
                // For type 1 the video file is deleted, leaving the photo as the file the caller
                // receives.
                if (recordActivity.type == 1) {
                    val file = File(recordActivity.path)
                    if (file.exists() && file.isFile) {
                        file.delete()
                    }
                }
                recordActivity.setResult(Activity.RESULT_OK, intent)
                recordActivity.finish()
            }
            4 -> {
                //点击了关闭按钮
                val recordActivity = activity as VideoRecordActivity
                recordActivity.finish()
            }
            else -> {
                val playerActivity = activity as VideoPlayerActivity
                playerActivity.supportFinishAfterTransition()
            }
        }
    }

    /**
     * Undoes what the start branch did before the failed call. It removes the pending progress
     * tick, releases the recorder, clears both recording flags, hides the progress indicator and
     * restores the start text.
     */
    private fun cancelFailedStart(recordActivity: VideoRecordActivity) {
        recordActivity.handler.removeCallbacks(recordActivity.progressRunnable)
        recordActivity.mRecorder.release()
        recordActivity.isRecordStarted = false
        recordActivity.isRecording = false
        recordActivity.binding?.progressIndicator?.visibility = View.INVISIBLE
        recordActivity.binding?.tvRecord?.text = recordActivity.getString(R.string.str_start_record)
    }
}
