/*
 * Hosts the multi-step registration profile flow. initView builds the list of RegistStepFragment
 * pages and hands it to a ViewPager2 with swiping turned off. switchPage then moves the step
 * indicator, title, back and next buttons to match the chosen page. The activity also implements
 * ReigistView, so its presenter calls back here with errors, bind and send-code results, area
 * codes and registration success, and most of those callbacks act on the first page in fragments.
 * Page entry and exit are reported to Analytics, and trackPageEnter and trackPageLeave share
 * startTime to measure how long a page stayed open.
 */
package com.dalsavan.app.ui.regist

import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import app.regist.listener.IgnorePageSelectCallback
import app.regist.listener.NoUnionDialogListener
import app.regist.listener.ProfileNavClickListener
import app.regist.listener.UnionDialogListener
import app.ui.adapter.FragmentListAdapter
import com.dalsavan.app.entity.UnionData
import com.dalsavan.app.entity.account.PhoneAreaCode
import com.dalsavan.app.presenter.RegistPresenter
import com.dalsavan.app.ui.mine.dialog.NoUnionDialog
import com.dalsavan.app.ui.mine.dialog.UnionConfirmDialog
import com.dalsavan.app.ui.regist.view.ReigistView
import com.dalsavan.app.ui.regist.widget.StepView
import com.dalsavan.app.ui.view.AnimationButton
import com.dalsavan.app.util.PermissionHelper
import com.dalsavan.common.LogUtils
import com.dalsavan.common.ToastUtil
import com.dalsavan.common.framework.BaseActivity
import com.dalsavan.common.framework.BaseUIPresenter
import com.dalsavan.common.hide
import com.dalsavan.common.show
import com.dalsavan.social.R
import com.evlato.event.Analytics
import databinding.ActivityNewProfileBinding
import views.ViewFinder

