/*
 * Shows a centered dialog that explains the intimacy with one peer. parseBundle reads the peer id,
 * looks that user up in the IM cache for the stored intimacy value and builds the income route.
 * initView and initData then use those values, so parseBundle has to run first. initView fills in
 * the avatar and value, logs an analytics event and sets up the income list, while initData
 * requests two explain lists for a numeric peer id. Clicks go to IncomeDialogClickListener with
 * one code per view.
 */
package com.dalsavan.app.ui.chat.dialog

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.history.IMCoreManager
import com.dalsavan.app.model.UserModel
import app.ui.binding.DialogIntimacyExplainBinding
import com.dalsavan.app.ui.chat.adapter.IntimacyExplainIncomeAdapter
import com.dalsavan.app.ui.chat.adapter.IntimacyExplainTaskAdapter
import com.dalsavan.app.util.formatCount
import com.dalsavan.common.base.BaseCenterDialog
import com.dalsavan.im.entity.IMUser
import com.evlato.event.Analytics

class IntimacyExplainDialog2 : BaseCenterDialog() {

    lateinit var dialogBinding: DialogIntimacyExplainBinding
    var intimacyTaskAdapter: IntimacyExplainTaskAdapter?=null
    var incomeAdapter: IntimacyExplainIncomeAdapter?=null
    var intimateValue:Int=0
    var incomeUrl:String?=null
    var peerId = ""
    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        dialogBinding = DialogIntimacyExplainBinding.inflate(inflater)
        return dialogBinding.root
    }

    /**
     * Created on first use and bound to the dialog's lifecycle.
     */
    private val viewModel by lazy {
        UserModel(lifecycle)
    }
    override fun initData() {
        // Empty or non-numeric ids skip both requests, but the more button is still wired.
        if (peerId.isNotEmpty() && TextUtils.isDigitsOnly(peerId)) {
            viewModel.getIntimacyExplainListV2(peerId,IntimateInfoObserver(this))
            viewModel.getIntimacyExplainList(peerId,IntimacyExplainObserver())
        }
        dialogBinding.btnMore.setOnClickListener(IncomeDialogClickListener(this, 0))
    }

    override fun initView(view: View) {
        val imUser:IMUser ?= IMCoreManager.instance.findUser(peerId)
        dialogBinding.userAvatarImg.setImageURI(imUser?.avatar)

        incomeAdapter = IntimacyExplainIncomeAdapter(requireActivity())
        Log.e("获取intimateValue",""+intimateValue)
        if (intimateValue.toString().isNotEmpty()){
            // The value is formatted by formatCount and given a degree-Celsius suffix.
            dialogBinding.tvIntimacyValue.text = intimateValue.formatCount()+"℃"
            dialogBinding.tvIntimacyValue.setOnClickListener(IncomeDialogClickListener(this, 1))
        }
        dialogBinding.ivClose.setOnClickListener(IncomeDialogClickListener(this, 2))

        val map = mutableMapOf<String, String>()
        map["customer_id"] = peerId
        Analytics.trackEventWithParams("popup_intimacy_value_descript",map)
        dialogBinding.recyclerViewIncome.adapter = incomeAdapter
        val layoutManager = LinearLayoutManager(context)
        dialogBinding.recyclerViewIncome.layoutManager = layoutManager

    }

    override fun parseBundle(bundle: Bundle?) {
        // Without a bundle or key, the id falls back to "0", which still passes the digit check in
        // initData.
        peerId = bundle?.getString("peerId") ?: "0"
        val imUser:IMUser ?= IMCoreManager.instance.findUser(peerId)
        // A missing user, extra map or key leaves the value at 0.
        intimateValue = (imUser?.extraMap?.get("intimateValue") as Int?) ?: 0
        Log.i("IntimacyNewDialog", "intimateValue:$intimateValue")
        // Example: peerId 42 gives srcId=42 in the route.
        incomeUrl = "income_detailNew?title=Income&type=4&srcId=${peerId}&backClose=true&openSource=android"

    }

    override fun setDialogWidthRate(): Float {
        return 0.9F
    }


}
