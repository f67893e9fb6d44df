package app.regist.listener

import com.dalsavan.app.ui.regist.FirstFillProfileActivity

internal class InvitationCheckAction(
    private val activity: FirstFillProfileActivity
) : () -> Unit {
    /**
     * Does nothing when the presenter is null.
     */
    override fun invoke() {
        activity.presenter?.checkInvitation()
    }
}
