/*
 * Bottom sheet with two options, one driven by photoSystem and one by photoAlbum, each able to
 * show its costShow text. getRootView inflates the layout and fills binding. initData asks
 * FileModel for broadcast data, which a PhotoBroadcastObserver applies to this dialog. initView
 * wires four clicks to ChatAnchorPrivatePhotoClickListener and shows or hides each option. Callers
 * set the two entries and both callbacks as properties, because parseBundle reads nothing.
 */
package com.dalsavan.app.ui.chat.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.binding.BroadcastBinding
import com.dalsavan.app.entity.PhotoAlbum
import com.dalsavan.app.entity.PhotoSystem
import com.dalsavan.app.model.FileModel
import com.dalsavan.app.ui.view.BroadcastView
import com.dalsavan.common.base.BaseBottomDialog
import com.dalsavan.common.setGone
import com.dalsavan.common.setVisible
import com.dalsavan.social.R
import views.ViewFinder as ChildViews

class ChatAnchorPrivatePhotoDialog : BaseBottomDialog() {

    /**
     * Must be set before initView runs. Null leaves the system-related views as inflated, and
     * isShow decides whether they appear.
     */
    var photoSystem: PhotoSystem? = null
    /**
     * Same rule as photoSystem, for the album-related views.
     */
    var photoAlbum: PhotoAlbum? = null
    /**
     * The listener calls this with true on a leftContainer click and false on a rightText click.
     * When it is null, those clicks do nothing.
     */
    var onSelected:((lockImage:Boolean)->Unit)? = null
    /**
     * Called on a rightContainer click; that click does not dismiss the dialog itself.
     */
    var onDismiss:(()->Unit)? = null

    /**
     * Assigned in getRootView, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: BroadcastBinding
    /**
     * Built on first use in initData and tied to this dialog's lifecycle.
     */
    private val fileModel by lazy { FileModel(lifecycle) }

    /**
     * Inflates without a parent and looks up nine required children one by one, stopping at the
     * first one missing. Example: if gap2 is absent, id already holds R.id.gap2, so the exception
     * names that view.
     */
    override fun getRootView(inflater: LayoutInflater, parent: ViewGroup?): View {
        val view = inflater.inflate(R.layout.dialog_chat_anchor_private_photo, null, false)
        // id of the view currently looked up, reported when it is missing
        var id = R.id.album_unlock_interval_tv
        val albumIntervalText = ChildViews.findChild(R.id.album_unlock_interval_tv, view) as TextView?
        if (albumIntervalText != null) {
            id = R.id.broadcastView
            val broadcastView = ChildViews.findChild(R.id.broadcastView, view) as BroadcastView?
            if (broadcastView != null) {
                id = R.id.gap1
                val gap1 = ChildViews.findChild<View>(R.id.gap1, view)
                if (gap1 != null) {
                    id = R.id.gap2
                    val gap2 = ChildViews.findChild<View>(R.id.gap2, view)
                    if (gap2 != null) {
                        id = R.id.llPrivatePhotoAlbum
                        val albumLayout = ChildViews.findChild(R.id.llPrivatePhotoAlbum, view) as LinearLayout?
                        if (albumLayout != null) {
                            id = R.id.llPrivatePhotoSystem
                            val systemLayout = ChildViews.findChild(R.id.llPrivatePhotoSystem, view) as LinearLayout?
                            if (systemLayout != null) {
                                id = R.id.system_unlock_interval_tv
                                val systemIntervalText =
                                    ChildViews.findChild(R.id.system_unlock_interval_tv, view) as TextView?
                                if (systemIntervalText != null) {
                                    id = R.id.tv_cancel
                                    val cancelText = ChildViews.findChild(R.id.tv_cancel, view) as TextView?
                                    if (cancelText != null) {
                                        id = R.id.tvFreePhotos
                                        val freePhotosText = ChildViews.findChild(R.id.tvFreePhotos, view) as TextView?
                                        if (freePhotosText != null) {
                                            // The layout's root must be a LinearLayout, or this
                                            // cast throws.
                                            val root = view as LinearLayout
                                            // The binding receives the root plus the nine children
                                            // in lookup order.
                                            binding = BroadcastBinding(
                                                root, albumIntervalText, broadcastView, gap1, gap2, albumLayout,
                                                systemLayout, systemIntervalText, cancelText, freePhotosText, 0
                                            )
                                            return root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initData() {
        // The result is handled by a PhotoBroadcastObserver bound to this dialog.
        fileModel.getBroadcast(3,PhotoBroadcastObserver(this))
    }

    /**
     * Each listener fixes an action code: 0 calls the dismiss callback, 1 selects true, 2 selects
     * false and 3 closes the dialog.
     */
    override fun initView(view: View) {

        binding.rightContainer.setOnClickListener(
            ChatAnchorPrivatePhotoClickListener(this, 0)
        )
        binding.leftContainer.setOnClickListener(
            ChatAnchorPrivatePhotoClickListener(this, 1)
        )
        binding.rightText.setOnClickListener(
            ChatAnchorPrivatePhotoClickListener(this, 2)
        )
        binding.centerText.setOnClickListener(
            ChatAnchorPrivatePhotoClickListener(this, 3)
        )
        // A visible option also gets its cost label. A hidden one is set to GONE, so it gives up
        // its space.
        if (photoSystem != null) {
            if (photoSystem!!.isShow) {
                setVisible(binding.rightContainer)
                setVisible(binding.leftView)
                binding.leftText.text = photoSystem!!.costShow
            } else {
                setGone(binding.rightContainer)
                setGone(binding.leftView)
            }
        }
        if (photoAlbum != null) {
            if (photoAlbum!!.isShow) {
                setVisible(binding.leftContainer)
                setVisible(binding.rightView)
                binding.titleView.text = photoAlbum?.costShow
            } else {
                setGone(binding.leftContainer)
                setGone(binding.rightView)
            }
        }

    }

    /**
     * Arguments are ignored; all input comes through the public properties.
     */
    override fun parseBundle(bundle: Bundle?) {
    }

}
