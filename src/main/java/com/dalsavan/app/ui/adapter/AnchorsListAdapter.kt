/*
 * Shows a list of anchors, each row giving nickname, avatar, id, working time, online status and
 * union income. bindItemData fills a row from an AnchorsBean and hides the working time and income
 * views when there is nothing to show. onItemClick does nothing unless itemClickListener is set.
 * When it is set, it reads the clicked row again from the listener's activity and opens that
 * anchor's UserDataActivity.
 */
package com.dalsavan.app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.AnchorsListItemBinding
import com.dalsavan.app.entity.AnchorsBean
import com.dalsavan.app.ui.friend.AnchorsActivity
import com.dalsavan.app.ui.friend.AnchorsListItemClickListener
import com.dalsavan.app.ui.mine.UserDataActivity
import com.dalsavan.app.util.ChatUtils
import com.dalsavan.app.util.formatCount
import com.dalsavan.common.setGone
import com.dalsavan.common.setVisible
import com.dalsavan.common.base.BaseAdapter
import com.dalsavan.social.R
import app.ui.adapter.WorkerViewHolder

class AnchorsListAdapter(context: Context) :
    BaseAdapter<AnchorsBean, AnchorsListItemBinding>(context) {

    var itemClickListener: AnchorsListItemClickListener? = null

    override fun createHolder(parent: ViewGroup): BaseAdapter.BaseHolder<AnchorsListItemBinding> {
        return WorkerViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.item_anchors_layout, parent, false
            )
        )
    }

    /**
     * Nullable nickname and avatar fall back to empty strings, so a bean without them still binds
     * and does not keep the previous row's values.
     */
    override fun bindItemData(item: Any?, index: Int, holder: BaseAdapter.BaseHolder<*>) {
        item as AnchorsBean
        with((holder.getBinding() as AnchorsListItemBinding)) {
//            数据绑定
            this.tvNickname.text = item.nickname ?: ""
            this.ivAvatar.setImageURI(item.avatar ?: "")
            // context is force-unwrapped here and below, so binding throws if the adapter has no
            // context; an id of 1024 is formatted into str_anchors_id as the string "1024".
            this.tvAnchorsId.text = String.format(context!!.getString(R.string.str_anchors_id), item.id.toString())
//            若没有时长则隐藏
            if (item.working_time.isNullOrEmpty()) {
                setGone(this.tvWorkingTime)
            } else {
                setVisible(this.tvWorkingTime)
                this.tvWorkingTime.text =
                    String.format(context!!.getString(R.string.str_work_duration_value), item.working_time)
            }
            this.ivOnlineStatus.setImageResource(ChatUtils.onlineStatusIcon(item.online))
            // Only a positive income shows, as "+" and the number, so 25 reads "+25"; zero or
            // negative income hides the view and clears its text.
            if (item.today_union_income > 0){
                setVisible(this.tvTodayIncome)
                this.tvTodayIncome.text = "+${item.today_union_income}"
            }else {
                setGone(this.tvTodayIncome)
                this.tvTodayIncome.setText("")
            }
            // The total value and its companion totalIncomeView are shown or hidden together, so
            // neither appears without the other.
            if (item.total_union_income > 0){
                setVisible(this.tvTotalIncome)
                this.tvTotalIncome.text = item.total_union_income.formatCount()
                setVisible(this.totalIncomeView)
            }else {
                setGone(this.tvTotalIncome)
                setGone(this.totalIncomeView)
            }

        }
    }

    /**
     * Inside run, activity refers to the listener's activity. The row is fetched again by position
     * from that activity's anchorsAdapter instead of using item, and its id opens UserDataActivity
     * with an empty source.
     */
    override fun onItemClick(view: View, position: Int, item: Any?) {
        item as AnchorsBean
        itemClickListener?.run {

            itemClickListener?.let {
                val currentIndex = AnchorsActivity.DEFAULT_INDEX
                val adata = activity.anchorsAdapter.value.items[position] as AnchorsBean
                UserDataActivity.start(
                    activity,
                    source = "",
                    peerId = adata.id
                )
            }

        }
    }

    interface OnItemClickListener
}
