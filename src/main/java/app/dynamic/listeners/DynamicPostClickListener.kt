/*
 * Dispatches the post screen's buttons by index. 0 publishes the post, 1 closes the screen, and
 * any other index opens photo picking, gated by the camera permissions.
 */
package app.dynamic.listeners

import android.view.View
import android.widget.Toast
import com.dalsavan.app.presenter.DynamicPresenter
import com.dalsavan.app.ui.dynamic.DynamicPostActivity
import com.dalsavan.app.ui.view.ForceFocusEditText
import com.dalsavan.social.R
import pub.devrel.easypermissions.EasyPermissions

class DynamicPostClickListener(
    val activity: DynamicPostActivity,
    val index: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (index) {
            // Publishing needs at least one selected media item. With an empty mediaList, only a
            // toast is shown and nothing is uploaded.
            0 -> if (activity.dynamicPostPhotoAdapter.mediaList.size == 0) {
                Toast.makeText(
                    activity,
                    activity.getString(R.string.str_dynamic_select_video),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                // The loading dialog appears before the upload call. The edit field's text and the
                // media list then go to the presenter, and the call is skipped when the presenter
                // is null.
                activity.showLoadingDialog()
                val text = (activity.viewBinding.editText as ForceFocusEditText).text.toString()
                (activity.presenter as DynamicPresenter?)?.uploadMedia(text, activity.dynamicPostPhotoAdapter.mediaList)
            }
            1 -> activity.finish()
            else -> if (EasyPermissions.hasPermissions(activity, *activity.cameraPermissions)) {
                activity.pickPhotos()
            } else {
                EasyPermissions.requestPermissions(activity, activity.getString(R.string.apply_permission_tip), 5443, *activity.cameraPermissions)
            }
        }
    }
}
