/*
 * Lists private media items with a selectable check mark. createHolder inflates
 * item_anchor_private_media into AnchorPrivateMediaHolder. bindItemData fills the image or a Glide
 * video frame, toggles the mask and play icon, mirrors the item's isSelected on the check icon and
 * routes check-area clicks to ActionClickListener. onItemClick opens an image preview for resType
 * 1 and the video player for any other value. The isSelected flag shown here is what
 * PrivateAlbumClickListener later scans to choose the item it returns.
 */
package app.adapter

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.ui.adapter.ActionClickListener
import app.ui.binding.AnchorPrivateMediaItemBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.dalsavan.app.entity.AnchorPrivateMedia
import com.dalsavan.app.ui.chat.dialog.ImagePreviewDialog
import com.dalsavan.common.setGone
import com.dalsavan.common.setVisible
import com.dalsavan.imageloader.RoundedImageView
import com.dalsavan.social.R
import app.dispatch.StringUtils2
import views.ViewFinder as ViewBindingHelper

class AnchorPrivateMediaAdapter(context: Context) : com.dalsavan.common.base.BaseAdapter<AnchorPrivateMedia, AnchorPrivateMediaItemBinding>(context) {

    /**
     * Defaults to an empty lambda, so it can be invoked before any listener is assigned.
     */
    var selectionListener: (AnchorPrivateMedia) -> Unit = {}

    override fun bindItemData(item: Any?, position: Int, holder: com.dalsavan.common.base.BaseAdapter.BaseHolder<*>) {
        val media = item as AnchorPrivateMedia
        val binding = holder.getBinding() as AnchorPrivateMediaItemBinding

        // resType 1 is treated as an image with no mask or play icon; any other value is treated
        // as a video and both overlays are shown.
        if (media.resType == 1) {
            binding.rivMedia.setImageURI(media.mediaUrl)
            binding.ivMask.setGone()
            binding.ivVideoPlay.setGone()
        } else {
            // Throws if the adapter's context is null.
            val requestContext = context!!
            // The frame two seconds into the video, center-cropped.
            Glide.with(requestContext)
                .load(media.mediaUrl)
                .frame(2000000L)
                .transform(CenterCrop())
                .into(binding.rivMedia)
            binding.ivMask.setVisible()
            binding.ivVideoPlay.setVisible()
        }

        // The check icon's selected state is set on every bind, so it reflects the current item's
        // flag rather than an earlier one.
        binding.ivCheck.isSelected = media.isSelected
        // The listener receives this adapter, the position as an Int, the item and the code 4; the
        // position is captured when the row is bound and is not re-read at click time.
        binding.flCheck.setOnClickListener(ActionClickListener(this, position, media, 4))
    }

    override fun createHolder(parent: ViewGroup): com.dalsavan.common.base.BaseAdapter.BaseHolder<AnchorPrivateMediaItemBinding> {
        val view = StringUtils2.inflate(context, R.layout.item_anchor_private_media, parent, false, "inflate(...)")
        return AnchorPrivateMediaHolder(view)
    }

    /**
     * Unlike AnchorAlbumHolder, this holder is not an inner class and resolves its views from
     * itemView.
     */
    class AnchorPrivateMediaHolder(view: View) : com.dalsavan.common.base.BaseAdapter.BaseHolder<AnchorPrivateMediaItemBinding>(view) {

        override fun getBinding(): AnchorPrivateMediaItemBinding {
            // Six views are looked up in the order cvMedia, fl_check, ivCheck, ivMask,
            // ivVideoPlay, rivMedia. The first missing one raises a NullPointerException with its
            // resource name, and cvMedia is checked but not stored.
            val cvMedia = ViewBindingHelper.findChildViewById<CardView>(R.id.cvMedia, itemView)
            if (cvMedia != null) {
                val flCheck = ViewBindingHelper.findChildViewById<FrameLayout>(R.id.fl_check, itemView)
                if (flCheck != null) {
                    val ivCheck = ViewBindingHelper.findChildViewById<ImageView>(R.id.ivCheck, itemView)
                    if (ivCheck != null) {
                        val ivMask = ViewBindingHelper.findChildViewById<ImageView>(R.id.ivMask, itemView)
                        if (ivMask != null) {
                            val ivVideoPlay = ViewBindingHelper.findChildViewById<ImageView>(R.id.ivVideoPlay, itemView)
                            if (ivVideoPlay != null) {
                                val rivMedia = ViewBindingHelper.findChildViewById<RoundedImageView>(R.id.rivMedia, itemView)
                                if (rivMedia != null) {
                                    // itemView must be a ConstraintLayout, otherwise this cast
                                    // throws.
                                    return AnchorPrivateMediaItemBinding(itemView as ConstraintLayout, flCheck, ivCheck, ivMask, ivVideoPlay, rivMedia)
                                }
                                val missingId = R.id.rivMedia
                                throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(missingId)}")
                            }
                            val missingId = R.id.ivVideoPlay
                            throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(missingId)}")
                        }
                        val missingId = R.id.ivMask
                        throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(missingId)}")
                    }
                    val missingId = R.id.ivCheck
                    throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(missingId)}")
                }
                val missingId = R.id.fl_check
                throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(missingId)}")
            }
            val missingId = R.id.cvMedia
            throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(missingId)}")
        }
    }

    /**
     * The item is cast to AnchorPrivateMedia, so any other type throws here.
     */
    override fun onItemClick(v: View, position: Int, item: Any?) {
        val media = item as AnchorPrivateMedia

        if (media.resType == 1) {
            // Images are previewed in a dialog that receives the URL under the key media_url.
            val imagePreviewDialog = ImagePreviewDialog()
            val bundle = Bundle()
            bundle.putString("media_url", media.mediaUrl)
            imagePreviewDialog.showDialog(context, bundle)
        } else {
            // Any resType other than 1 is handed to VideoPlayerActivity.play with the raw URL.
            val mediaUrl = media.mediaUrl
            com.dalsavan.app.ui.video.VideoPlayerActivity.play(context, mediaUrl)
        }
    }

}
