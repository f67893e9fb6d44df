/*
 * Shows FakeAlbum items as media cards in a list. createHolder inflates the album item layout, and
 * bindItemData fills it through the holder's binding. Items with resType 1 are set directly as an
 * image URI with the play icon hidden. Every other item is loaded through the Glide request chain
 * into the same rounded view, with the play icon shown.
 */
package app.media.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.dalsavan.app.call.CallHelpers
import com.dalsavan.app.entity.FakeAlbum
import app.ui.binding.AnchorAlbumItemBinding
import com.dalsavan.common.base.BaseAdapter
import com.dalsavan.imageloader.RoundedImageView
import com.dalsavan.social.R
import views.ViewFinder

class AlbumAdapter(context: Context) : BaseAdapter<FakeAlbum, AnchorAlbumItemBinding>(context) {
    override fun createHolder(parent: ViewGroup) =
        AlbumHolder(CallHelpers.inflate(context, R.layout.item_anchor_album, parent, false, "inflate(...)"))
    inner class AlbumHolder(val view: View) : BaseAdapter.BaseHolder<AnchorAlbumItemBinding>(view) {
        // Binds the item views, failing on the first one that is missing
        override fun getBinding(): AnchorAlbumItemBinding {
                // The getter has no backing field, so every access to binding repeats these
                // lookups.
                val root = view
                var id = R.id.cvMedia
                // cvMedia only has to be present; it is not passed into the binding.
                if ((ViewFinder.find(R.id.cvMedia, root) as CardView?) != null) {
                    id = R.id.ivVideoPlay
                    val ivVideoPlay = ViewFinder.find(R.id.ivVideoPlay, root) as ImageView?
                    if (ivVideoPlay != null) {
                        id = R.id.rivMedia
                        val rivMedia = ViewFinder.find(R.id.rivMedia, root) as RoundedImageView?
                        if (rivMedia != null) {
                            return AnchorAlbumItemBinding(root as ConstraintLayout, ivVideoPlay, rivMedia)
                        }
                    }
                }
                // id always holds the view that was being looked up when the chain stopped. For
                // example, if rivMedia is absent, the message names rivMedia.
                val resourceName = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
    }
    override fun bindItemData(item: Any?, position: Int, holder: BaseAdapter.BaseHolder<*>) {
        item as FakeAlbum
        holder as BaseAdapter.BaseHolder<AnchorAlbumItemBinding>
        // Any resType other than 1 takes the else branch, not only one specific video value.
        if (item.resType == 1) {
            holder.getBinding().rivMedia.setImageURI(item.mediaUrl)
            holder.getBinding().ivVideoPlay.visibility = View.GONE
        } else {
            // Throws if the adapter's context is null at bind time.
            val ctx = context!!
            Glide.with(ctx).load(item.mediaUrl)
                .frame(2000000L)
                .transform(CenterCrop())
                .into(holder.getBinding().rivMedia)
            holder.getBinding().ivVideoPlay.visibility = View.VISIBLE
        }
    }
}
