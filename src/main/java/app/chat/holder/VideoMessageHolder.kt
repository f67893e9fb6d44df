/*
 * Binds a chat row showing a video preview: the time, the sender avatar, and a still frame of the
 * media URL that is either blurred or given rounded corners. It also attaches a click listener
 * built from the message. A binding getter looks up its views by ID on each access and wraps them,
 * with the root, in a LayoutBindings. Payload updates do nothing.
 */
package app.chat.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.image.BlurTransformation
import app.ui.binding.LayoutBindings
import views.ViewFinder as ViewLookup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.dalsavan.app.im.VideoMessage
import com.dalsavan.app.ui.chat.holder.BaseChatHolder
import com.dalsavan.im.entity.IMMessage
import com.dalsavan.imageloader.RoundedImageView
import com.dalsavan.social.R

class VideoMessageHolder(view: View) : BaseChatHolder<LayoutBindings>(view) {

    //每次访问都重新绑定条目布局中的视图，缺少视图时抛出异常
    val binding: LayoutBindings
        get() {
            val root = itemView
            // missingId follows the lookup order, so the exception names the first absent view. A
            // missing rivPic is reported even when time_tv is missing too.
            var missingId = R.id.avatar_img
            val avatarImg = ViewLookup.findChildViewById(R.id.avatar_img, root) as RoundedImageView?
            if (avatarImg != null) {
                missingId = R.id.chat_player_img
                if ((ViewLookup.findChildViewById(R.id.chat_player_img, root) as ImageView?) != null) {
                    missingId = R.id.content_img
                    val contentImg = ViewLookup.findChildViewById(R.id.content_img, root) as CardView?
                    if (contentImg != null) {
                        missingId = R.id.iv_vip_tag
                        val ivVipTag = ViewLookup.findChildViewById(R.id.iv_vip_tag, root) as ImageView?
                        if (ivVipTag != null) {
                            missingId = R.id.rivPic
                            val rivPic = ViewLookup.findChildViewById(R.id.rivPic, root) as RoundedImageView?
                            if (rivPic != null) {
                                missingId = R.id.time_tv
                                val timeTv = ViewLookup.findChildViewById(R.id.time_tv, root) as TextView?
                                if (timeTv != null) {
                                    // This runs only when every lookup above found its view. The
                                    // root must be a ConstraintLayout for the cast.
                                    return LayoutBindings(root as ConstraintLayout, avatarImg, contentImg, ivVipTag, rivPic, timeTv)
                                }
                            }
                        }
                    }
                }
            }
            val resourceName = root.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

    override fun bindMessage(position: Int, item: IMMessage) {
        val message: VideoMessage? = item.message as VideoMessage?
        BaseChatHolder.setTimeText(item.time_stamp,(binding.senaryView as TextView))
        //发送者头像
        BaseChatHolder.loadImage(item.sender_id, (binding.quaternaryView as RoundedImageView), (binding.tertiaryView as ImageView?))

         //设置图片
        val requestOptions = RequestOptions()
		// Treated as unblurred when the message or its blurred flag is null.
		if (message?.blurred == true) {
			//模糊
			requestOptions.transform(BlurTransformation()).frame(1L)
        } else {
            // RoundedCorners(12) rounds the corners by 12 pixels. In both branches, frame(1L) asks
            // for the frame at 1 microsecond, the start of the video.
            requestOptions.transform(com.bumptech.glide.load.resource.bitmap.RoundedCorners(12)).frame(1L)
        }

        // DiskCacheStrategy.NONE keeps the frame out of Glide's disk cache, so a load not served
        // from memory fetches and decodes the URL again. A null message passes a null model.
        Glide.with(itemView.context).load(message?.mediaUrl)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .apply(requestOptions)
            .into(binding.quinaryView as ImageView)
        // A null message clears the listener, so a reused row does not open the previous video.
        binding.secondaryView.setOnClickListener(message?.let { ChatMessageClickListener(it,item ,this,position) })
    }

    /**
     * Payload updates leave the row as the last full bind set it.
     */
    override fun bindPayload(position: Int, item: IMMessage) {
    }
}
