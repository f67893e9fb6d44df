/*
 * Bottom sheet that lets the user pick a call price from a non-cyclic wheel and reports the chosen
 * index back. The caller fills prices, selectedIndex and onConfirm before the view is built,
 * because initView reads them once. It uses them to label the wheel, set its starting item and
 * wire the confirm button, which invokes the callback and then dismisses.
 */
package com.dalsavan.app.ui.mine.dialog

import app.adapter.ArrayWheelAdapter
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalsavan.app.entity.CallPrice
import com.dalsavan.common.base.BaseBottomDialog
import com.dalsavan.social.R
import com.dalsavan.social.databinding.DialogCallPriceBinding
import com.dalsavan.app.ui.regist.widget.wheelview.WheelView.DividerType

class CallPriceDialog : BaseBottomDialog() {

    lateinit var dialogBinding: DialogCallPriceBinding
    var prices: MutableList<CallPrice.AllPriceInfo> = mutableListOf()
    /**
     * Starts the wheel at this item; keep it within the range of prices.
     */
    var selectedIndex = 0
    var onConfirm: ((Int) -> Unit)? = null

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        dialogBinding = DialogCallPriceBinding.inflate(inflater, null, false)
        return dialogBinding.root
    }

    override fun initData() {

    }

    override fun parseBundle(bundle: Bundle?) {

    }

    override fun initView(view: View) {
        with(dialogBinding) {
            wheelView.setCyclic(false)
            wheelView.setGravity(Gravity.CENTER)
            wheelView.setDividerColor(Color.parseColor("#F3F2F7"))
            wheelView.setDividerType(DividerType.FILL_INSIDE)
            wheelView.setLineSpacingMultiplier(4f)
            wheelView.setItemsVisibleCount(2)
            wheelView.setTextSize(16f)
            context?.resources?.getColor(R.color.color_3)?.let { wheelView.setTextColorCenter(it) }
            context?.resources?.getColor(R.color.color_9)?.let { wheelView.setTextColorOut(it) }

            // Each price becomes a formatted gems label; with no context the entry is null.
            val priceList = prices.map { context?.getString(R.string.call_price_gems_value, it.price) }
            wheelView.currentItem = selectedIndex
            wheelView.adapter = ArrayWheelAdapter(priceList)
            tvConfirm.setOnClickListener {
                onConfirm?.invoke(wheelView.currentItem)
                dismiss()
            }
        }
    }

}
