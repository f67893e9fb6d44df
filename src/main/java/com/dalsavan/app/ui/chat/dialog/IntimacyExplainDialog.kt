/*
 * Explains intimacy with one chat peer: it shows both avatars and the intimacy value, loads
 * explanation data for the peer and records an analytics event. parseBundle reads peerId and looks
 * up the stored intimacy. initData requests the explanation list through UserModel, and initView
 * fills the views and attaches two DialogActionClickListener handlers.
 */
package com.dalsavan.app.ui.chat.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.DialogIntimacyExplainBinding
import com.dalsavan.app.model.UserModel
import com.dalsavan.common.base.BaseCenterDialog
import com.evlato.event.Analytics
import app.chat.history.IMCoreManager
import app.store.UserFileStore

class IntimacyExplainDialog : BaseCenterDialog() {
    lateinit var dialogBinding: DialogIntimacyExplainBinding

    var peerId = ""

    var intimacyValue = 0

    private val model by lazy {
        UserModel(lifecycle)
    }


    override fun getRootView(
        inflater: LayoutInflater, container: ViewGroup?
    ): View {
        dialogBinding = DialogIntimacyExplainBinding.inflate(
            inflater
        )
        return dialogBinding.root
    }

    override fun initData() {
        // isDigitsOnly returns true for an empty string. The emptiness check is what stops a
        // request for "", the value peerId keeps when the bundle has no "peerId".
        if (peerId.isNotEmpty() && TextUtils.isDigitsOnly(peerId)) {
            model.getIntimacyExplainList(peerId, IntimacyExplainDataObserver(this))
        }
    }

    override fun initView(view: View) {
        dialogBinding.selfAvatarImg.setImageURI(UserFileStore.getInstance().getString("avatar"))
        dialogBinding.viewPager2.apply {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            isUserInputEnabled = false
            adapter = null
        }
        dialogBinding.userAvatarImg.setImageURI(IMCoreManager.instance.findUser(peerId)?.avatar)
        // For an intimacyValue of 25 the label reads "25℃". Tapping it opens the detail screen,
        // while ivClose only dismisses.
        dialogBinding.tvIntimacyValue.text = "${intimacyValue}℃"
        dialogBinding.tvIntimacyValue.setOnClickListener(
            DialogActionClickListener(
                this, 0
            )
        )

        dialogBinding.ivClose.setOnClickListener(
            DialogActionClickListener(
                this, 1
            )
        )

        Analytics.trackEventWithParams("popup_intimacy_value_descript", params = mutableMapOf<String, Any?>().apply {
            put("customer_id", peerId)
        })
    }

    override fun parseBundle(bundle: Bundle?) {
        peerId = bundle?.getString("peerId") ?: ""
        // An unknown peer, a missing extraMap or a missing "intimateValue" entry each give 0.
        intimacyValue = (IMCoreManager.instance.findUser(peerId)?.extraMap?.get("intimateValue") as Int?) ?: 0
    }

    override fun setDialogWidthRate(): Float = 0.9f

}
