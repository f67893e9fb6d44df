/*
 * Shows a grid of AnchorPrivateMedia items, each with a selection check box. Images with resType 1
 * are set by URI, with the mask and play icon hidden. All other items are loaded through the Glide
 * request chain, with the mask and play icon shown. Tapping an image opens an ImagePreviewDialog
 * that receives the URL in a bundle, while any other item starts VideoPlayerActivity. The check
 * area gets a ViewClickListener built from the adapter, position and item. The holder's binding
 * getter finds six views again on each access.
 */
package app.media.adapter

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.dalsavan.app.call.CallHelpers
import com.dalsavan.app.entity.AnchorPrivateMedia
import com.dalsavan.app.ui.chat.dialog.ImagePreviewDialog
import com.dalsavan.app.ui.video.VideoPlayerActivity
import com.dalsavan.common.base.BaseAdapter
import com.dalsavan.common.base.BaseNewDialog
import com.dalsavan.common.base.ViewClickListener
import com.dalsavan.common.hide
import com.dalsavan.common.show
import com.dalsavan.imageloader.RoundedImageView
import com.dalsavan.social.R
import databinding.ItemPrivateMediaBinding
import views.ViewFinder

class PrivateMediaAdapter(context: Context) : BaseAdapter<AnchorPrivateMedia, ItemPrivateMediaBinding>(context) {
    /**
     * Defaults to a callback that does nothing with its argument.
     */
    var emptyCallback: (AnchorPrivateMedia) -> Unit = NoOpMediaCallback

    override fun createHolder(parent: ViewGroup) =
        PrivateMediaHolder(CallHelpers.inflate(context, R.layout.item_anchor_private_media, parent, false, "inflate(...)"))

    override fun bindItemData(item: Any?, position: Int, holder: BaseAdapter.BaseHolder<*>) {
        item as AnchorPrivateMedia
        holder as BaseAdapter.BaseHolder<ItemPrivateMediaBinding>
        if (item.resType == 1) {
            holder.getBinding().rivMedia.setImageURI(item.mediaUrl)
            holder.getBinding().ivMask.hide()
            holder.getBinding().ivVideoPlay.hide()
        } else {
            val ctx = context!!
            // A frame two seconds in stands for the video.
            Glide.with(ctx).asBitmap().load(item.mediaUrl)
                .frame(2000000L)
                .transform(CenterCrop())
                .into(holder.getBinding().rivMedia)
            holder.getBinding().ivMask.show()
            holder.getBinding().ivVideoPlay.show()
        }
        // The selected state is set on every bind, so a recycled holder never keeps the previous
        // item's check state.
        holder.getBinding().ivCheck.isSelected = item.isSelected
        // A new listener is attached on each bind, so it always carries the current position and
        // item rather than those of an earlier item.
        holder.getBinding().flCheck.setOnClickListener(ViewClickListener(this, position, item, 6))
    }

    override fun onItemClick(view: View, position: Int, item: Any?) {
        item as AnchorPrivateMedia
        // Only resType 1 opens the preview dialog; every other value goes to the video player.
        if (item.resType == 1) {
            val dialog: BaseNewDialog = ImagePreviewDialog()
            val bundle = Bundle()
            // The dialog receives the URL under the key "media_url".
            bundle.putString("media_url", item.mediaUrl)
            dialog.showDialog(context, bundle)
        } else VideoPlayerActivity.start(context, item.mediaUrl)
    }

    class PrivateMediaHolder(view: View) : BaseAdapter.BaseHolder<ItemPrivateMediaBinding>(view) {
        // Binds the item views, failing on the first one that is missing
        override fun getBinding(): ItemPrivateMediaBinding {
                // The lookup order below decides which ID the error names when several views are
                // missing: the first missing one in this order wins.
                val root = itemView
                var id = R.id.cvMedia
                // cvMedia is required to exist but is not stored in the binding.
                if ((ViewFinder.find(R.id.cvMedia, root) as CardView?) != null) {
                    id = R.id.fl_check
                    val flCheck = ViewFinder.find(R.id.fl_check, root) as FrameLayout?
                    if (flCheck != null) {
                        id = R.id.ivCheck
                        val ivCheck = ViewFinder.find(R.id.ivCheck, root) as ImageView?
                        if (ivCheck != null) {
                            id = R.id.ivMask
                            val ivMask = ViewFinder.find(R.id.ivMask, root) as ImageView?
                            if (ivMask != null) {
                                id = R.id.ivVideoPlay
                                val ivVideoPlay = ViewFinder.find(R.id.ivVideoPlay, root) as ImageView?
                                if (ivVideoPlay != null) {
                                    id = R.id.rivMedia
                                    val rivMedia = ViewFinder.find(R.id.rivMedia, root) as RoundedImageView?
                                    if (rivMedia != null) {
                                        // The root cast assumes the item layout's top-level view
                                        // is a ConstraintLayout.
                                        return ItemPrivateMediaBinding(root as ConstraintLayout, flCheck, ivCheck, ivMask, ivVideoPlay, rivMedia)
                                    }
                                }
                            }
                        }
                    }
                }
                val resourceName = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
    }
}
