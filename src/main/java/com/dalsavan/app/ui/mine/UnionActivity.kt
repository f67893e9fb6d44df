/*
 * Runs a screen on the MinePresenter and MineView pair, with its layout bound by hand into a
 * TitleCommonBarBinding. Clicks on two of its views go to UnionActionListener with indexes 0 and
 * 1. addListener, initView and onPause all read the binding stored by initBinding through safe
 * calls, so they do nothing while it is still null. When showUnionData is called, the lazily made
 * confirm dialog gets a listener and the data, then shows over this activity. The other MineView
 * callbacks are left empty.
 */
package com.dalsavan.app.ui.mine

import android.view.View
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.dalsavan.app.entity.AnchorInfo
import com.dalsavan.app.entity.UnionData
import com.dalsavan.app.presenter.MinePresenter
import com.dalsavan.app.ui.main.view.MineView
import com.dalsavan.app.ui.mine.dialog.NoUnionDialog
import com.dalsavan.app.ui.mine.dialog.UnionConfirmDialog
import com.dalsavan.app.ui.view.AnimationButton
import com.dalsavan.common.KeyBoardUtil
import com.dalsavan.common.framework.BaseActivity
import com.dalsavan.common.framework.BaseUIPresenter
import com.dalsavan.social.R
import views.ViewFinder
import titlebar.TitleCommonBarBinding

class UnionActivity :BaseActivity<MinePresenter, MineView>() ,MineView{
    var binding: TitleCommonBarBinding?=null
    /**
     * Created on the first showUnionData call and reused for later ones.
     */
    private val unionConfirmDialog by lazy { UnionConfirmDialog() }
    val noUnionDialog = lazy { NoUnionDialog() }
    override fun createPresenter(): BaseUIPresenter<*> {
        return  initPresenter(MinePresenter::class.java)
    }

    /**
     * Looks up each required child in a fixed order and sets id before every lookup, so the first
     * missing view is the one named in the thrown exception.
     */
    override fun initBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.activity_union, null, false)
        // id of the view being looked up, reported if it is missing
        var id = R.id.btn_back
        val backButton = ViewFinder.findChildViewById<View>(R.id.btn_back, view) as ImageView?
        if (backButton != null) {
            id = R.id.btn_next
            val nextButton = ViewFinder.findChildViewById<View>(R.id.btn_next, view) as AnimationButton?
            if (nextButton != null) {
                id = R.id.et_code
                val codeEdit = ViewFinder.findChildViewById<View>(R.id.et_code, view) as EditText?
                if (codeEdit != null) {
                    id = R.id.ll_next
                    // ll_next and rl_title are only checked for presence and are not kept in the
                    // binding.
                    if ((ViewFinder.findChildViewById<View>(R.id.ll_next, view) as LinearLayout?) != null) {
                        id = R.id.rl_title
                        if ((ViewFinder.findChildViewById<View>(R.id.rl_title, view) as RelativeLayout?) != null) {
                            id = com.dalsavan.common.R.id.title
                            val titleText = ViewFinder.findChildViewById<View>(com.dalsavan.common.R.id.title, view) as TextView?
                            if (titleText != null) {
                                // The root must be a ConstraintLayout. The back button becomes
                                // firstView, the next button secondView, the code field thirdView
                                // and the title text fourthView, which are the slots that
                                // addListener, onPause and initView read.
                                val unionBinding = TitleCommonBarBinding(
                                    view as ConstraintLayout, backButton, nextButton, codeEdit, titleText, 8)
                                binding = unionBinding
                                return unionBinding
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id then holds the resource of that missing
        // view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun addListener() {
        // Index 0 is the back button and index 1 the next button; UnionActionListener decides what
        // each one does.
        binding?.firstView?.setOnClickListener(UnionActionListener(this, 0))
        binding?.secondView?.setOnClickListener(UnionActionListener(this, 1))
    }

    override fun initView() {
        (binding?.fourthView as TextView?)?.text =  getString(R.string.str_union)
    }

    override fun initData() {
    }

    override fun onPause() {
        super.onPause()
        // Hides the soft keyboard attached to the code field whenever the screen leaves the
        // foreground.
        KeyBoardUtil.hideKeyboard(binding?.thirdView,this)
    }

    override fun onBackPressed() {
        // Back only finishes this activity; the default handler is not called.
        finish()
    }

    override fun showUnionData(unionData: UnionData?) {
        //显示工会申请信息
        unionConfirmDialog.listener = UnionConfirmListener(this)
        unionConfirmDialog.setUnionData(unionData)
        unionConfirmDialog.showDialog(this, null)
    }

    override fun showMessageCount(count: Int) {

    }

    override fun showProgress() {

    }

    override fun showAnchorInfo(anchorInfo: AnchorInfo?) {

    }

    companion object
}
