/*
 * Lists selectable profile languages and lets the user pick up to three of them. Selection lives
 * in each ProfileLanguage's is_selected flag, which onItemClick changes in place before rebinding
 * every row and reporting, through onSelectionChanged, whether anything is still selected.
 * bindItemData turns that flag into the chip style, and LanguageHolder treats the inflated root as
 * the only view.
 */
package app.ui.adapter

import binding.ProfileLanguageBinding
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.dalsavan.app.entity.profile.ProfileLanguage
import com.dalsavan.common.R
import com.dalsavan.common.UIUtils
import com.dalsavan.common.base.BaseAdapter
import com.hjq.shape.view.ShapeTextView

/**
 * 个人中心语言选项适配器
 */
class ProfileLanguageAdapter(context: Context) :
    BaseAdapter<ProfileLanguage, ProfileLanguageBinding>(context) {

    /**
     * Receives hasSelectedItems() after each successful toggle. It is not called when the
     * three-item cap refuses a click.
     */
    var onSelectionChanged: ((Boolean) -> Unit)? = null

    override fun bindItemData(
        data: Any?,
        position: Int,
        holder: BaseAdapter.BaseHolder<*>
    ) {
        data as ProfileLanguage
        (holder.getBinding() as ProfileLanguageBinding).tvLanguage.text = data.language_long
        // Selected chips get a 2 dp stroke and text in color_FD5269. Unselected chips get a 1 dp
        // color_efefef stroke and color_6 text. Both keep a white fill and a 50 dp radius.
        // Unqualified R here is the common module's R, so social resources carry their full
        // package.
        if (data.is_selected) {
            //已选中
            (holder.getBinding() as ProfileLanguageBinding).tvLanguage.shapeDrawableBuilder.setSolidColor(ContextCompat.getColor(context,R.color.white))
            (holder.getBinding() as ProfileLanguageBinding).tvLanguage.shapeDrawableBuilder
                .setStrokeColor(ContextCompat.getColor(context,com.dalsavan.social.R.color.color_FD5269))
                .setStrokeSize(UIUtils.dpToPx(context,2))
                .setRadius(UIUtils.dpToPx(context,50).toFloat()).intoBackground()
            (holder.getBinding() as ProfileLanguageBinding).tvLanguage.setTextColor(ContextCompat.getColor(context,com.dalsavan.social.R.color.color_FD5269))

        }else {
            //未选中
            (holder.getBinding() as ProfileLanguageBinding).tvLanguage.shapeDrawableBuilder.setSolidColor(ContextCompat.getColor(context,R.color.white))
                .setStrokeColor(ContextCompat.getColor(context,com.dalsavan.social.R.color.color_efefef))
                .setStrokeSize(UIUtils.dpToPx(context,1))
                .setRadius(UIUtils.dpToPx(context,50).toFloat()).intoBackground()
            (holder.getBinding() as ProfileLanguageBinding).tvLanguage.setTextColor(ContextCompat.getColor(context,com.dalsavan.social.R.color.color_6))

        }
    }


    override fun createHolder(parent: ViewGroup): BaseAdapter.BaseHolder<*> {
        return LanguageHolder(
            LayoutInflater.from(context)
                .inflate(com.dalsavan.social.R.layout.item_profile_language, parent, false)
        )

    }
    override fun onItemClick(view: View, position: Int, data: Any?) {

        data as ProfileLanguage

        if (data.is_selected) {

            // 当前item已选中，取消选中
            data.is_selected = false
            // Refreshes the whole range rather than one row, so every chip is rebound against its
            // current flag.
            notifyItemRangeChanged(0, items.size)

            // 通知选择状态已改变
            onSelectionChanged?.invoke(hasSelectedItems())
        } else {
            // 当前item未选中，检查是否可以选中
            if (items.isNotEmpty()) {
                val selectedCount = items.count { (it as ProfileLanguage).is_selected }
                // With A, B and C selected, tapping D returns here, leaving D unselected and
                // skipping the callback. Deselecting A first frees a slot for D.
                if (selectedCount >= 3) {
                    // 已达到最大选择数量（3个），不允许再选中
                    return
                }
            }

            // 可以选中
            data.is_selected = true
            notifyItemRangeChanged(0, items.size)

            // 通知选择状态已改变
            onSelectionChanged?.invoke(hasSelectedItems())
        }
    }

    /**
     * False for an empty list; a single selected entry makes it true.
     */
    fun hasSelectedItems(): Boolean =
        items.isNotEmpty() && items.any { (it as ProfileLanguage).is_selected }

    class LanguageHolder(val rootView: View) :  BaseAdapter.BaseHolder<ProfileLanguageBinding>(rootView) {
        // the item's root view is the language label itself
        override fun getBinding(): ProfileLanguageBinding {
                if (rootView == null) {
                    throw NullPointerException("rootView")
                }
                // Throws ClassCastException unless the root of item_profile_language is a
                // ShapeTextView.
                val view = rootView as ShapeTextView
                return ProfileLanguageBinding(view, view)
            }
    }

}
