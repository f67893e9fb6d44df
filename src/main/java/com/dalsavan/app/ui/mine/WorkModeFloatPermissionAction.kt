/*
 * Marks that overlay permission was requested and opens the system overlay permission request.
 */
package com.dalsavan.app.ui.mine

import android.view.View
import com.dalsavan.common.DangerPermission

class WorkModeFloatPermissionAction(val activity: WorkModeSettingActivity) : Function1<View, Unit> {
    override fun invoke(view: View) {
        // The flag is set before the request, so it is already true when the user returns.
        activity.needsRefresh = true
        DangerPermission.requestOverlayPermission(activity)
    }
}
