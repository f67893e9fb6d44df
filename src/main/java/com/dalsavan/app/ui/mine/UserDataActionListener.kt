/*
 * Turns an integer action code into one click behaviour on UserDataActivity, so each clickable
 * view gets its own listener instance with a fixed code. onClick runs inside the activity's scope,
 * reading its isSelf, userInfo, peerId and presenter and calling its helpers. The editing actions
 * (photo, introduction, nickname) do nothing unless the page shows the user's own profile; other
 * codes switch album tabs, open screens or dialogs, toggle a like, or start a chat, and any
 * unlisted code opens the more-data dialog.
 */
package com.dalsavan.app.ui.mine

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.dalsavan.app.presenter.LikeOrUnLikeUserCallback
import com.dalsavan.app.presenter.ProfilePresenter
import com.dalsavan.app.presenter.UserDataPresenter
import com.dalsavan.app.ui.chat.ChatActivity
import com.dalsavan.app.ui.chat.dialog.UserMoreFuncDialog
import com.dalsavan.app.ui.mine.dialog.IntroductionDialog
import com.dalsavan.app.ui.mine.dialog.MoreUserDataDialog
import com.dalsavan.app.ui.mine.dialog.NickNameDialog
import com.dalsavan.social.R
import pub.devrel.easypermissions.EasyPermissions as PermissionUtils
import com.evlato.event.Analytics

class UserDataActionListener(
    private val action: Int,
    private val activity: UserDataActivity
) : View.OnClickListener{
    override fun onClick(v: View?) {
        with(activity) {
            when (action) {
                //返回
                0 -> {
                    finish()
                }
                1 -> {
                    if (isSelf) {
                        // Ask for the required permissions first
                        if (!PermissionUtils.hasPermissions(this, *permissions)) {
                            val tip = getString(R.string.apply_permission_tip)
                            // The request code is borrowed from FaceVerificationActivity, so the
                            // permission result comes back to the activity tagged with that code;
                            // the picker opens directly only when every permission is already
                            // held.
                            PermissionUtils.requestPermissions(
                                this,
                                tip,
                                FaceVerificationActivity.imageSampleRequestCode,
                                *permissions
                            )
                        } else {
                            openImagePicker()
                        }
                    }
                }
                2 -> {
                    if (isSelf) {
                        val introductionDialog   = IntroductionDialog()
                        introductionDialog.listener = object : IntroductionDialog.OnDialgoLinstener {
                            override fun onConfirm(intr_str: String) {
                                // The local userInfo is updated before the server call, so
                                // reopening the dialog fills its "text" argument with the new
                                // introduction.
                                userInfo?.introduction = intr_str
                                (presenter as UserDataPresenter?)?.updateIntroduction(intr_str, peerId)
                            }
                        }
                        val bundle = Bundle()
                        bundle.putString("text", userInfo?.introduction)
                        introductionDialog.showDialog(this, bundle)
                    }
                }
                //更换
                3 -> {
                    if (isSelf) {
                        val nickNameDialog   = NickNameDialog()
                        nickNameDialog.listener = object : NickNameDialog.OnDialogListener {
                            override fun onConfirm(name: String) {
                                (presenter as UserDataPresenter?)?.updateUserProfile(
                                    com.dalsavan.app.entity.UserProfile().also { it.nickname = name }, ProfilePresenter.TYPE_NICKNAME)
                            }
                        }
                        // A null nickname leaves the dialog unprefilled; otherwise the name is set
                        // both on the nickName field and, when the binding is already present, on
                        // its edit text.
                        userInfo?.nickname?.let {
                            nickNameDialog.nickName = it
                            nickNameDialog.binding?.editText?.setText(it)
                        }
                        nickNameDialog.showDialog(this, null)
                    }
                }
                4 -> {
                    // Codes 4, 5 and 6 select album tabs 0, 1 and 2.
                    selectAlbumTab(0)
                }
                5 -> {
                    selectAlbumTab(1)
                }
                6 -> {
                    selectAlbumTab(2)
                }
                7 -> {
                    startActivity(
                        Intent(
                            this,
                            ProfileActivity::class.java
                        )
                    )
                }
                8 -> {
                    val userMoreFuncDialog   = UserMoreFuncDialog()
                    val bundle = Bundle()
                    bundle.putParcelable("user",userInfo)
                    // The dialog receives the user as a parcelable and a UserDataOptionListener
                    // bound to this activity as its holder.
                    userMoreFuncDialog.holder = UserDataOptionListener(this)
                    userMoreFuncDialog.showDialog(this, bundle)
                }
                9 -> {
                    (presenter as? UserDataPresenter)?.let { presenter ->
                        if (peerId > 0) {
                            // Sends the inverse of the current liked flag, so liked=true requests
                            // an unlike; nothing happens without a positive peerId or when the
                            // presenter is not a UserDataPresenter.
                            presenter.userModel.likeOrUnlikeUser(peerId, !presenter.liked,"customer_profile_page", LikeOrUnLikeUserCallback(presenter, peerId))
                        }
                    }
                }
                10 -> {
                    ChatActivity.startChat(this, peerId)
                    // The click is logged with the peer id as a string and this profile page as
                    // the source.
                    Analytics.trackEventWithParams("click_msg", hashMapOf(
                        "customer_id" to peerId.toString(),
                        "source_page" to "customer_profile_page"
                    ))
                }
                else -> {
                    // Inside apply, this is the dialog, so the activity is named explicitly for
                    // showDialog; a null labels string falls back to an empty one.
                    MoreUserDataDialog().apply {
                        this.labels = userData?.lab
                        this.selectedLabel = userInfo?.labels ?: ""
                        val bundle = Bundle()
                        bundle.putParcelable("userInfo", userInfo)
                        showDialog(activity, bundle)
                    }
                }
            }
        }
    }
}
