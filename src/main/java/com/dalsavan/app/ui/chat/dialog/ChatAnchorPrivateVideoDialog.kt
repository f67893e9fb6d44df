/*
 * Shows a bottom dialog with two private video options, system and album, and fills it from
 * videoSystem and videoAlbum. getRootView inflates the layout, checks that every required child is
 * present and packs the kept ones into a BroadcastBinding. initView then attaches click handlers
 * and shows or hides each option. initData asks FileModel.getBroadcast for data and hands the
 * answer to a VideoBroadcastObserver that holds this dialog. videoSystem and videoAlbum are read
 * only in initView, so they must be assigned before it runs to have any effect.
 */
package com.dalsavan.app.ui.chat.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.binding.BroadcastBinding
import com.dalsavan.app.entity.VideoAlbum
import com.dalsavan.app.entity.VideoSystem
import com.dalsavan.app.model.FileModel
import com.dalsavan.app.ui.view.BroadcastView
import com.dalsavan.common.base.BaseBottomDialog
import com.dalsavan.common.setGone
import com.dalsavan.common.setVisible
import com.dalsavan.social.R
import views.ViewFinder

class ChatAnchorPrivateVideoDialog : BaseBottomDialog() {
    lateinit var binding: BroadcastBinding

    /**
     * Created on first use, in initData, and bound to this dialog's lifecycle.
     */
    private val model by lazy {
        FileModel(lifecycle)
    }

    var videoSystem: VideoSystem? = null
    var videoAlbum: VideoAlbum? = null

    var selectedCallback: ((Any?) -> Unit)? = null
    var dismissCallback: (() -> Unit)? = null

    override fun getRootView(
        inflater: LayoutInflater, container: ViewGroup?
    ): View {
        val view = inflater.inflate(R.layout.dialog_chat_anchor_private_video, null, false)

        // Builds the exception for an absent child and names its resource, so a layout change that
        // drops or renames an ID is easy to trace.
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val albumUnlockIntervalTv = ViewFinder.findChildViewById(R.id.album_unlock_interval_tv, view) as TextView?
            ?: throw missingView(R.id.album_unlock_interval_tv)
        val broadcastView = ViewFinder.findChildViewById(R.id.broadcastView, view) as BroadcastView?
            ?: throw missingView(R.id.broadcastView)
        val gap1 = ViewFinder.findChildViewById(R.id.gap1, view)
            ?: throw missingView(R.id.gap1)
        val gap2 = ViewFinder.findChildViewById(R.id.gap2, view)
            ?: throw missingView(R.id.gap2)
        val llPrivateVideoAlbum = ViewFinder.findChildViewById(R.id.llPrivateVideoAlbum, view) as LinearLayout?
            ?: throw missingView(R.id.llPrivateVideoAlbum)
        val llPrivateVideoSystem = ViewFinder.findChildViewById(R.id.llPrivateVideoSystem, view) as LinearLayout?
            ?: throw missingView(R.id.llPrivateVideoSystem)
        val systemUnlockIntervalTv = ViewFinder.findChildViewById(R.id.system_unlock_interval_tv, view) as TextView?
            ?: throw missingView(R.id.system_unlock_interval_tv)
        val tvCancel = ViewFinder.findChildViewById(R.id.tv_cancel, view) as TextView?
            ?: throw missingView(R.id.tv_cancel)
        val tvNormalVideo = ViewFinder.findChildViewById(R.id.tvNormalVideo, view) as TextView?
            ?: throw missingView(R.id.tvNormalVideo)
        // These views must be present in the layout but are not kept in the binding
        ViewFinder.findChildViewById(R.id.tv_take_private_photo_album, view) as TextView?
            ?: throw missingView(R.id.tv_take_private_photo_album)
        ViewFinder.findChildViewById(R.id.tv_take_private_photo_system, view) as TextView?
            ?: throw missingView(R.id.tv_take_private_photo_system)

        // The layout's root must stay a LinearLayout, or this cast throws ClassCastException.
        val root = view as LinearLayout
        binding = BroadcastBinding(
            root, albumUnlockIntervalTv, broadcastView, gap1, gap2, llPrivateVideoAlbum, llPrivateVideoSystem,
            systemUnlockIntervalTv, tvCancel, tvNormalVideo, 1
        )
        return root
    }

    override fun initData() {
        // The request is made from initData, and its result goes to VideoBroadcastObserver, which
        // holds this dialog.
        model.getBroadcast(3, VideoBroadcastObserver(this@ChatAnchorPrivateVideoDialog))
    }

    override fun initView(view: View) {
        // Each of the four views gets its own PhotoDialogClickListener, which holds this dialog
        // and a distinct code from 0 to 3.
        binding.rightContainer.setOnClickListener(PhotoDialogClickListener(this, 0))
        binding.leftContainer.setOnClickListener(PhotoDialogClickListener(this, 1))
        binding.rightText.setOnClickListener(PhotoDialogClickListener(this, 2))
        binding.centerText.setOnClickListener(PhotoDialogClickListener(this, 3))

        // A null videoSystem leaves these views as the layout declares them. Otherwise isShow
        // decides: for example, a false value sets both views GONE so they take no space, and
        // leftText keeps its old text.
        videoSystem?.let {
            if (it.isShow) {
                binding.rightContainer.setVisible()
                binding.leftView.setVisible()
                binding.leftText.text = it.costShow
            } else {
                binding.rightContainer.setGone()
                binding.leftView.setGone()
            }
        }
        // The album option follows the same rule: isShow true shows both views and puts costShow
        // into titleView, false hides them, and null changes nothing.
        videoAlbum?.let {
            if (it.isShow) {
                binding.leftContainer.setVisible()
                binding.rightView.setVisible()
                binding.titleView.text = it.costShow
            } else {
                binding.leftContainer.setGone()
                binding.rightView.setGone()
            }
        }
    }

    override fun parseBundle(bundle: Bundle?) {
    }
}
