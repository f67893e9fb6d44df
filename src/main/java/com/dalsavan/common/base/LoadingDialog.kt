/*
 * Loading dialog built from the dialog_loading layout that the user cannot dismiss and that wraps
 * its content width.
 */
package com.dalsavan.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.viewbinding.ViewBindings
import com.dalsavan.common.R

class LoadingDialog : BaseCenterDialog() {
    override fun parseBundle(bundle: Bundle?) {}
    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.dialog_loading, null, false)
        val loading = R.id.loading
        // 布局中必须包含进度条
        if (ViewBindings.findChildViewById<ProgressBar>(view, loading) == null) {
            // A missing progress bar is reported with its resource name through a
            // NullPointerException before the dialog is shown.
            val resourceName = view.resources.getResourceName(loading)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The layout root must be a LinearLayout, or this cast throws.
        return view as LinearLayout
    }

    override fun initView(rootView: View) {
        // Neither back presses nor outside touches dismiss it; it closes through dismissDialog.
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)
    }

    override fun initData() {}

    override fun setDialogWidthRate(): Float {
        // WRAP_CONTENT as a float is -2, which BaseNewDialog.onStart maps back to WRAP_CONTENT.
        return ViewGroup.LayoutParams.WRAP_CONTENT.toFloat()
    }
}
