/*
 * Shows a full-screen, non-cancelable pop-up driven by the DynamicDialogNotify that a caller
 * places in notify. getRootView binds a close image and a rounded content image. initView wires
 * these two images to DynamicDialogClickListener types 0 and 1, which dismiss or redirect.
 * initData applies the notify's close-button flag and image URL, then records an "activity_dialog"
 * event.
 */
package com.dalsavan.app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalsavan.app.im.notify.DynamicDialogNotify
import com.dalsavan.common.base.BaseCenterDialog
import com.dalsavan.imageloader.RoundedImageView
import com.dalsavan.social.R
import com.evlato.event.Analytics
import app.support.WebBinding
import views.ViewFinder as ViewLookup

class DynamicContentDialog : BaseCenterDialog(){

    private lateinit var binding:WebBinding
    var notify: DynamicDialogNotify? = null

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.dialog_dynamic_content, container, false)
        var id = R.id.iv_close
        val closeView = ViewLookup.findChildViewById(R.id.iv_close, view) as ImageView?
        if (closeView != null) {
            id = R.id.iv_content
            val contentView = ViewLookup.findChildViewById(R.id.iv_content, view) as RoundedImageView?
            if (contentView != null) {
                val layout = view as ConstraintLayout
                this.binding = WebBinding(layout, closeView, contentView, 16)
                return layout
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initView(view: View) {
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)
        (binding.second as View).setOnClickListener(DynamicDialogClickListener(this,0))
        (binding.third as View).setOnClickListener(DynamicDialogClickListener(this,1))

    }

    override fun initData() {
        this.notify?.also {
            (binding.second as View).visibility =
                if (it.displayCloseButton) View.VISIBLE else View.INVISIBLE
            if (context != null) {
                (binding.third as RoundedImageView).setImageURI(it.imageUrl)
            }

        }

        // The event is sent even when notify is null; the string templates then turn each missing
        // value into the text "null", giving {type=null, url=null, popCode=null}.
        val map = linkedMapOf(
            "type" to "${notify?.dialogType}",
            "url" to "${notify?.dialogConfig?.url}",
            "popCode" to "${notify?.dialogConfig?.popCode}",
        )
        Analytics.trackEventWithParams("activity_dialog", map)
    }

    override fun parseBundle(bundle: Bundle?) {

    }

    override fun setDialogWidthRate(): Float {
        // Both sizes return MATCH_PARENT as a float (-1.0f) rather than a fraction.
        return ViewGroup.LayoutParams.MATCH_PARENT.toFloat()
    }

    override fun setDialogHeightRate(): Float {
        return ViewGroup.LayoutParams.MATCH_PARENT.toFloat()
    }

}
