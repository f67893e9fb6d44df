/*
 * Shows albums in a grid from two lists: allAlbums holds every album, and displayedAlbums holds
 * the subset on screen, which is what adapter positions index. filterByType rebuilds
 * displayedAlbums from allAlbums, and removeAlbum removes from both lists. It notifies only for
 * positions that were actually shown. A row click opens DynamicPreviewActivity with the album,
 * using onItemClickListener's context. The delete icon is handed to ClickDispatchListener together
 * with the holder and this adapter.
 */
package com.dalsavan.app.ui.adapter

import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.dalsavan.app.entity.Album
import com.dalsavan.app.ui.dialog.ClickDispatchListener
import com.dalsavan.app.ui.dynamic.DynamicPreviewActivity
import com.dalsavan.common.TimeUtils
import com.dalsavan.common.hideView
import com.dalsavan.common.showView
import com.dalsavan.imageloader.RoundedImageView
import com.dalsavan.social.R
import listener.ItemClickHandler

class DynamicAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val defaultValue = 0
    }

    //  动态信息
    val allAlbums: ArrayList<Album> = ArrayList()
    // 当前显示的相册（经过过滤）
    val displayedAlbums = ArrayList<Album>()
    /**
     * This must be assigned before any row is clicked; reading it earlier throws
     * UninitializedPropertyAccessException. Only its context is used.
     */
    lateinit var onItemClickListener: ItemClickHandler

    init {
        // This runs once for each adapter instance, passing the construction time in milliseconds
        // to TimeUtils.
        TimeUtils.setBaseTime(System.currentTimeMillis())
    }

    // 添加一个方法来移除相册
    fun removeAlbum(album: Album) {
        // The index is taken before removal, because afterwards indexOf would give -1. An album
        // that is in allAlbums but not shown is still removed from it, with no notification.
        val index = displayedAlbums.indexOf(album)
        // 从两个列表中都移除
        allAlbums.remove(album)
        displayedAlbums.remove(album)
        // 通知适配器项目已被移除
        if (index != -1) {
            notifyItemRemoved(index)
            // 由于移除项目后，后续项目的位置会改变，需要更新它们的绑定位置
            if (index != displayedAlbums.size) {
                notifyItemRangeChanged(index, displayedAlbums.size - index)
            }

        }
    }

    // 添加一个辅助方法来设置显示类型
    fun filterByType(type: Int) {
        displayedAlbums.clear()
        // Type 2 shows albums of type 1, type 3 shows albums of type 2, and any other value shows
        // all of them. Callers fill allAlbums first and then call this to populate the grid.
        val filteredList = when (type) {
            2 -> allAlbums.filter { it.type == 1 }
            3 -> allAlbums.filter { it.type == 2 }
            else -> allAlbums
        }
        displayedAlbums.addAll(filteredList)
        // A full refresh is used because the filtered list can differ from the old one at any
        // position.
        notifyDataSetChanged()
    }

    inner class AlbumHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val title: TextView = itemView.findViewById(R.id.item_dynamic_tv)
        val avatarImage: RoundedImageView = itemView.findViewById(R.id.iv_avatar)
        val deleteImage: ImageView = itemView.findViewById(R.id.iv_delete_album)
        val videoIcon: ImageView = itemView.findViewById(R.id.item_dynamic_video)
        val likeIcon:ImageView = itemView.findViewById(R.id.item_dynamic_like_img)
        val warningIcon:ImageView = itemView.findViewById(R.id.item_dynamic_warning)
        val bottomLayout: ConstraintLayout = itemView.findViewById(R.id.cl_bottom)

        init {
            itemView.setOnClickListener(this)
            // The delete icon gets its own dispatcher, which carries the holder and this adapter,
            // while the rest of the row uses onClick below.
            deleteImage.setOnClickListener(ClickDispatchListener(12, this, this@DynamicAdapter))
        }

        override fun onClick(view: View) {
            // The position is NO_POSITION while an update is pending; the guard keeps
            // displayedAlbums from being indexed with -1.
            val position = this.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                // 打开被点击项的预览页
                val handler = onItemClickListener
                val album = displayedAlbums[position]
                val context = handler.context
                val intent = Intent(context, DynamicPreviewActivity::class.java)
                intent.putExtra("album", album)
                context.startActivity(intent)
            }
        }
    }


    override fun getItemCount() = displayedAlbums.size


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates AlbumHolder.
        val albumHolder = holder as AlbumHolder
        val album = displayedAlbums[position]
        val imageUrl = album.url ?: album.small_url
        Log.i("DynamicAdapter","imageUrl:$imageUrl")
        // A URL ending in ".mp4", for example "x/clip.mp4", gets a video thumbnail; anything else
        // is loaded as an image.
        val isVideo = imageUrl.endsWith(".mp4")
        if (isVideo)
            albumHolder.avatarImage.loadVideoThumbnail(imageUrl)
        else
            albumHolder.avatarImage.setImageURI(imageUrl)
        // show_delete is set per album, so some rows can have a delete icon while others in the
        // same grid do not.
        if(album.show_delete){
            showView(albumHolder.deleteImage)
        }else{
            hideView(albumHolder.deleteImage)
        }
        if (album.url == null) album.small_url
        // 是否播放视频图标
        val showVideoIcon = imageUrl.endsWith(".mp4")
        if (showVideoIcon)
            showView(albumHolder.videoIcon)
        else
            hideView(albumHolder.videoIcon)

        // 设置状态标签
        val status = album.state
        // States 3 and 1 show the reject text beside a warning icon, drawn with ic_warning or
        // ic_verifying. State 2 shows the like count instead. Any other state changes no
        // visibility, so the row keeps what its previous bind set.
        when (status) {
            3 -> {
                showView(albumHolder.warningIcon)
                showView(albumHolder.bottomLayout)
                albumHolder.title.text = album.reject
                showView(albumHolder.title)
                hideView(albumHolder.likeIcon)
                albumHolder.warningIcon.setImageResource(R.drawable.ic_warning)
            }

            1 -> {
                showView(albumHolder.warningIcon)
                showView(albumHolder.bottomLayout)
                albumHolder.title.text = album.reject
                showView(albumHolder.title)
                hideView(albumHolder.likeIcon)
                albumHolder.warningIcon.setImageResource(R.drawable.ic_verifying)
            }

            2 -> {
                showView(albumHolder.likeIcon)
                showView(albumHolder.title)
                albumHolder.title.text = album.like.toString()
                showView(albumHolder.bottomLayout)
                hideView(albumHolder.warningIcon)
            }
        }
    }

    /**
     * Every row uses one layout, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context).inflate(R.layout.item_dynamic_grid_list, parent, false)
        return AlbumHolder(layoutInflater)
    }

    interface OnItemClickListener {
        fun onItemClick(album: Album)
        fun onDelete()
        fun onSelectChange()
    }
}
