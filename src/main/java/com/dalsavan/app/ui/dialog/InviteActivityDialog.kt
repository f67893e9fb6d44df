/*
 * Shows a non-cancelable invite activity dialog with a close button and an image. getRootView
 * inflates the layout and binds both views. initData asks UserModel's service for the invite tip
 * and passes the result to InviteTipObserver, with the subscription tied to the model's
 * lifecycle. initView turns off back-press and outside-touch cancelling and attaches the close
 * listener.
 */
package com.dalsavan.app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.dalsavan.app.model.UserModel
import com.dalsavan.app.net.service.UserService
import com.dalsavan.common.base.BaseCenterDialog
import com.dalsavan.common.framework.BaseModel
import com.dalsavan.imageloader.RoundedImageView
import com.dalsavan.social.R
import views.ViewFinder
import layoutbinding.DialogInviteActivityBinding

class InviteActivityDialog : BaseCenterDialog() {
    lateinit var binding: DialogInviteActivityBinding

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        val rootView = inflater.inflate(R.layout.dialog_invite_activity, null, false)
        val closeBtn: ImageView? = ViewFinder.findChild(R.id.close_btn, rootView) as ImageView?
        val iv_invite_activity: RoundedImageView? = ViewFinder.findChild(R.id.iv_invite_activity, rootView) as RoundedImageView?
        return if (closeBtn == null || iv_invite_activity == null) {
            // When both views are missing, close_btn is the one reported.
            val missingId = if (closeBtn == null) R.id.close_btn else R.id.iv_invite_activity
            throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(missingId)))
        } else {
            // The layout root must be a LinearLayout, or this cast throws.
            binding = DialogInviteActivityBinding(rootView as LinearLayout, closeBtn!!, iv_invite_activity!!, 21)
            rootView
        }
    }

    override fun initData() {
        // Reading model here creates the lazy UserModel on first use.
        val value = model
        val observer = InviteTipObserver(this)
        // userService may be null, and the safe call then hands request a null call object.
        val service: UserService? = value.userService
        BaseModel.request(service?.getInvitedActivityTip(), value.lifecycleOwner, observer)
    }

    override fun setDialogWidthRate(): Float {
        return -1f
    }

    override fun parseBundle(bundle: Bundle?) {

    }

    override fun initView(rootView: View) {
        // Back presses and outside taps are ignored here, so closing depends on the close button's
        // listener.
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)
        binding.closeBtn.setOnClickListener(DialogClickListener3(this@InviteActivityDialog,4))
    }

    /**
     * The model is created once, on first access, with a null argument.
     */
    private val model by lazy { UserModel(null) }

}
