/*
 * A centered confirm/cancel dialog configured through its nested Builder, which copies its values
 * into a fresh dialog and shows it. getRootView inflates the layout and builds the view binding by
 * hand, throwing when a required child view is absent. initView then applies the cancelable flag,
 * the message and the button labels, using string resources for any empty label. Each button runs
 * its optional callback and then dismisses the dialog. The private setters are only reached from
 * the Builder, so every value is stored before the dialog is shown and read later in initView.
 */
package com.dalsavan.app.ui.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewmodel.CreationExtras
import binding.DialogAppAlertBinding
import com.dalsavan.common.base.BaseCenterDialog
import com.dalsavan.social.R
import views.ViewFinder as ViewLookup

class AppAlertDialog : BaseCenterDialog() {
    /**
     * Assigned only in getRootView; initView reads it, so it fails if run before that assignment.
     */
    private lateinit var dialogBinding: DialogAppAlertBinding

    private var message: CharSequence = ""
    private var confirmText: String = ""
    private var cancelText: String = ""

    private var cancelable: Boolean = true

    private var onCancelClickListener: ((View) -> Unit)? = null
    private var onConfirmClickListener: ((View) -> Unit)? = null

    private fun hasCancelable(cancelable: Boolean) {
        this.cancelable = cancelable
    }

    private fun setCancel(cancelText: String) {
        this.cancelText = cancelText
    }

    private fun setCancelClickListener(onCancelClickListener: ((View) -> Unit)?) {
        this.onCancelClickListener = onCancelClickListener
    }

    private fun setConfirm(confirmText: String) {
        this.confirmText = confirmText
    }

    private fun setConfirmClickListener(onConfirmClickListener: ((View) -> Unit)?) {
        this.onConfirmClickListener = onConfirmClickListener
    }

    private fun setMessage(message: CharSequence) {
        this.message = message
    }

    /**
     * Supplies no creation extras to view models built with this dialog's default factory.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.dialog_app_alert, container, false)
        // 记录当前查找的控件 id，缺失时用于报错
        var missingId = R.id.cancel_btn
        val cancelBtn = ViewLookup.findChildViewById(R.id.cancel_btn, view) as AnimationButton?
        if (cancelBtn != null) {
            // missingId is advanced before each lookup, so if confirm_btn is absent the error
            // names confirm_btn rather than cancel_btn.
            missingId = R.id.confirm_btn
            val confirmBtn = ViewLookup.findChildViewById(R.id.confirm_btn, view) as AnimationButton?
            if (confirmBtn != null) {
                missingId = R.id.tv_message
                val tvMessage = ViewLookup.findChildViewById(R.id.tv_message, view) as TextView?
                if (tvMessage != null) {
                    // Assumes the layout root is a ConstraintLayout; any other root type throws
                    // ClassCastException here.
                    val root = view as ConstraintLayout
                    dialogBinding = DialogAppAlertBinding(root, cancelBtn, confirmBtn, tvMessage)
                    return root
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName gives the package-qualified id
        // name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initView(rootView: View) {
        // The one cancelable flag drives both plain cancelation and cancelation by touching
        // outside.
        setDialogCancelable(cancelable)
        setDialogCanceledOnTouchOutside(cancelable)

        dialogBinding.tvMessage.text = message
        // An empty label falls back to the cancel string resource; if context is null the button
        // text becomes null.
        val cancelTxt = if (cancelText.isNotEmpty()) cancelText else context?.getString(R.string.cancel)
        dialogBinding.cancelBtn.text = cancelTxt
        val confirmTxt = if (confirmText.isNotEmpty()) confirmText else context?.getString(R.string.confirm)
        dialogBinding.confirmBtn.text = confirmTxt

        // The callback runs before dismissal, and a null callback still dismisses.
        dialogBinding.cancelBtn.setOnClickListener {
            onCancelClickListener?.invoke(it)
            dismissDialog()
        }

        dialogBinding.confirmBtn.setOnClickListener {
            onConfirmClickListener?.invoke(it)
            dismissDialog()
        }
    }

    override fun initData() {
    }

    override fun parseBundle(bundle: Bundle?) {
    }

    /**
     * Defaults are empty text, which selects the resource labels, cancelable true, and no
     * callbacks.
     */
    class Builder {
        private var message: CharSequence = ""
        private var confirmText: String = ""
        private var cancelText: String = ""

        private var cancelable: Boolean = true

        private var onCancelClickListener: ((View) -> Unit)? = null
        private var onConfirmClickListener: ((View) -> Unit)? = null

        fun setMessage(message: CharSequence): Builder {
            this.message = message
            return this
        }

        fun setConfirm(text: String): Builder {
            this.confirmText = text
            return this
        }

        fun setConfirmClickListener(listener: ((View) -> Unit)?): Builder {
            this.onConfirmClickListener = listener
            return this
        }

        fun setCancel(text: String): Builder {
            this.cancelText = text
            return this
        }

        fun setCancelClickListener(listener: ((View) -> Unit)?): Builder {
            this.onCancelClickListener = listener
            return this
        }

        fun setCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        /**
         * Returns nothing and shows immediately; each call builds and shows a new dialog instance,
         * so calling it twice shows two dialogs.
         */
        fun create(context: Context?) {
            val dialog = AppAlertDialog()
            dialog.setMessage(message)
            dialog.setConfirm(confirmText)
            dialog.setCancel(cancelText)
            dialog.hasCancelable(cancelable)

            dialog.setConfirmClickListener(onConfirmClickListener)
            dialog.setCancelClickListener(onCancelClickListener)
            dialog.showDialog(context, null)
        }
    }
}
