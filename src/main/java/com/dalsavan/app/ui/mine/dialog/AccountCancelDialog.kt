/*
 * Center dialog for cancelling an account. getRootView inflates the layout and checks six required
 * views in a fixed order. It stops at the first missing one with a NullPointerException naming
 * that view's resource. When all six exist, it builds the ItemPicker binding from the root and
 * three of them. initView then attaches click handlers to the views held in the binding's slots,
 * so it relies on getRootView having set binding first.
 */
package com.dalsavan.app.ui.mine.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import app.ui.binding.ItemPicker
import com.dalsavan.app.ui.view.AnimationButton
import com.dalsavan.common.base.BaseCenterDialog
import com.dalsavan.social.R
import app.chat.handlers.ActionClickListener
import views.ViewFinder

/** The confirm button in ItemPicker's slots. */
private val ItemPicker.imageStatus get() = random

class AccountCancelDialog : BaseCenterDialog() {
    /**
     * Stays null until getRootView succeeds; while it is null, initView attaches no listeners.
     */
    var binding: ItemPicker? = null

    override fun parseBundle(bundle: Bundle?) {
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.dialog_account_cancel, null, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.iv_check
        val checkIcon = ViewFinder.findView(R.id.iv_check, view) as ImageView?
        if (checkIcon != null) {
            missingId = R.id.iv_close
            val closeIcon = ViewFinder.findView(R.id.iv_close, view) as ImageView?
            if (closeIcon != null) {
                missingId = R.id.ll_check
                // ll_check, sv_main and tv_top are only checked for presence and are not kept in
                // the binding.
                if ((ViewFinder.findView(R.id.ll_check, view) as LinearLayout?) != null) {
                    missingId = R.id.sv_main
                    if ((ViewFinder.findView(R.id.sv_main, view) as ScrollView?) != null) {
                        missingId = R.id.tv_confirm
                        val confirmButton = ViewFinder.findView(R.id.tv_confirm, view) as AnimationButton?
                        if (confirmButton != null) {
                            missingId = R.id.tv_top
                            if ((ViewFinder.findView(R.id.tv_top, view) as TextView?) != null) {
                                // The root is cast to RelativeLayout, so a layout with a different
                                // root type throws ClassCastException here.
                                val layout = view as RelativeLayout
                                this.binding = ItemPicker(layout, checkIcon, closeIcon, confirmButton, 6)
                                return layout
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed lookup, e.g. missingId is tv_confirm when the four views before
        // it exist but the button does not.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun initView(view: View) {
        var binding = this.binding
        if (binding != null) {
            // Each slot is re-read from binding and null-checked on its own, so one missing view
            // only leaves that view without a listener.
            val imageView = binding.subsetCache as ImageView?
            if (imageView != null) {
                imageView.setOnClickListener(AccountCancelClickListener(this, 0))
            }
        }
        binding = this.binding
        if (binding != null) {
            val animationButton = binding.imageStatus as AnimationButton?
            if (animationButton != null) {
                animationButton.setOnClickListener(AccountCancelClickListener(this, 1))
            }
        }
        binding = this.binding
        if (binding != null) {
            val imageView2 = binding.blockedGroups as ImageView?
            if (imageView2 != null) {
                imageView2.setOnClickListener(ActionClickListener(23))
            }
        }
    }

    override fun initData() {
    }

    interface OnDialgoLinstener
}
