/*
 * Shows FakeAlbum items as rows. createHolder inflates item_anchor_album and wraps it in
 * AnchorAlbumHolder, and bindItemData asks that holder for a binding and fills it. A resType of 1
 * is loaded straight into the rounded image view. Any other value gets a single video frame
 * through Glide and shows the play icon. The binding is rebuilt by ID lookups on each call, and it
 * throws if a required child view is absent.
 */
package app.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.AnchorAlbumItemBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.dalsavan.app.entity.FakeAlbum
import com.dalsavan.imageloader.RoundedImageView
import com.dalsavan.social.R
import app.dispatch.StringUtils2
import views.ViewFinder as ViewBindingHelper

/**
 * Adapter for FakeAlbum items; each row's views are looked up again on every getBinding() call.
 */
class AnchorAlbumAdapter(context: Context) : com.dalsavan.common.base.BaseAdapter<FakeAlbum, AnchorAlbumItemBinding>(context) {

    override fun bindItemData(item: Any?, position: Int, holder: com.dalsavan.common.base.BaseAdapter.BaseHolder<*>) {
        // The list holds FakeAlbum rows only; another item type fails this cast.
        val media = item as FakeAlbum
        val binding = holder.getBinding() as AnchorAlbumItemBinding

        // Only resType 1 takes the direct URI path; for example, 0 or 2 both go to the Glide frame
        // branch.
        if (media.resType == 1) {
            binding.rivMedia.setImageURI(media.mediaUrl)
            // Each branch sets the play icon's visibility itself, so its state depends only on the
            // item being bound.
            binding.ivVideoPlay.visibility = View.GONE
        } else {
            // Throws if the adapter's context is null.
            val requestContext = context!!
            // The frame two seconds into the video, center-cropped.
            Glide.with(requestContext)
                .load(media.mediaUrl)
                .frame(2000000L)
                .transform(CenterCrop())
                .into(binding.rivMedia)
            binding.ivVideoPlay.visibility = View.VISIBLE
        }
    }

    override fun createHolder(parent: ViewGroup): com.dalsavan.common.base.BaseAdapter.BaseHolder<AnchorAlbumItemBinding> {
        val view = StringUtils2.inflate(context, R.layout.item_anchor_album, parent, false, "inflate(...)")
        return AnchorAlbumHolder(view)
    }

    inner class AnchorAlbumHolder(val rootView: View) : com.dalsavan.common.base.BaseAdapter.BaseHolder<AnchorAlbumItemBinding>(rootView) {

        override fun getBinding(): AnchorAlbumItemBinding {
            // Views are checked in the order cvMedia, ivVideoPlay, rivMedia, and the first missing
            // one raises a NullPointerException naming its resource; cvMedia is required but is
            // not kept in the binding.
            val cvMedia = ViewBindingHelper.findChildViewById<CardView>(R.id.cvMedia, rootView)
            if (cvMedia != null) {
                val ivVideoPlay = ViewBindingHelper.findChildViewById<ImageView>(R.id.ivVideoPlay, rootView)
                if (ivVideoPlay != null) {
                    val rivMedia = ViewBindingHelper.findChildViewById<RoundedImageView>(R.id.rivMedia, rootView)
                    if (rivMedia != null) {
                        // The root view must be a ConstraintLayout, or this cast throws.
                        return AnchorAlbumItemBinding(rootView as ConstraintLayout, ivVideoPlay, rivMedia)
                    }
                    val missingId = R.id.rivMedia
                    throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(missingId)}")
                }
                val missingId = R.id.ivVideoPlay
                throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(missingId)}")
            }
            val missingId = R.id.cvMedia
            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(missingId)}")
        }
    }
}
