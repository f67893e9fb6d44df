/*
 * Handles results from screens started for profile edits, choosing the branch by the action code
 * given at construction. Each branch acts only on RESULT_OK. It saves returned labels, updates the
 * union, or refetches user info through the presenter's user model.
 */
package com.dalsavan.app.ui.mine

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.dalsavan.app.entity.UserProfile
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.app.presenter.ProfilePresenter

internal class ProfileResultCallback(
    private val action: Int,
    private val activity: ProfileActivity
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (action) {
            0 -> {
                if (result != null && result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    activity.mPresenter?.apply {
                        // The label text is sent with type 2 and the presenter's TYPE_LABELS.
                        // The local user.labels is set at once, without waiting for
                        // UpdateUserLabelObserver.
                        val requestId = ProfilePresenter.TYPE_LABELS
                        model.value.updateUser(
                            null,
                            data?.getStringExtra("labelStr"),
                            2,
                            UpdateUserLabelObserver(requestId) as BaseObserver<Any>
                        )
                    }
                    activity.anchorInfo?.user?.also { user ->
                        user.labels = result.data?.getStringExtra("labelStr")
                    }
                }
            }
            1 -> {
                if (result != null && result.resultCode == Activity.RESULT_OK) {
                    val intent = result.data
                    // A missing extra defaults to 0, so unionId is null only when the result
                    // carries no intent.
                    val unionId = intent?.getIntExtra("union_id", 0)
                    val unionName = intent?.getStringExtra("union_name")
                    // An id of 0 means no union was chosen and returns. A null id still goes on
                    // and builds a profile with a null union_id.
                    if (unionId != null && unionId == 0) {
                        return
                    }
                    val profile = UserProfile()
                    profile.union_id = unionId
                    profile.union = unionName
                    activity.mPresenter?.updateUserProfile(ProfilePresenter.TYPE_UNION, profile)
                }
            }
            else -> {
                // Any other action simply reloads the full user info into GetUserInfoObserver.
                if (result != null && result.resultCode == Activity.RESULT_OK) {
                    activity.mPresenter?.apply {
                        getUserInfo()
                    }
                }
            }
        }
    }
}