class FirstFillProfileActivity : BaseActivity<RegistPresenter, ReigistView>(),
    ReigistView {

    /**
     * Set only by createBinding; it stays null if that throws, so all view access below goes
     * through safe calls.
     */
    var binding: ActivityNewProfileBinding? = null
    /**
     * Index of the page switchPage last moved to; onBackPressed and onBindResult read it.
     */
    var currentPage: Int = 0 //当前页面下标
    private var unionConfirmDialog: UnionConfirmDialog? = null
    private var nextText = binding?.btnNext?.text
    /**
     * Millisecond timestamp of the last tracked page entry, set by trackPageEnter and read by
     * trackPageLeave to compute the page duration.
     */
    private var startTime:Long = 0
    /**
     * Read from the "isShowPhone" extra in initView; together with a missing phone number and area
     * code it decides whether an extra phone page leads the flow.
     */
    var showPhone:Boolean = false


    companion object {
    }

    /**
     * Page list shared with the adapter and with NoInvitationCodeCallback, which appends to it;
     * several presenter callbacks cast index 0 to RegistStepFragment whichever step type it is.
     */
    val fragments = arrayListOf<Fragment>()


    override fun initBinding(layoutInflater: LayoutInflater): ViewBinding? {
        val view = layoutInflater.inflate(R.layout.activity_new_profile, null, false)
        // id always holds the ID of the view being looked up, so when a lookup fails the chain
        // falls through carrying that ID.
        var id = R.id.btn_back
        val btnBack = ViewFinder.findChildViewById(R.id.btn_back, view) as ImageView?
        if (btnBack != null) {
            id = R.id.btn_next
            val btnNext = ViewFinder.findChildViewById(R.id.btn_next, view) as AnimationButton?
            if (btnNext != null) {
                id = R.id.ll_next
                val llNext = ViewFinder.findChildViewById(R.id.ll_next, view) as LinearLayout?
                if (llNext != null) {
                    id = R.id.rl_step
                    if ((ViewFinder.findChildViewById(R.id.rl_step, view) as RelativeLayout?) != null) {
                        id = R.id.rl_title
                        if ((ViewFinder.findChildViewById(R.id.rl_title, view) as RelativeLayout?) != null) {
                            id = R.id.skip_btn
                            val skipBtn = ViewFinder.findChildViewById(R.id.skip_btn, view) as TextView?
                            if (skipBtn != null) {
                                id = R.id.stepView
                                val stepView = ViewFinder.findChildViewById(R.id.stepView, view) as StepView?
                                if (stepView != null) {
                                    id = com.dalsavan.common.R.id.title
                                    val title = ViewFinder.findChildViewById(com.dalsavan.common.R.id.title, view) as TextView?
                                    if (title != null) {
                                        id = R.id.viewPager2
                                        val viewPager2 = ViewFinder.findChildViewById(R.id.viewPager2, view) as ViewPager2?
                                        if (viewPager2 != null) {
                                            // Reached only when every required view was found.
                                            binding = ActivityNewProfileBinding(view as ConstraintLayout, btnBack, btnNext, llNext,
                                                skipBtn, stepView, title, viewPager2, 3)
                                            return binding!!
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if skip_btn is absent, id was last set to R.id.skip_btn, so the exception names
        // that resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    fun onNoData() {
    }

    override fun initView() {
        // Records entry to page 0 and hides the back button before any page exists.
        trackPageEnter(currentPage)

        showPhone = this.intent.getBooleanExtra("isShowPhone", false)
        val phoneNum = this.intent.getStringExtra("phoneNum")
        val areaCode = this.intent.getStringExtra("areaCode")

        Log.d("TAG", "initView: isShowPhone:${showPhone},phoneNum:${phoneNum},areaCode:${areaCode}")
        // The step-5 page is added only when the phone step is requested and both phone number and
        // area code are null or empty, which makes it the first page; otherwise the flow starts
        // with three pages.
        if (showPhone && phoneNum.isNullOrEmpty() && areaCode.isNullOrEmpty()) {
            fragments.add(RegistStepFragment.newInstance(5))
        }
        fragments.add(RegistStepFragment.newInstance(1))
        fragments.add(RegistStepFragment.newInstance(2))
        fragments.add(RegistStepFragment.newInstance(3))
        // Without an invitation code, a step-4 page is appended to fragments; with one, the
        // presenter is asked to bind it.
        PermissionHelper.request(NoInvitationCodeCallback(this), InvitationCodeCallback(this))
        // Starts the indicator at step 1 of the pages known at this point.
        binding?.stepView?.setStep(fragments.size.toFloat(), 1)

        // 绑定适配器
        val vpAdapter = FragmentListAdapter(this@FirstFillProfileActivity, *fragments.toTypedArray())
        binding?.viewPager2?.adapter = vpAdapter

        // With swiping off, the page changes only through switchPage.
        binding?.viewPager2?.isUserInputEnabled = false
        binding?.viewPager2?.setCurrentItem(0)
        // 预加载全部页面
        binding?.viewPager2?.offscreenPageLimit = fragments.size
    }

    override fun onUnionLogin(unionData: UnionData?) {
        // The dialog and its listener are created once and reused; each later call only replaces
        // the data and shows it again.
        if (unionConfirmDialog == null){
            unionConfirmDialog = UnionConfirmDialog()
            unionConfirmDialog?.listener = UnionDialogListener(this)
        }
        unionConfirmDialog?.setUnionData(unionData)
        unionConfirmDialog?.showDialog(this, null)
    }

    override fun addListener() {
        binding?.btnBack?.setOnClickListener(ProfileNavClickListener(this,1))
        binding?.skipBtn?.setOnClickListener(ProfileNavClickListener(this,2))
        binding?.btnNext?.setOnClickListener(ProfileNavClickListener(this,0))
        binding?.viewPager2?.registerOnPageChangeCallback(IgnorePageSelectCallback())
    }

    override fun createPresenter(): BaseUIPresenter<ReigistView>? = initPresenter(RegistPresenter::class.java)

    override fun initData() {}

    private val noUnionDialog by lazy { NoUnionDialog() }

    /**
     *Description  跳转下一个页面处理
     */
    fun switchPage(currentIndex: Int) {
        // Keeps currentPage, pager, title and step indicator in step. Example with three pages:
        // index 2 equals size - 1, so progress becomes 3 of 3 and the next button reads completed.
        // Index 1 shows 2 of 3 with a white bar behind the next button, and index 0 shows 1 of 3
        // with a transparent bar.
        trackPageEnter(currentIndex)
        currentPage = currentIndex
        binding?.viewPager2?.currentItem = currentIndex
        binding?.title?.text = getString(R.string.str_user_info)
        if (currentIndex == fragments.size - 1) {
            binding?.stepView?.setStep(fragments.size.toFloat(), fragments.size)
            if (nextText == null) nextText = binding?.btnNext?.text
            binding?.btnNext?.text = getString(R.string.str_completed)
        } else if (currentIndex == 0) {
            binding?.stepView?.setStep(fragments.size.toFloat(), currentIndex + 1)
            binding?.llNext?.setBackgroundResource(R.color.translate)
            nextText?.let { binding?.btnNext?.text = it }
        } else {
            binding?.stepView?.setStep(fragments.size.toFloat(), currentIndex + 1)
            binding?.llNext?.setBackgroundResource(com.dalsavan.common.R.color.white)
            nextText?.let { binding?.btnNext?.text = it }
        }
        Log.e("TAG", "switchFragment:currentIndex:${currentIndex},fragment.size:${fragments.size} ")
        // An index past the last page returns here after the UI updates, so the cast below never
        // reads outside fragments.
        if (currentIndex >= fragments.size)
            return
        // 更新下一步下进入后状态
        (fragments[currentIndex] as RegistStepFragment).updateNextButtonState()
    }

    fun showNoUnionDialog() {
        // The lazily created dialog is reused, but its listener is replaced on every show.
        noUnionDialog.listener = NoUnionDialogListener(this)
        noUnionDialog.showDialog(this, null)
    }

    /**
     * 填写注册资料成功后的处理
     */
    override fun showChooseAvatar() {
        ToastUtil.showRes(R.string.str_success)
        // Sends the leave event for index 3, then clears the first page's error tip before
        // closing.
        trackPageLeave(3)
        val fragment = fragments[0] as RegistStepFragment
        fragment.setTipVisible(false)
        finish()
    }

    fun trackRegisterStart() {
        Analytics.trackEvent("register_start")
    }

    override fun onBackPressed() {
        // Only page 0 logs its leave and finishes the activity; on any other page nothing happens
        // here and super.onBackPressed is not called.
        when (currentPage) {
            // 关闭当前 Activity
            0 -> {
                trackPageLeave(0)
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results with request code -1 are passed on, to every page in fragments; other codes
        // stop after the base class handling.
        when (requestCode) {
            -1 -> {
                fragments.forEach { fragment ->
                    fragment.onActivityResult(requestCode, resultCode, data)
                }
            }

            else -> {}
        }
    }

    override fun setLoading(isLoading: Boolean) {
        if (isLoading)
            showLoadingDialog()
        else hideLoading()
    }


    override fun showToast(m: String?) {
        ToastUtil.show(m)
        val fragment = fragments[0] as RegistStepFragment
        fragment.setTipVisible(true)
    }

    /**
     * 设置下一步按钮状态
     */
    override fun setAgreeChecked(isEnabled: Boolean) {
        binding?.btnNext?.run {
            this@run.isEnabled = isEnabled
            // A disabled button stays visible but faded to 30% opacity.
            alpha = if (isEnabled) 1.0f else 0.3f
        }
    }

    override fun showLabels(list: List<PhoneAreaCode>) {
        // The first entry becomes the default selection, so the list must not be empty; the whole
        // list is also stored on the first page, and its area-code label is filled if the
        // phone-step binding exists.
        val fragment = fragments[0] as RegistStepFragment
        fragment.selectedAreaCode = list[0]
        fragment.mediaList = list
        fragment.phoneStepBinding?.tvAreaCode?.text = fragment.selectedAreaCode?.area_code
    }

    fun trackPageEnter(currentIndex: Int) {
        // Indices 0 to 3 each log their own event, reset startTime and toggle the back button,
        // which is hidden only on page 0; any other index leaves startTime and the button
        // unchanged.
        if (currentIndex == 0) {
            Analytics.trackEvent("apply_page_1")
            LogUtils.log("apply_page_1")
            startTime = System.currentTimeMillis()
            binding?.btnBack?.hide()
        } else if (currentIndex == 1) {
            Analytics.trackEvent("apply_page_2")
            LogUtils.log("apply_page_2")
            startTime = System.currentTimeMillis()
            binding?.btnBack?.show()
        } else if (currentIndex == 2) {
            Analytics.trackEvent("apply_page_3")
            LogUtils.log("apply_page_3")
            startTime = System.currentTimeMillis()
            binding?.btnBack?.show()
        } else if (currentIndex == 3) {
            Analytics.trackEvent("apply_page_4")
            LogUtils.log("apply_page_4")
            startTime = System.currentTimeMillis()
            binding?.btnBack?.show()
        }
    }

    fun trackPageLeave(currentIndex: Int) {
        val endTime = System.currentTimeMillis()
        // Integer division truncates to whole seconds: 12,800 ms gives 12.
        val diff = (endTime - startTime) / 1000
        if (currentIndex == 0) {
            LogUtils.log("left_apply_page_1~~$diff")
            Analytics.trackEventWithParams("left_apply_page_1", linkedMapOf<String, Any>("duration" to diff))
        } else if (currentIndex == 1) {
            LogUtils.log("left_apply_page_2~~$diff")
            Analytics.trackEventWithParams("left_apply_page_2", linkedMapOf<String, Any>("duration" to diff))
        } else if (currentIndex == 2) {
            LogUtils.log("left_apply_page_3~~$diff")
            Analytics.trackEventWithParams("left_apply_page_3", linkedMapOf<String, Any>("duration" to diff))
        } else if (currentIndex == 3) {
            LogUtils.log("left_apply_page_4~~$diff")
            Analytics.trackEventWithParams("left_apply_page_4", linkedMapOf<String, Any>("duration" to diff))
        }
    }

    override fun showConfirmDialog(log: String?, status: Boolean) {
        // A successful bind advances to the next page; a failure stays on the current page and
        // shows the presenter's message.
        if (status) {
            ToastUtil.show(getString(R.string.str_binding_successful))
            switchPage(currentPage + 1)
        } else {
            ToastUtil.show(log)
        }
    }

    override fun showTipDialog(log: String?, status: Boolean) {
        if (status){
            ToastUtil.show("send success")
        }else{
            ToastUtil.show(log)
        }
    }

    override fun onRegisterFailed() {
        // Re-evaluates the first page's next-button state and hides its error tip.
        val fragment = fragments[0] as RegistStepFragment
        fragment.updateNextButtonState()
        fragment.setTipVisible(false)
    }

    override fun hideLoading() {
        dismissLoadingDialog()
    }

    /**
     * The union confirm dialog closes once the profile update it started has succeeded.
     */
    override fun dismissDialog() {
        unionConfirmDialog?.dismissDialog()
    }
}
