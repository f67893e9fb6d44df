/*
 * Opens FaceVerificationActivity, using the clicked view's context to start it.
 */
package com.dalsavan.app.ui.mine

import android.content.Intent
import android.view.View

object FaceVerificationLauncher : (View) -> Unit {
    override fun invoke(view: View) {
        val context = view.context
        val intent = Intent(context, FaceVerificationActivity::class.java)
        context?.startActivity(intent)
    }
}
