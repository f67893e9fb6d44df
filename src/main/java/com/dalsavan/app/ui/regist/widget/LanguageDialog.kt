/*
 * Bottom sheet that lists languages in a RecyclerView. It uses a caller-supplied list when that
 * list is non-empty, and otherwise fetches one through UserModel's user service. getRootView
 * builds the ItemPicker binding, initView sets the list's layout manager and wires the two text
 * views to DismissClickListener, and initData creates the adapter and fills it. A failed request,
 * or one with no data, shows a network-error toast and closes the dialog.
 */
package com.dalsavan.app.ui.regist.widget

import app.ui.adapter2.LanguageListAdapter
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemPicker
import com.dalsavan.app.entity.LanguageData
import com.dalsavan.app.model.UserModel
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.ToastUtil
import com.dalsavan.common.base.BaseBottomDialog
import com.dalsavan.common.framework.BaseModel
import com.dalsavan.common.http.BaseResponse
import com.dalsavan.social.R
import views.ViewFinder

open class LanguageDialog : BaseBottomDialog() {


    /**
     * data
     */
    var languages: MutableList<LanguageData>? = null
    /**
     * Created together with the dialog from the dialog's lifecycle. The request in initData
     * subscribes against that lifecycle.
     */
    val presenter = UserModel(lifecycle)

    /**
     * view
     */
    lateinit var binding: ItemPicker
    /**
     * lateinit: getRootView must set binding and initData must set adapter before either is read,
     * or access throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: LanguageListAdapter


    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.dialog_language_layout, container, false)
        // 逐个查找必需控件，缺失时抛出异常
        var id = R.id.rv_language
        // id is moved ahead of each lookup, so the message names the first view not found.
        val languageList = ViewFinder.findChildViewById(R.id.rv_language, view) as RecyclerView?
        if (languageList != null) {
            id = R.id.tvCancel
            val cancel = ViewFinder.findChildViewById(R.id.tvCancel, view) as TextView?
            if (cancel != null) {
                id = R.id.tvConfirm
                val confirm = ViewFinder.findChildViewById(R.id.tvConfirm, view) as TextView?
                if (confirm != null) {
                    val layout = view as RelativeLayout
                    // initView casts subsetCache to RecyclerView, and random and blockedGroups to
                    // TextView, so the binding must hold views of those types in those places.
                    binding = ItemPicker(layout, languageList, cancel, confirm, 12)
                    return layout
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * The two text views get DismissClickListener with tags 0 and 1.
     */
    override fun initView(v: View?) {
        (binding.subsetCache as RecyclerView).layoutManager = (LinearLayoutManager(context))
        (binding.random as TextView).setOnClickListener(DismissClickListener(this@LanguageDialog, 0))
        (binding.blockedGroups as TextView).setOnClickListener(DismissClickListener(this@LanguageDialog, 1))
    }

    override fun initData() {
        // context!! requires the dialog to be attached. selectList starts as an empty list.
        adapter = LanguageListAdapter(context!!)
        adapter.selectList = ArrayList()
        (binding.subsetCache as RecyclerView).adapter = adapter
        // A preset non-empty list skips the request. A null or empty list falls through, so, for
        // example, an empty list still triggers getLanguage.
        if (languages != null && languages!!.size > 0) {
            adapter.setData(languages)
            return
        }

        //接口获取语种信息
        val observer = object : BaseObserver<LanguageData>() {
            override fun onReqSuccess(response: BaseResponse<LanguageData>) {
                // Null data is handled like onReqFailure: the same toast, then a dismiss.
                if (response.data != null) {
                    languages = response.data.list
                    adapter.setData(languages)
                    // 无已选语种，此分支不会执行
                    if (!TextUtils.isEmpty(null)) {
                        throw NullPointerException()
                    }
                } else {
                    ToastUtil.showMessageRes(R.string.str_net_error)
                    this@LanguageDialog.dismiss()
                }
            }

            override fun onReqFailure(code: Int, msg: String?) {
                ToastUtil.showMessageRes(R.string.str_net_error)
                this@LanguageDialog.dismiss()
            }
        }
        val service = presenter.userService()
        // Subscribes the getLanguage call against presenter.lifecycle, which is this dialog's own
        // lifecycle.
        BaseModel.subscribe(service?.getLanguage(), presenter.lifecycle, observer)
    }

    override fun parseBundle(arguments: Bundle?) {
    }


    interface OnConfirmListener {
    }
}
