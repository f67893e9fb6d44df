/*
 * Binds task rows: the title, the award text and image, an optional icon, and an action button
 * whose look and label depend on task_status. For each row, the button's shape builder is
 * reconfigured with the shared cornerRadius, and its result is set as the background. A click on
 * the button goes through ClickDispatchListener with tag 21 and the task.
 */
package app.ui.adapter2

import android.graphics.Color
import android.widget.TextView

import com.dalsavan.app.entity.act.Task
import com.dalsavan.app.ui.dialog.ClickDispatchListener
import com.dalsavan.app.ui.mine.TaskDetailActivity
import com.dalsavan.common.UIUtils
import com.dalsavan.common.base.BaseRVAdapter
import com.dalsavan.common.base.SuperViewHolder
import com.dalsavan.common.gone
import com.dalsavan.common.visible
import com.dalsavan.imageloader.RoundedImageView
import com.dalsavan.social.R
import com.hjq.shape.view.ShapeTextView

class TaskDetailAdapter(activity: TaskDetailActivity) : BaseRVAdapter<Task>(activity) {
    /**
     * Converted from 16dp once, so every button uses the same radius.
     */
    private val cornerRadius: Int = UIUtils.dp(activity, 16)
    var clickCallback: ((Task) -> Unit)? = null
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_task_detail
    }

    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        val item = mList[position] as Task
        val tvTitle = holder?.getView(R.id.tv_title) as TextView?
        val tvIncome = holder?.getView(R.id.tv_income) as TextView?
        val ivIncome = holder?.getView(R.id.iv_income) as RoundedImageView?
        val btnIncome = holder?.getView(R.id.tv_income_1) as ShapeTextView?
        val btnIcon = holder?.getView(R.id.iv_icon) as RoundedImageView?
        tvTitle?.text = item.task_title
        tvIncome?.text = item.task_award_show
        ivIncome?.setImageURI(item.task_award_img)
        val taskIcon = item.task_icon
        // A null or empty icon hides the view. Otherwise the icon is shown and loaded.
        if (!taskIcon.isNullOrEmpty()) {
            btnIcon?.visible()
            btnIcon?.setImageURI(item.task_icon)
        } else {
            btnIcon?.gone()
        }

        btnIcon?.setImageURI(item.task_icon)
        val shapeDrawableBuilder = btnIncome?.shapeDrawableBuilder
        // Status 0 uses one fill color and the earn-income string formatted with task_award_show.
        // Statuses 1 and 2 share another fill color and show the completed or expired string. Any
        // other value sets neither, so a recycled row keeps the previous row's button look and
        // text.
        when (item.task_status) {
            0 -> {
                val drawable = shapeDrawableBuilder?.run {
                    setSolidColor(Color.parseColor("#03D95D"))
                    clearSolidGradientColors()
                    setRadius(cornerRadius.toFloat())
                    buildBackgroundDrawable()
                }
                btnIncome?.background = drawable
                btnIncome?.text = mContext?.getString(R.string.str_earn_income_value, item.task_award_show)
            }
            1 -> {
                val drawable =shapeDrawableBuilder?.run {
                    setSolidColor(Color.parseColor("#D8D8D8"))
                    clearSolidGradientColors()
                    setRadius(cornerRadius.toFloat())
                    buildBackgroundDrawable()
                }
                btnIncome?.background = drawable
                btnIncome?.text =  mContext?.getString(R.string.str_completed)
            }
            2 -> {
                val drawable =shapeDrawableBuilder?.run {
                    setSolidColor(Color.parseColor("#D8D8D8"))
                    clearSolidGradientColors()
                    setRadius(cornerRadius.toFloat())
                    buildBackgroundDrawable()
                }
                btnIncome?.background = drawable
                btnIncome?.text = mContext?.getString(R.string.str_expired)
            }
        }

        // The listener is set for every status, including completed and expired.
        btnIncome?.setOnClickListener(ClickDispatchListener(21,this,item))
    }

}
