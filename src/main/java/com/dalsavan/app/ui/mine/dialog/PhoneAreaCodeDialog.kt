/*
 * Shows a bottom dialog listing phone area codes with one marked as selected, and reports the
 * tapped code to a callback. show stores the current code and the list before calling showDialog,
 * because initData later hands both to the adapter. getRootView checks the layout and keeps the
 * close button and RecyclerView in a binding. initView wires the close button, and initData sets
 * up the list and its click handling.
 */
package com.dalsavan.app.ui.mine.dialog

import app.adapter2.PhoneAreaCodeAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalsavan.app.entity.account.PhoneAreaCode
import com.dalsavan.common.base.BaseBottomDialog
import com.dalsavan.social.R
import com.hjq.shape.layout.ShapeConstraintLayout
import app.support.WebBinding
import views.ViewFinder as ViewLookup

class PhoneAreaCodeDialog : BaseBottomDialog() {

    private var selectedCode: PhoneAreaCode? = null
    private var areaCodes: List<PhoneAreaCode>? = null
    /**
     * Receives the tapped area code just before the dialog dismisses itself. When it is null, a
     * tap only closes the dialog.
     */
    var callback: ((PhoneAreaCode) -> Unit)? = null
    private var binding: WebBinding? = null

    /**
     * 显示对话框
     */
    fun show(context: Context?, code: PhoneAreaCode?, list: List<PhoneAreaCode>?) {
        this.selectedCode = code
        this.areaCodes = list
        showDialog(context, null)
    }

    override fun getRootView(inflater: LayoutInflater, parent: ViewGroup?): View {
        val view = inflater.inflate(R.layout.dialog_phone_area_code, parent, false)
        // 记录当前查找的控件ID，缺失时用于报错
        var missingId = R.id.close_btn
        val closeBtn = ViewLookup.findChildViewById(R.id.close_btn, view) as ImageButton?
        if (closeBtn != null) {
            missingId = R.id.recycler_view
            val recyclerView = ViewLookup.findChildViewById(R.id.recycler_view, view) as RecyclerView?
            if (recyclerView != null) {
                missingId = R.id.title_tv
                if ((ViewLookup.findChildViewById(R.id.title_tv, view) as TextView?) != null) {
                    val root = view as ShapeConstraintLayout
                    // The binding holds the close button as second and the RecyclerView as third,
                    // and initView and initData read them back by those positions.
                    binding = WebBinding(root, closeBtn, recyclerView, 18)
                    return root
                }
            }
        }
        // Reports the first of close_btn, recycler_view and title_tv that the layout lacks.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun parseBundle(bundle: Bundle?) {

    }

    override fun initData() {
        // 配置区号列表
        val manager = LinearLayoutManager(context)
        (binding?.third as RecyclerView?)?.layoutManager = manager
        // Without a context the adapter is null and no codes are shown, although the layout
        // manager is still set.
        val areaCodeAdapter = context?.let { PhoneAreaCodeAdapter(it) }
        (binding?.third as RecyclerView?)?.adapter = areaCodeAdapter
        areaCodeAdapter?.selectedCode = this.selectedCode
        areaCodeAdapter?.setData(this.areaCodes)
        // A tap forwards the item to callback and then dismisses the dialog, so each showing
        // yields at most one pick.
        areaCodeAdapter?.onItemClickListener = {
            callback?.invoke(it)
            dismissDialog()
        }
    }

    override fun initView(view: View) {
        (binding?.second as ImageButton?)?.setOnClickListener(DialogClickListener(this, 1))
    }

}
