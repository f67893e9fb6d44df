/*
 * Bottom sheet wheel picker for choosing one FeedbackItem. The caller sets items and onSelected
 * before the dialog shows; initView copies each item's name into the wheel adapter in the same
 * order, so the wheel's currentItem indexes straight back into items. Confirm passes the item
 * under the wheel to onSelected and closes the dialog, and cancel only closes it.
 */
package com.dalsavan.app.ui.mine.dialog

import app.adapter.ArrayWheelAdapter
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import app.ui.binding.ItemPicker
import com.dalsavan.app.entity.FeedbackItem
import com.dalsavan.app.ui.regist.widget.wheelview.WheelView
import com.dalsavan.common.base.BaseBottomDialog
import com.dalsavan.social.R
import views.ViewFinder
import com.dalsavan.app.ui.regist.widget.wheelview.WheelView.DividerType as WheelDividerType

class FeedbackTypeDialog : BaseBottomDialog() {
    /**
     * Assigned in getRootView; reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ItemPicker
    /**
     * Read once in initView to build the adapter, so later changes do not reach the wheel.
     */
    var items: List<FeedbackItem> = emptyList()
    var onSelected: ((FeedbackItem) -> Unit)? = null

    override fun parseBundle(bundle: Bundle?) {

    }

    override fun getRootView(layoutInflater: LayoutInflater, container: ViewGroup?): View {
        val rootView = layoutInflater.inflate(R.layout.dialog_feedback_type, null, false)
        // Tracks the view being looked up so a missing one can be reported by name
        var missingId = R.id.feedbackWheel
        val feedbackWheel = ViewFinder.find(R.id.feedbackWheel, rootView) as WheelView?
        if (feedbackWheel != null) {
            missingId = R.id.tvCancel
            val tvCancel = ViewFinder.find(R.id.tvCancel, rootView) as TextView?
            if (tvCancel != null) {
                missingId = R.id.tvConfirm
                val tvConfirm = ViewFinder.find(R.id.tvConfirm, rootView) as TextView?
                if (tvConfirm != null) {
                    // Assumes the layout root is a RelativeLayout; any other root type makes this
                    // cast throw.
                    val layout = rootView as RelativeLayout
                    binding = ItemPicker(layout, feedbackWheel, tvCancel, tvConfirm, 9)
                    return layout
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
    }

    override fun initData() {

    }

    override fun initView(rootView: View) {
        val list = arrayListOf<String?>()
        (binding.subsetCache as TextView).setOnClickListener {
            dismissDialog()
        }
        (binding.random as TextView).setOnClickListener {
            // currentItem is used directly as an index into items, which matches because the names
            // were added in items order.
            onSelected?.invoke(items[(binding.blockedGroups as WheelView).currentItem])
            dismissDialog()
        }
        items.forEach {
            list.add(it.name)
        }
        (binding.blockedGroups as WheelView).apply {
            // Not cyclic, so scrolling stops at the first and last names instead of wrapping
            // around.
            setCyclic(false)
            setGravity(android.view.Gravity.CENTER)
            setDividerType(WheelDividerType.FILL_INSIDE)
            setDividerColor(Color.WHITE)
            setItemsVisibleCount(3)
            setLineSpacingMultiplier(10f)
            setTextSize(18f)
            setTextColorCenter(requireContext().resources.getColor(R.color.color_3))
            setTextColorOut(requireContext().resources.getColor(R.color.color_9))
        }
        (binding.blockedGroups as WheelView).setAdapter(ArrayWheelAdapter(list))
    }
}
