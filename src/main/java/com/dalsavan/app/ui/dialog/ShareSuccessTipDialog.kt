/*
 * A centered dialog that shows share-success tips. getRootView packs the layout's views into
 * binding. initView wires the close, translate and go buttons to ShareSuccessTipClickListener with actions 0,
 * 1 and 2, and makes links in the content clickable. initData requests the tips through ShareModel
 * and hands the result to ShareSuccessTipObserver, which is bound to this dialog. binding is
 * lateinit, so getRootView must build it before initView runs.
 */
package com.dalsavan.app.ui.dialog

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import bindings.DialogShareSuccessTipBinding
import com.dalsavan.app.model.ShareModel
import com.dalsavan.app.net.service.ShareService
import com.dalsavan.common.AppUtils
import com.dalsavan.common.base.BaseCenterDialog
import com.dalsavan.common.framework.BaseModel
import com.dalsavan.social.R
import com.hjq.shape.layout.ShapeConstraintLayout
import views.ViewFinder

class ShareSuccessTipDialog : BaseCenterDialog() {
    lateinit var binding: DialogShareSuccessTipBinding

    /**
     * Joins language and country with a hyphen, so "en" and "US" give "en-US"; it is computed
     * once, on first read.
     */
    val localeTag: String by lazy { AppUtils.currentLocale().let { "${it.language}-${it.country}" } }
    /**
     * Built on first access with the dialog's lifecycle, which initData also passes to the
     * request.
     */
    val shareModel by lazy { ShareModel(lifecycle) }

    override fun getRootView(inflater: LayoutInflater, parent: ViewGroup?): View {
        val view = inflater.inflate(R.layout.dialog_share_success_tip, parent, false)
        // Id reported when a required child view is missing
        var missingId = R.id.btn_go
        // Each step sets missingId before its lookup, so the error names the first absent view;
        // title_tv is checked but not kept.
        val btnGo = ViewFinder.findChildView<TextView>(R.id.btn_go, view)
        if (btnGo != null) {
            missingId = R.id.close_btn
            val closeBtn = ViewFinder.findChildView<ImageButton>(R.id.close_btn, view)
            if (closeBtn != null) {
                missingId = R.id.content_tv
                val contentTv = ViewFinder.findChildView<TextView>(R.id.content_tv, view)
                if (contentTv != null) {
                    missingId = R.id.title_tv
                    if (ViewFinder.findChildView<TextView>(R.id.title_tv, view) != null) {
                        missingId = R.id.translate_btn
                        val translateBtn = ViewFinder.findChildView<ImageButton>(R.id.translate_btn, view)
                        if (translateBtn != null) {
                            binding = DialogShareSuccessTipBinding(
                                view as ShapeConstraintLayout, btnGo, closeBtn, contentTv, translateBtn
                            )
                            return binding.root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initView(view: View) {
        binding.closeBtn.setOnClickListener(ShareSuccessTipClickListener(this, 0))
        binding.translateBtn.setOnClickListener(ShareSuccessTipClickListener(this, 1))
        binding.btnGo.setOnClickListener(ShareSuccessTipClickListener(this, 2))
        // LinkMovementMethod makes link spans in the content text respond to taps.
        binding.contentTv.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun initData() {
        val model = shareModel
        val callback = ShareSuccessTipObserver(this)
        // When the service is null, a null call is handed to BaseModel.request together with the
        // model's lifecycle and the callback.
        val service: ShareService? = model.shareService
        BaseModel.request(service?.getShareSuccessTips(), model.lifecycleOwner, callback)
    }

    override fun parseBundle(arguments: Bundle?) {

    }
}
