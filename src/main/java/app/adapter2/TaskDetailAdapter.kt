/*
 * Shows tasks for TaskDetailActivity. Each row gets the task title, the award text and image, an
 * optional icon, and a status button whose color and label depend on task_status. The button gets
 * a ClickHandler tagged 21 that carries the adapter and the task.
 */
package app.adapter2

import android.graphics.Color
import android.widget.TextView
import app.ui.adapter.ClickHandler
import com.dalsavan.app.entity.act.Task
import com.dalsavan.app.ui.mine.TaskDetailActivity
import com.dalsavan.common.UIUtils
import com.dalsavan.common.base.BaseRVAdapter
import com.dalsavan.common.base.SuperViewHolder
import com.dalsavan.common.setGone
import com.dalsavan.common.setVisible
import com.dalsavan.imageloader.RoundedImageView
import com.dalsavan.social.R
import com.hjq.shape.view.ShapeTextView

class TaskDetailAdapter(activity: TaskDetailActivity) : BaseRVAdapter<Task>(activity) {

    var onItemClickListener : ((task: Task) ->Unit)? = null
    /**
     * 16dp converted to pixels and used as the status button's corner radius.
     */
    private val spacing = UIUtils.dp2px(activity, 16)

    override fun getLayoutId(viewType: Int): Int {
            return R.layout.item_task_detail
    }

    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        val item = mList[position]
        val tvTitle = holder?.getView<TextView>(R.id.tv_title)
        val tvIncome = holder?.getView<TextView>(R.id.tv_income)
        val ivIncome = holder?.getView<RoundedImageView>(R.id.iv_income)
        val tvIncome1 = holder?.getView<ShapeTextView>(R.id.tv_income_1)
        val ivIcon = holder?.getView<RoundedImageView>(R.id.iv_icon)
        tvTitle?.text = item.task_title
        tvIncome?.text = item.task_award_show
        ivIncome?.setImageURI(item.task_award_img)
        // A null or empty task_icon hides the icon view; otherwise the icon is shown and loaded.
        if (item.task_icon.isNullOrEmpty()) {
            ivIcon?.let { setGone(it) }
        } else {
            ivIcon?.let { setVisible(it) }
            ivIcon?.setImageURI(item.task_icon)
        }
        ivIcon?.setImageURI(item.task_icon)

        // Status 0 gives a green button that shows the earned award, and 1 or 2 give a grey button
        // with the completed or expired text. Any other value leaves the background and text from
        // the row this view was last bound to.
        when (item.task_status) {
            0 -> { // 未完成
                // The builder is configured and buildBackgroundDrawable() returns the drawable. If the builder is null,
                // the background becomes null.
                val drawable =
                    tvIncome1?.shapeDrawableBuilder?.let {
                        // Every branch sets the color, clears gradient colors and sets the radius
                        // before building, so color, gradient and radius from an earlier status
                        // don't carry over on a recycled row.
                        it.setSolidColor(Color.parseColor("#03D95D"))
                        it.clearSolidGradientColors()
                        it.setRadius(spacing.toFloat())
                        it.buildBackgroundDrawable()
                    }

                tvIncome1?.setBackground(drawable)
                tvIncome1?.text =
                    mContext?.getString(R.string.str_earn_income_value, item.task_award_show)
            }
            1 -> { // 已完成
                val drawable =
                    tvIncome1?.shapeDrawableBuilder?.let {
                        it.setSolidColor(Color.parseColor("#D8D8D8"))
                        it.clearSolidGradientColors()
                        it.setRadius(spacing.toFloat())
                        it.buildBackgroundDrawable()
                    }

                tvIncome1?.background = drawable
                tvIncome1?.text =
                    mContext?.getString(R.string.str_completed)
            }
            2 -> { // 已失效
                val drawable =
                    tvIncome1?.shapeDrawableBuilder?.let {
                        it.setSolidColor(Color.parseColor("#D8D8D8"))
                        it.clearSolidGradientColors()
                        it.setRadius(spacing.toFloat())
                        it.buildBackgroundDrawable()
                    }

                tvIncome1?.background = drawable
                tvIncome1?.text =
                    mContext?.getString(R.string.str_expired)

            }
        }
        tvIncome1?.setOnClickListener(ClickHandler(21,this@TaskDetailAdapter,item))
    }


}
