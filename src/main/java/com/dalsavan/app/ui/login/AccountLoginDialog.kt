/*
 * Shows the id and password login as a centered dialog: getRootView inflates the layout and keeps
 * its binding, and initView gives three of its views a LoginClickListener each, with codes 0, 1
 * and 2, every listener holding this dialog.
 */
package com.dalsavan.app.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalsavan.common.base.BaseCenterDialog
import com.dalsavan.social.databinding.DialogAccountLoginBinding
import login.ui.LoginClickListener

/**
 * Id and password login. Its login button hands both fields to the presenter of loginActivity.
 */
class AccountLoginDialog(val loginActivity: LoginActivity?) : BaseCenterDialog() {

    var binding: DialogAccountLoginBinding? = null

    override fun parseBundle(bundle: Bundle?) {}

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        val viewBinding = DialogAccountLoginBinding.inflate(inflater, container, false)
        binding = viewBinding
        return viewBinding.root
    }

    /**
     * This relies on getRootView having stored binding first; while binding is null, the safe
     * calls skip all the wiring without error.
     */
    override fun initView(rootView: View) {
        binding?.primaryView?.setOnClickListener(LoginClickListener(this, 0))
        binding?.tertiaryView?.setOnClickListener(LoginClickListener(this, 1))
        binding?.secondaryView?.setOnClickListener(LoginClickListener(this, 2))
    }

    override fun initData() {}
}
