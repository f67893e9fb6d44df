/*
 * Shows banner pages as rounded, center-cropped images. onCreateHolder builds one full-size
 * RoundedImageView per page, and onBindView later sets its 12dp corner radius, loads the banner's
 * image URI and attaches a click handler.
 */
package app.ui.adapter

import android.util.Log
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.dalsavan.app.entity.act.Banner
import com.dalsavan.common.UIUtils
import com.dalsavan.imageloader.RoundedImageView
import com.youth.banner.adapter.BannerAdapter

class BannerRoundImageAdapter(val items: List<Banner>) :
    BannerAdapter<Banner, BannerRoundImageAdapter.BannerHolder>(
        items
    ) {

    override fun onBindView(holder: BannerHolder?, data: Banner?, position: Int, size: Int) {
        // 在 bindView 方法中动态设置圆角半径
        val imageView = holder?.imageView as RoundedImageView
        val context = holder!!.itemView.context
        val radiusInPx = UIUtils.dpToPx(context, 12) // 12dp 转换为 px
        imageView.setRadius(radiusInPx.toFloat())

        Log.i("BannerRoundImageAdapter", "image:${data?.image}")
        imageView.setImageURI(data?.image)
        // A new ClickHandler is made on every bind, so a recycled view always carries the handler
        // for the banner it currently shows.
        imageView.setOnClickListener(ClickHandler(0, data, context))
    }

    /**
     * 重点：需要重写此方法，传入自定义的 ImageView（这里就是RoundedImageView）
     */
    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerHolder? {
        val imageView = RoundedImageView(parent?.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            scaleType = ImageView.ScaleType.CENTER_CROP
        }

        return BannerHolder(imageView)
    }

    /**
     * The holder keeps the typed RoundedImageView, so binding reaches it without a lookup; the
     * same view is also the item view.
     */
    class BannerHolder(val imageView: RoundedImageView) : RecyclerView.ViewHolder(imageView)
}
