/*
 * Bottom sheet with block, cancel, remark and report options for a user. parseBundle reads the
 * user and whether to show the remark option. initData labels the block button from the user's
 * isBlack flag, and initView shows or hides remark and attaches UserMoreFuncClickListener codes to
 * each button. holder supplies the activity and presenter that the listener needs for the remark
 * and block actions.
 */
package com.dalsavan.app.ui.chat.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.dalsavan.app.entity.UserInfo
import com.dalsavan.app.ui.mine.UserDataOptionListener
import com.dalsavan.common.base.BaseBottomDialog
import com.dalsavan.common.setGone
import com.dalsavan.common.setVisible
import com.dalsavan.social.R
import app.render.FourViewBinding
import views.ViewFinder as ChildViews

class UserMoreFuncDialog : BaseBottomDialog() {

    lateinit var dialogBinding: FourViewBinding
    /**
     * When null, the block button reads pull_black, and clicking it shows a failure toast.
     */
    var userInfo: UserInfo? = null
    /**
     * When null, the remark and block clicks only close the dialog.
     */
    var holder: UserDataOptionListener? = null

    /**
     * Defaults to true when the bundle is null or lacks hasShowRemark.
     */
    var showRemark: Boolean = true

    /**
     * The slot order in FourViewBinding is first block, second cancel, third remark and fourth
     * report, and initView depends on it. The exception names the first missing view.
     */
    override fun getRootView(inflater: LayoutInflater, parent: ViewGroup?): View {
        val view = inflater.inflate(R.layout.dialog_user_more_func, null, false)
        // id of the view currently looked up, reported when it is missing
        var id = R.id.block_btn
        val blockButton = ChildViews.findChild(R.id.block_btn, view) as TextView?
        if (blockButton != null) {
            id = R.id.cancel_btn
            val cancelButton = ChildViews.findChild(R.id.cancel_btn, view) as TextView?
            if (cancelButton != null) {
                id = R.id.remark_btn
                val remarkButton = ChildViews.findChild(R.id.remark_btn, view) as TextView?
                if (remarkButton != null) {
                    id = R.id.report_btn
                    val reportButton = ChildViews.findChild(R.id.report_btn, view) as TextView?
                    if (reportButton != null) {
                        val root = view as LinearLayoutCompat
                        dialogBinding = FourViewBinding(root, blockButton, cancelButton, remarkButton, reportButton, 14)
                        return root
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initData() {
        if (null != userInfo && userInfo!!.isBlack) {
            (dialogBinding.first as TextView).text = context?.getString(R.string.remove_from_blacklist)
        } else {
            (dialogBinding.first as TextView).text = context?.getString(R.string.pull_black)
        }
    }

    override fun initView(view: View) {
        val remarkButton = dialogBinding.third as TextView
        if (showRemark) setVisible(remarkButton) else setGone(remarkButton)
        // Codes follow the listener: 0 remark, 1 cancel, 2 report, 3 block toggle.
        remarkButton.setOnClickListener(UserMoreFuncClickListener(this, 0))
        (dialogBinding.second as TextView).setOnClickListener(UserMoreFuncClickListener(this, 1))
        (dialogBinding.fourth as TextView).setOnClickListener(UserMoreFuncClickListener(this, 2))
        (dialogBinding.first as TextView).setOnClickListener(UserMoreFuncClickListener(this, 3))
    }

    override fun parseBundle(bundle: Bundle?) {
        // A null bundle or a missing key sets userInfo to null, replacing any value assigned
        // earlier.
        userInfo = bundle?.getParcelable("user")
        showRemark = bundle?.getBoolean("hasShowRemark", true) ?: true
    }

    interface OptionClickListener {
    }
}
