/*
 * Shows an anchor's album as a grid of photos and videos, with an optional add button at position
 * 0. allAlbums holds the full set, and filterAlbums rebuilds the displayed list from it in its
 * original order. When showAddButton is true, getItemCount, getItemViewType, getLayoutId and
 * onBindItemView all shift positions by one. Every row, including the add button, gets a click
 * listener with tag 11 and its adapter position.
 */
package app.ui.adapter2

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.dalsavan.app.entity.AnchorProfileAlbum
import com.dalsavan.common.UIUtils
import com.dalsavan.common.base.BaseRVAdapter
import com.dalsavan.common.base.SuperViewHolder
import com.dalsavan.common.base.ViewClickListener
import com.dalsavan.common.gone
import com.dalsavan.common.visible
import com.dalsavan.social.R

//展示全部相册
class AnchorProfileAlbumAdapter(context: Context) : BaseRVAdapter<AnchorProfileAlbum>(context) {
    /**
     * The master list. filterAlbums reads it but never changes it, so filters can be switched back
     * and forth without losing items.
     */
    val allAlbums = mutableListOf<AnchorProfileAlbum>()
    /**
     * This is the instance value 1, distinct from TYPE_ADD = 0, so the two layouts resolve
     * separately.
     */
    val TYPE_ALBUM = 1
    var showAddButton = false

    companion object {
        const val TYPE_ADD = 0
    }

    /**
     * Type 1 keeps photos, type 2 keeps items whose is_photo is false, and any other value
     * restores everything. With 3 photos and 2 other items, type 2 leaves 2 items shown.
     */
    fun filterAlbums(type: Int) {
        val tmpList = allAlbums
        when(type) {
            1 -> {
                clear()
                val result = mutableListOf<AnchorProfileAlbum>()
                tmpList.forEach { item ->
                    if (item.is_photo) {
                        result.add(item)
                    }
                }
                addAll(result.toList())
            }
            2 -> {
                clear()
                val result = mutableListOf<AnchorProfileAlbum>()
                tmpList.forEach { item ->
                    if (!item.is_photo) {
                        result.add(item)
                    }
                }
                addAll(result.toList())
            }
            else -> {
                clear()
                addAll(tmpList)
            }
        }
    }

    override fun getItemCount(): Int {
        return if (showAddButton) {
            mList.size + 1
        } else {
            mList.size
        }
    }

    /**
     * Position 0 is the add button only when showAddButton is set. Otherwise every position is an
     * album.
     */
    override fun getItemViewType(position: Int): Int {
        return if (showAddButton && position == 0) {
            TYPE_ADD
        } else {
            TYPE_ALBUM
        }
    }

    override fun getLayoutId(viewType: Int): Int {
        return if (showAddButton && viewType == TYPE_ADD) {
            R.layout.item_profile_album_add
        } else {
            R.layout.item_anchor_profile_album
        }
    }

    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        // Album rows map to position - 1. With the add button shown, position 3 binds album 2, and
        // the add button gets -1, so no data is bound to it.
        val realIndex = if (showAddButton) {
            if (holder?.itemViewType == TYPE_ALBUM) {
                // 为Add按钮减1
                position - 1
            } else {
                // Add按钮不需要数据模型
                -1
            }
        } else {
            position
        }

        val item = if (realIndex >= 0) {
             getList()[realIndex] as AnchorProfileAlbum
        } else {
            null
        }
        item?.let { data ->
            val mediaImg = holder?.getView(R.id.image_view) as ImageView?
            val lockLayout = holder?.getView(R.id.lock_layout) as LinearLayout?
            val unlockLayout = holder?.getView(R.id.unlock_layout) as RelativeLayout?
            val playImg = holder?.getView(R.id.video_player_img) as ImageView?
            val newLabelImg = holder?.getView(R.id.new_label_img) as ImageView?
            val albumLikeNumTv = holder?.getView(R.id.album_like_tv) as TextView?

            unlockLayout?.visible()
            lockLayout?.gone()

            // Photos load unchanged. Other items get 18dp rounded corners and frame(1L), which
            // asks Glide for the frame at one microsecond, giving a still thumbnail.
            if (data.is_photo) {
                Glide.with(mContext)
                    .load(data.url)
                    .into(mediaImg!!)
            } else {
                val transformation = RoundedCorners(UIUtils.dp(mContext, 18))
                val options = RequestOptions().transform(transformation).frame(1L)
                Glide.with(mContext)
                    .load(data.url)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .apply(options)
                    .into(mediaImg!!)
            }
            albumLikeNumTv?.text = data.like_count.toString()

            val nowTime = System.currentTimeMillis()
            // created_time is in seconds, hence the * 1000. An item created within the last
            // 86,400,000 ms (24 hours) gets the new label; for example, one created 10 hours ago
            // shows it.
            if (nowTime - 24 * 60 * 60 * 1000 <= data.created_time * 1000) {
                //new
                newLabelImg?.visible()
            } else {
                newLabelImg?.gone()
            }

            if (data.is_photo) {
                // 图片
                playImg?.gone()
            } else {
                playImg?.visible()
            }
        }
        // The click uses the adapter position, not realIndex. With the add button shown, the
        // listener's position is one higher than the item's index in getList().
        try {
            if (holder != null ) {
                holder.itemView?.let { itemView ->
                    itemView?.setOnClickListener(
                        ViewClickListener( holder,this,position,11)
                    )
                }
            }
        }catch (e: Exception) {
            e.printStackTrace();
        }
    }

}
