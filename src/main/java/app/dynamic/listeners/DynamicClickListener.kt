/*
 * Handles the dynamic screen's buttons by index: 0 closes the activity, and any other index starts
 * the media permission flow.
 */
package app.dynamic.listeners

import android.view.View
import com.dalsavan.app.ui.dynamic.DynamicActivity
import com.dalsavan.social.R
import pub.devrel.easypermissions.EasyPermissions as o_2

class DynamicClickListener(
    val activity: DynamicActivity,
    val index: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (index) {
            0 -> activity.finish()
            else -> if (o_2.hasPermissions(activity, *activity.permissions.value)) {
                activity.requestMediaPermissions()
            } else {
                o_2.requestPermissions(activity, activity.getString(R.string.apply_permission_tip), 5443, *activity.permissions.value)
            }
        }
    }
}
