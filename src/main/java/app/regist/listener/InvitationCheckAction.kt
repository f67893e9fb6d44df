/*
 * A no-argument callback that asks the activity's presenter, when it is non-null, to check the
 * invitation.
 */
package app.regist.listener

import com.dalsavan.app.presenter.RegistPresenter
import com.dalsavan.app.ui.regist.FirstFillProfileActivity

internal class InvitationCheckAction(
    private val activity: FirstFillProfileActivity
) : () -> Unit {
    override fun invoke() {
        (activity.presenter as RegistPresenter?)?.checkInvitation()
    }
}
