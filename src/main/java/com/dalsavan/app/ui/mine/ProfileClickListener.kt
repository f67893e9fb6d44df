/*
 * Handles clicks on the profile screen by a fixed action code given at construction, so one class
 * serves every clickable view. Each code opens a dialog with a freshly built listener, launches
 * another screen, toggles voice playback through the shared AudioPlayerHelper.player, or shows a
 * toast. Any code not matched falls back to loading or showing the profile. Dialog callbacks are
 * always assigned before the dialog is shown, so each dialog reports to a listener bound to the
 * current activity.
 */
package com.dalsavan.app.ui.mine

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.dalsavan.app.ui.mine.dialog.IntroductionDialog
import com.dalsavan.app.util.AudioPlayerHelper
import com.dalsavan.common.ToastUtil
import com.dalsavan.social.R
import java.util.Calendar
import pub.devrel.easypermissions.EasyPermissions as o_2

internal class ProfileClickListener(private val action: Int, private val activity: ProfileActivity) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> activity.finish()
            1 -> {
                activity.choiceDialog.value.callback = ProfileFigureListener(activity)
                activity.choiceDialog.value.show()
            }
            2 -> {
                // The year is read at click time and handed to ProfileBirthdayListener; nothing
                // happens when birthdayDialog holds null.
                val currentYear = Calendar.getInstance().get(Calendar.YEAR)
                activity.birthdayDialog.value?.apply {
                    callback = ProfileBirthdayListener(currentYear, activity)
                }
                activity.birthdayDialog.value?.show()
            }
            3 -> {
                val path = activity.anchorInfo?.self_voice
                val duration = activity.anchorInfo?.self_voice_duration
                val intent = Intent(activity, VoiceActivity::class.java)
                // Both extras may be null when anchorInfo is not loaded yet, and the voice screen
                // still opens.
                intent.putExtra("path", path)
                intent.putExtra("duration", duration)
                activity.startActivity(intent)
            }
            4 -> {
                // Playback works as a toggle. A playing player is released and the shared
                // reference is cleared, so the next click starts a new one. Otherwise the stored
                // self_voice path is played with an AnimationResetListener, and nothing plays when
                // there is no path.
                if (AudioPlayerHelper.player?.isPlaying == true) {
                    AudioPlayerHelper.player?.also { player ->
                        player.release()
                        AudioPlayerHelper.player = null
                    }
                    activity.voiceViews?.animationView?.c()
                    activity.voiceViews?.animationView?.progress = 0f
                    activity.setVoicePlaying(true)
                } else {
                    activity.voiceViews?.animationView?.h()
                    activity.anchorInfo?.self_voice?.also { path ->
                        AudioPlayerHelper.play(
                            path,
                            AnimationResetListener(activity, 0)
                        )
                    }
                    activity.setVoicePlaying(false)
                }
            }
            5 -> {
                // The image sample dialog opens only when o_2.h returns true for the permission
                // list; otherwise o_2.p is called with the tip text and permissionRequestCode.
                if (!o_2.hasPermissions(activity, *activity.permissions.value)) {
                    o_2.requestPermissions(
                        activity,
                        activity.getString(R.string.apply_permission_tip),
                        activity.permissionRequestCode,
                        *activity.permissions.value
                    )
                } else {
                    activity.imageSampleDialog.value.callback = ProfileImageSampleListener(activity)
                    activity.imageSampleDialog.value.showDialog(activity, null)
                }
            }
            6 -> {
                activity.nickNameDialog.value.callback = NickNameListener(activity)
                activity.nickNameDialog.value.showDialog(activity, null)
            }
            7 -> {
                activity.anchorInfo?.user?.also { user ->
                    if (user.union_id == 0) {
                        val nextIntent = Intent(activity, UnionActivity::class.java)
                        activity.unionLauncher.a(nextIntent)
                    }
                }
            }
            8 -> {
                val string = activity.getString(R.string.str_gender_cannot_be_modified)
                ToastUtil.show(string)
            }
            9 -> {
                val nextIntent = Intent(view?.context, ProfileLanguageActivity::class.java)
                activity.languageLauncher.a(nextIntent)
            }
            10 -> {
                val dialog = IntroductionDialog()
                dialog.callback = IntroductionListener(activity)
                val bundle = Bundle()
                // A missing introduction is passed as a null "text" string.
                val introduction = activity.anchorInfo?.user?.introduction
                bundle.putString("text", introduction)
                dialog.showDialog(activity, bundle)
            }
            else -> {
                // Any other code refreshes the profile. Without a loaded userInfo the presenter
                // fetches it with true; otherwise the profile already held is shown. Nothing
                // happens when presenter is null.
                activity.presenter?.also { presenter ->
                    if (presenter.userInfo == null) {
                        presenter.loadUserInfo(true)
                    } else {
                        activity.showProfile()
                    }
                }
            }
        }
    }
}
