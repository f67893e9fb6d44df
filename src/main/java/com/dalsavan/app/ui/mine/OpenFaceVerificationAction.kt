/*
 * Starts FaceVerificationActivity from the clicked view's context, and skips the start if that
 * context is null.
 */
package com.dalsavan.app.ui.mine

import android.content.Intent
import android.view.View

object OpenFaceVerificationAction : (View) -> Unit {
    override fun invoke(view: View) {
        val context = view.context
        val intent = Intent(context, FaceVerificationActivity::class.java)
        context?.startActivity(intent)
    }
}
