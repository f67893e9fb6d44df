/*
 * Supplies marquee item views for a list of broadcast entries, and getCount reports the size of
 * that list. getView inflates a fresh layout_broadcast_marquee view on each call and fills it
 * through a short-lived BroadcastViewHolder. It also attaches a ViewClickListener that carries
 * this adapter, the position and the entry.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dalsavan.app.entity.BroadcastInfo
import com.dalsavan.app.ui.view.marquee.BaseMarqueeAdapter
import com.dalsavan.app.util.CountdownUtils
import com.dalsavan.common.R
import com.dalsavan.common.base.ViewClickListener
import com.dalsavan.imageloader.CircularImageView
import com.dalsavan.imageloader.RoundedImageView

class BroadcastMarqueeAdapter(private val dataList: List<BroadcastInfo>) : BaseMarqueeAdapter{

    var onItemClick : ((Int,BroadcastInfo) -> Unit)? = null

    /**
     * Read on every getView call, so a new value affects only views built afterward; the default
     * comes from the common module's R.
     */
    var textColorRes = R.color.white

    override val count: Int
        get() = dataList.size

    /**
     * No view is reused: each call inflates the layout and looks up its children again, and the
     * holder is dropped once the view is returned.
     */
    override fun getView(context: Context, position: Int, parent: ViewGroup): View {
        val itemView =
            LayoutInflater.from(context).inflate(com.dalsavan.social.R.layout.layout_broadcast_marquee, parent, false)
        val broadcastInfo = dataList[position]
        val viewHolder = BroadcastViewHolder(itemView)
        val textColor = ContextCompat.getColor(context, textColorRes)
        viewHolder.descView.setTextColor(textColor)
        viewHolder.descView.text = broadcastInfo.msg
        viewHolder.incomeView.text = CountdownUtils.formatIncome(broadcastInfo.income)
        viewHolder.avatarView.setImageURI(broadcastInfo.avatar)
        viewHolder.incomeImageView.setImageURI(broadcastInfo.incomeImg)
        viewHolder.rootLayout.setOnClickListener(ViewClickListener(this,position,broadcastInfo,5))
        return itemView
    }

    /**
     * Each non-null property fails at construction if its id is absent from the inflated layout.
     */
    inner class BroadcastViewHolder(itemView: View) {
        val descView: TextView = itemView.findViewById(com.dalsavan.social.R.id.marqueeDesc)
        val avatarView: CircularImageView = itemView.findViewById(com.dalsavan.social.R.id.rivUserAvatar)
        val incomeImageView: RoundedImageView = itemView.findViewById(com.dalsavan.social.R.id.iv_income)
        val incomeView: TextView = itemView.findViewById(com.dalsavan.social.R.id.tv_income)
        val rootLayout: RelativeLayout = itemView.findViewById(com.dalsavan.social.R.id.rootView)
    }

}
