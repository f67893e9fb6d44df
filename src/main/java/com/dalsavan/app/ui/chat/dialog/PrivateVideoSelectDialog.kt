/*
 * Builds a bottom dialog for choosing between a private and a normal video. getRootView inflates
 * the layout and checks each required child into a SixViewBinding. initView shows the price taken
 * from the bundle and attaches PrivateVideoSelectClickListener with actions 0, 1 and 2. initData
 * requests broadcast data through FileModel. parseBundle must run before initView, because
 * initView reads showPrice.
 */
package com.dalsavan.app.ui.chat.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.binding.SixViewBinding
import com.dalsavan.app.model.FileModel
import com.dalsavan.app.ui.view.BroadcastView
import com.dalsavan.common.base.BaseBottomDialog
import com.dalsavan.social.R
import views.ViewFinder

class PrivateVideoSelectDialog : BaseBottomDialog() {

    /**
     * Created on first access, with the dialog's lifecycle passed to FileModel.
     */
    val model by lazy {
        FileModel(lifecycle)
    }

    /**
     * PrivateVideoSelectClickListener calls this with true or false and does not dismiss the
     * dialog.
     */
    var resultCallback: ((isTake: Boolean) -> Unit)? = null

    lateinit var binding: SixViewBinding
    lateinit var showPrice: String

    /**
     * Children are looked up in a fixed order, and the first missing one stops the search. For
     * example, if the broadcast view and gap are found but llPrivateVideo is not, id is
     * R.id.llPrivateVideo and the exception names that resource. The container is not used for
     * inflation. tv_take_private_photo is only checked and is not stored in the binding.
     */
    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.dialog_private_video_select, null, false)
        // id holds the last required child looked up, reported if it is missing
        var id = R.id.broadcastView
        val broadcastView = ViewFinder.findChild(R.id.broadcastView, view) as BroadcastView?
        if (broadcastView != null) {
            id = R.id.gap1
            val gap = ViewFinder.findChild<View>(R.id.gap1, view)
            if (gap != null) {
                id = R.id.llPrivateVideo
                val privateVideoLayout = ViewFinder.findChild(R.id.llPrivateVideo, view) as LinearLayout?
                if (privateVideoLayout != null) {
                    id = R.id.tv_cancel
                    val cancelView = ViewFinder.findChild(R.id.tv_cancel, view) as TextView?
                    if (cancelView != null) {
                        id = R.id.tvNormalVideo
                        val normalVideoView = ViewFinder.findChild(R.id.tvNormalVideo, view) as TextView?
                        if (normalVideoView != null) {
                            id = R.id.tv_take_private_photo
                            if (ViewFinder.findChild(R.id.tv_take_private_photo, view) as TextView? != null) {
                                id = R.id.unlock_interval_tv
                                val intervalView = ViewFinder.findChild(R.id.unlock_interval_tv, view) as TextView?
                                if (intervalView != null) {
                                    // The root must be a LinearLayout, or the cast throws
                                    // ClassCastException.
                                    val root = view as LinearLayout
                                    binding = SixViewBinding(root, broadcastView, gap, privateVideoLayout, normalVideoView, intervalView, cancelView)
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initView(root: View) {
        // The listeners carry actions 0, 1 and 2, which the click listener maps to
        // resultCallback(true), resultCallback(false) and dismissDialog.
        binding.run {
            (h as TextView).text = showPrice
            (f as LinearLayout).setOnClickListener(PrivateVideoSelectClickListener(this@PrivateVideoSelectDialog, 0))
            (g as TextView).setOnClickListener(PrivateVideoSelectClickListener(this@PrivateVideoSelectDialog, 1))
            (b as TextView).setOnClickListener(PrivateVideoSelectClickListener(this@PrivateVideoSelectDialog, 2))
        }
    }

    override fun initData() {
        model.getBroadcast(3, BroadcastInfoObserver(this))
    }

    override fun parseBundle(bundle: Bundle?) {
        // A missing bundle or key leaves the price text empty, so the lateinit field is still set.
        showPrice = bundle?.getString("show_price") ?: ""
    }
}
