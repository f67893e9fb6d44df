/*
 * Shows VideoBean items as photo tiles through BaseAdapter, which supplies items, asks
 * createHolder for rows and calls bindItemData. Each VideoHolder builds a FaceVideoBinding by
 * looking up its child views. bindItemData chooses how to load the tile's image from the item's
 * duration, and hides the add and edit icons for rows inside items. For a position past items, it
 * shows an empty tile with the edit icon and an UpdateClickListener on the row.
 */
package com.dalsavan.app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import binding.FaceVideoBinding
import com.dalsavan.app.entity.VideoBean
import com.dalsavan.app.ui.view.update.UpdateClickListener
import com.dalsavan.common.base.BaseAdapter
import com.dalsavan.imageloader.RoundedImageView
import com.dalsavan.social.R
import views.ViewFinder as ViewLookup

/***加载人脸图片列表****/
class FaceVerificationAdapter(context: Context) :
    BaseAdapter<VideoBean, FaceVideoBinding>(context) {

    override fun createHolder(parent: ViewGroup): BaseHolder<FaceVideoBinding> {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.item_face_video_list, parent, false)
        return VideoHolder(view)
    }

    inner class VideoHolder(view: View) : BaseHolder<FaceVideoBinding>(view) {
        override fun getBinding(): FaceVideoBinding {
            // 逐个查找必需的子控件，缺失时抛出异常并给出控件名
            var missingId = R.id.iv_add
            val ivAdd = ViewLookup.findView<ImageView>(R.id.iv_add, itemView)
            if (ivAdd != null) {
                missingId = R.id.iv_edit
                val ivEdit = ViewLookup.findView<ImageView>(R.id.iv_edit, itemView)
                if (ivEdit != null) {
                    missingId = R.id.iv_photo
                    val ivPhoto = ViewLookup.findView<RoundedImageView>(R.id.iv_photo, itemView)
                    if (ivPhoto != null) {
                        missingId = R.id.ll_progress
                        if (ViewLookup.findView<LinearLayout>(R.id.ll_progress, itemView) != null) {
                            missingId = R.id.progress_bar
                            if (ViewLookup.findView<ProgressBar>(R.id.progress_bar, itemView) != null) {
                                return FaceVideoBinding(
                                    itemView as ConstraintLayout,
                                    ivAdd,
                                    ivEdit,
                                    ivPhoto
                                )
                            }
                        }
                    }
                }
            }
            // getResourceName yields "package:id/entry", which identifies the missing view
            // exactly.
            val resourceName = itemView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    /**
     * Row clicks do nothing at this level.
     */
    override fun onItemClick(view: View, position: Int, item: Any?) {
        item as VideoBean
    }

    override fun bindItemData(
        item: Any?,
        position: Int,
        holder: BaseHolder<*>
    ) {
        item as VideoBean
        holder as BaseHolder<FaceVideoBinding>
        val element = item
        // Positions within items show that item; for example, with 3 items, positions 0 to 2 take
        // this branch.
        if (position < items.size) {
            // A duration of 0 is loaded through setImageURI; any other duration goes through
            // setFilePath, with a null resource passed as "".
            if (element.duration == 0) {
                holder.getBinding().ivPhoto.setImageURI(element.resource)
            } else {
                holder.getBinding().ivPhoto.setFilePath(element.resource ?: "")
            }
            holder.getBinding().ivEdit.setVisibility(View.GONE)
            holder.getBinding().ivAdd.setVisibility(View.GONE)
        } else {
            // An empty path clears the tile; only the edit icon stays visible, and the whole row
            // gets the update listener.
            holder.getBinding().ivPhoto.setFilePath("")
            holder.getBinding().ivAdd.setVisibility(View.GONE)
            holder.getBinding().ivEdit.setVisibility(View.VISIBLE)
            holder.getBinding().root.setOnClickListener(
                UpdateClickListener(
                    this,
                    3
                )
            )
        }
    }

    interface OnItemClickListener
}
