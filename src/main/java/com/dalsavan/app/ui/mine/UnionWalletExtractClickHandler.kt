/*
 * Starts a wallet extraction with a loading dialog when isLoaded is set; otherwise it only shows
 * the str_share_needs_100 toast.
 */
package com.dalsavan.app.ui.mine

import android.view.View
import android.widget.Toast
import com.dalsavan.app.presenter.ShareInvitedPresenter
import com.dalsavan.social.R

class UnionWalletExtractClickHandler(val activity: ShareInvitedActivity) : Function1<View, Unit> {
    override fun invoke(it: View) {
        // isLoaded is set from transform_enabled each time UnionWalletDataCallback runs.
        if (activity.isLoaded) {
            (activity.presenter as? ShareInvitedPresenter)?.getUnionWalletExtract()
            activity.showLoadingDialog()
        } else {
            Toast.makeText(activity, activity.getString(R.string.str_share_needs_100), Toast.LENGTH_SHORT).show()
        }
    }
}
