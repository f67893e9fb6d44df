/*
 * Binds each Question in the adapter's list to an item_answer row. The options text goes into
 * tv_answer, and the item's isSelected flag sets the check image's selected state. A tap anywhere
 * on the row goes to an ActionClickListener built for this adapter, the row's position, its
 * Question and the constant 1.
 */
package app.ui.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.dalsavan.app.entity.Question
import com.dalsavan.common.base.BaseRVAdapter
import com.dalsavan.common.base.SuperViewHolder
import com.dalsavan.social.R

class AnswerAdapter(
    context: Context,
    val selectMode: Int,
    val selectMap: MutableMap<Int, Int>,
    val selectCountData: MutableLiveData<Boolean>,
    val selectLimit: Int
) :
    BaseRVAdapter<Question>(context) {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_answer
    }

    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        val mData = mList[position]
        holder?.apply {
            val tv_answer: TextView = getView(R.id.tv_answer) as TextView
            tv_answer.text = mData.options
            val iv_check = getView(R.id.iv_check) as ImageView
            val item_answer = getView(R.id.item_answer) as LinearLayout
            // This is set on every bind, so a recycled row never keeps the check state of the item
            // it showed before.
            iv_check.isSelected = mData.isSelected
            item_answer.setOnClickListener(
                ActionClickListener(
                    this@AnswerAdapter,
                    position,
                    mData,
                    1
                )
            )
        }
    }
}
