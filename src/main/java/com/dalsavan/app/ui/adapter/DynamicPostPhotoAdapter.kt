/*
 * Shows picked LocalMedia items as thumbnails with a delete button each. Callers fill mediaList
 * and notify the adapter themselves. Each bind wires the delete button to a ViewClickListener that
 * carries this adapter, the media and its position.
 */
package com.dalsavan.app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.dalsavan.common.base.ViewClickListener
import com.dalsavan.common.hideView
import com.dalsavan.common.showView
import com.dalsavan.imageloader.RoundedImageView
import com.dalsavan.social.R
import com.luck.picture.lib.entity.LocalMedia

class DynamicPostPhotoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var itemListener: OnItemClickListener? = null

    val mediaList = ArrayList<LocalMedia>()

    inner class PhotoHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val image: RoundedImageView = itemView.findViewById(R.id.imageView)
        val deleteButton: ImageButton = itemView.findViewById(R.id.btn_delete)
        val videoIcon = itemView.findViewById<ImageView>(R.id.img_video)
    }

    override fun getItemCount() = mediaList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val photoHolder = holder as PhotoHolder
        val media = mediaList[position]
        val imagePath = "file://" + media.realPath
        photoHolder.image.setImageURI(imagePath)
        // 显示视频图标
        val isVideo = media.mimeType == "video/mp4"
        if (isVideo) showView(photoHolder.videoIcon) else hideView(photoHolder.videoIcon)
        // 设置删除按钮点击事件
        val clickListener = ViewClickListener(this, media, position, 4)
        photoHolder.deleteButton.setOnClickListener(clickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_dynamic_post_photo_layout, parent, false)
        return PhotoHolder(view)
    }

    interface OnItemClickListener
}
