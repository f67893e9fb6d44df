/*
 * Shows the user's level board. It builds its view binding by hand, logs the entry, then asks
 * LevelPresenter for level data for a date range. The presenter answers through showLevelInfo,
 * which fills in the level image, reward list, call statistics, announcement and refresh
 * countdown, and places the "you" tag on the level chart. viewBinding must be assigned in
 * inflateViewBinding before initViews or showLevelInfo run. refreshDisposable holds the running
 * countdown, and every new request in requestLevelInfo disposes it.
 */
package com.dalsavan.app.ui.mine.level

import app.tasks.StringUtils
import databinding.ActivityLevelBinding
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.level.LevelNoticeClickListener as ActionListener
import app.ui.level.CallDataAdapter
import app.ui.level.LevelClickListener as ClickListener
import com.dalsavan.app.entity.call.CallLevelInfo
import com.dalsavan.app.model.WorkModel
import com.dalsavan.app.presenter.LevelPresenter
import com.dalsavan.app.ui.dialog.ExplainSingleButtonDialog
import com.dalsavan.app.ui.view.DividerItemDecoration
import com.dalsavan.app.util.HtmlUtils
import com.dalsavan.common.RxSchedulers
import com.dalsavan.common.TimeUtils
import com.dalsavan.common.UIUtils
import com.dalsavan.common.framework.BaseActivity
import com.dalsavan.common.framework.BaseModel
import com.dalsavan.common.hide
import com.dalsavan.common.show
import com.dalsavan.imageloader.RoundedImageView
import com.dalsavan.social.R
import com.gyf.immersionbar.ImmersionBar
import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.shape.layout.ShapeLinearLayout
import com.evlato.event.Analytics
import app.ui.decoration.DividerDecoration
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.Locale
import java.util.concurrent.TimeUnit
import app.ui.adapter.LevelRewardAdapter
import rx.TickConsumer
import titlebar.TitleCommonBarBinding
import views.ViewFinder

class LevelActivity : BaseActivity<LevelPresenter, ILevelView>(), ILevelView {

    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * Assigned only inside inflateViewBinding; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: ActivityLevelBinding
    /**
     * Bound from the same root as viewBinding, so the title and back views are part of the
     * inflated activity layout; it stays null if binding fails.
     */
    private var titleBarBinding: TitleCommonBarBinding? = null

    /**
     * Countdown subscription from the latest showLevelInfo call; it is disposed before each new
     * request and when refreshTime is not positive.
     */
    var refreshDisposable: Disposable? = null
    private val rewardAdapter by lazy { LevelRewardAdapter(this) }
    private val privateCallAdapter by lazy { CallDataAdapter(this) }
    private val matchCallAdapter by lazy { CallDataAdapter(this) }
    /**
     * Created lazily with the activity lifecycle, which is passed again to BaseModel.request in
     * initData.
     */
    private val workModel by lazy { WorkModel(lifecycle) }

    override fun createPresenter(): LevelPresenter {
        return initPresenter(LevelPresenter::class.java)
    }

    /**
     * Called by BaseActivity to build the content view before initData and initViews use
     * viewBinding.
     */
    override fun initBinding(inflater: LayoutInflater): ViewBinding {
        // Inflated with no parent and attachToRoot false, so the caller decides where the returned
        // root is attached.
        val view = inflater.inflate(R.layout.activity_level, null, false)
        // Tracks the id of the view being looked up, reported if it is missing
        var missingId = R.id.iv_first_line
        // The do/while(false) block runs once. Any failed lookup breaks out to the throw below,
        // and missingId still holds the id of the view that was not found. Some views are looked
        // up only to check that they exist and are not passed to the binding.
        bind@ do {
            if ((ViewFinder.findChildViewById(R.id.iv_first_line, view) as ImageView?) == null) break@bind
            missingId = R.id.iv_level
            val ivLevel = ViewFinder.findChildViewById(R.id.iv_level, view) as RoundedImageView? ?: break@bind
            missingId = R.id.iv_level_chart
            val ivLevelChart =
                ViewFinder.findChildViewById(R.id.iv_level_chart, view) as RoundedImageView? ?: break@bind
            missingId = R.id.iv_you_level_tag
            val ivYouLevelTag =
                ViewFinder.findChildViewById(R.id.iv_you_level_tag, view) as ImageView? ?: break@bind
            missingId = R.id.line_hor
            val lineHor = ViewFinder.findChildViewById<android.view.View>(R.id.line_hor, view) ?: break@bind
            missingId = R.id.line_ver
            val lineVer = ViewFinder.findChildViewById<android.view.View>(R.id.line_ver, view) ?: break@bind
            missingId = R.id.recycler_view
            val recyclerView =
                ViewFinder.findChildViewById(R.id.recycler_view, view) as RecyclerView? ?: break@bind
            missingId = R.id.rv_match_call
            val rvMatchCall =
                ViewFinder.findChildViewById(R.id.rv_match_call, view) as RecyclerView? ?: break@bind
            missingId = R.id.rv_private_call
            val rvPrivateCall =
                ViewFinder.findChildViewById(R.id.rv_private_call, view) as RecyclerView? ?: break@bind
            missingId = R.id.scl_call_data
            if ((ViewFinder.findChildViewById(R.id.scl_call_data, view) as ShapeConstraintLayout?) == null) break@bind
            missingId = R.id.scl_first
            val sclFirst =
                ViewFinder.findChildViewById(R.id.scl_first, view) as ShapeConstraintLayout? ?: break@bind
            missingId = R.id.sll_announcement
            val sllAnnouncement =
                ViewFinder.findChildViewById(R.id.sll_announcement, view) as ShapeLinearLayout? ?: break@bind
            missingId = R.id.tv_announcement_content
            val tvAnnouncementContent =
                ViewFinder.findChildViewById(R.id.tv_announcement_content, view) as TextView? ?: break@bind
            missingId = R.id.tv_announcement_title
            val tvAnnouncementTitle =
                ViewFinder.findChildViewById(R.id.tv_announcement_title, view) as TextView? ?: break@bind
            missingId = R.id.tv_average_call_data
            val tvAverageCallData =
                ViewFinder.findChildViewById(R.id.tv_average_call_data, view) as TextView? ?: break@bind
            missingId = R.id.tv_average_call_duration
            val tvAverageCallDuration =
                ViewFinder.findChildViewById(R.id.tv_average_call_duration, view) as TextView? ?: break@bind
            missingId = R.id.tv_call_duration_rule
            val tvCallDurationRule =
                ViewFinder.findChildViewById(R.id.tv_call_duration_rule, view) as TextView? ?: break@bind
            missingId = R.id.tv_date
            val tvDate = ViewFinder.findChildViewById(R.id.tv_date, view) as TextView? ?: break@bind
            missingId = R.id.tv_income_data
            val tvIncomeData =
                ViewFinder.findChildViewById(R.id.tv_income_data, view) as TextView? ?: break@bind
            missingId = R.id.tv_level_reward
            if ((ViewFinder.findChildViewById(R.id.tv_level_reward, view) as TextView?) == null) break@bind
            missingId = R.id.tv_level_reward_data
            val tvLevelRewardData =
                ViewFinder.findChildViewById(R.id.tv_level_reward_data, view) as TextView? ?: break@bind
            missingId = R.id.tv_level_reward_rule
            val tvLevelRewardRule =
                ViewFinder.findChildViewById(R.id.tv_level_reward_rule, view) as TextView? ?: break@bind
            missingId = R.id.tv_refresh_time
            val tvRefreshTime = ViewFinder.findChildViewById(R.id.tv_refresh_time, view) as TextView? ?: break@bind
            missingId = R.id.tv_total_call
            val tvTotalCall = ViewFinder.findChildViewById(R.id.tv_total_call, view) as TextView? ?: break@bind
            missingId = R.id.tv_total_call_data
            val tvTotalCallData =
                ViewFinder.findChildViewById(R.id.tv_total_call_data, view) as TextView? ?: break@bind
            missingId = R.id.tv_work_duration
            if ((ViewFinder.findChildViewById(R.id.tv_work_duration, view) as TextView?) == null) break@bind
            missingId = R.id.tv_work_duration_today_data
            val tvWorkDurationTodayData =
                ViewFinder.findChildViewById(R.id.tv_work_duration_today_data, view) as TextView? ?: break@bind
            missingId = R.id.tv_your_level
            if ((ViewFinder.findChildViewById(R.id.tv_your_level, view) as TextView?) == null) break@bind
            // The layout root must be a LinearLayout; any other root type fails this cast with
            // ClassCastException.
            val root = view as LinearLayout
            viewBinding = ActivityLevelBinding(
                root, ivLevel, ivLevelChart, ivYouLevelTag,
                lineHor, lineVer, recyclerView, rvMatchCall, rvPrivateCall,
                sclFirst, sllAnnouncement, tvAnnouncementContent, tvAnnouncementTitle, tvAverageCallData,
                tvAverageCallDuration, tvCallDurationRule, tvDate, tvIncomeData, tvLevelRewardData,
                tvLevelRewardRule, tvRefreshTime, tvTotalCall, tvTotalCallData, tvWorkDurationTodayData
            )
            titleBarBinding = TitleCommonBarBinding.bind(root)
            // Returning here skips the throw, which is reached only through a break.
            return viewBinding
        } while (false)
        // getResourceName turns the numeric id into its resource name, so the message shows which
        // view the layout lacks.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun initData() {
        // Sets a white status bar before the rest of the setup runs.
        ImmersionBar.with(this).statusBarColor(com.dalsavan.common.R.color.white).init()
        // A missing "source" extra is reported as "unknown", so the event always carries a source
        // value.
        val source = intent.getStringExtra("source") ?: "unknown"
        Analytics.onEvent(
            "enter_level_board", hashMapOf("source" to source)
        )
        val service = workModel.service
        // If getWorkService returns null, null is passed on as the request.
        BaseModel.request(service?.reportTask(1, 5), workModel.lifecycle, null)
        (titleBarBinding?.thirdView as TextView?)?.text = getString(R.string.my_level)
        // The back view is cast to ImageView and given ClickListener code 0. Nothing is wired when
        // titleBarBinding is null.
        titleBarBinding?.let { (it.firstView as ImageView).setOnClickListener(ClickListener(this, 0)) }
    }

    override fun initView() {
        // imageAlpha runs from 0 to 255, so 120 draws the tag at a little under half opacity.
        viewBinding.ivYouLevelTag.imageAlpha = 120
        viewBinding.sclFirst.requestFocus()
        viewBinding.sclFirst.isFocusable = true
        viewBinding.sclFirst.isFocusableInTouchMode = true
        // Nested scrolling is turned off so the reward list does not take scroll gestures from the
        // screen around it.
        with(viewBinding.recyclerView) {
            isNestedScrollingEnabled = false
            adapter = rewardAdapter
            addItemDecoration(DividerDecoration(this@LevelActivity))
        }
        // The private and match call lists use the same divider drawable and padding, and each
        // adapter gets its own item listener.
        with(viewBinding.rvPrivateCall) {
            adapter = privateCallAdapter
            addItemDecoration(
                DividerItemDecoration(
                    this@LevelActivity,
                    R.drawable.divider_line,
                    R.dimen.divider_horizontal_padding
                )
            )
        }
        privateCallAdapter.onRuleClick = RuleDialogCallback(this)
        with(viewBinding.rvMatchCall) {
            adapter = matchCallAdapter
            addItemDecoration(
                DividerItemDecoration(
                    this@LevelActivity,
                    R.drawable.divider_line,
                    R.dimen.divider_horizontal_padding
                )
            )
        }
        matchCallAdapter.onRuleClick = LevelRuleCallback(this)
        // Tapping the date label goes through ClickListener code 3.
        viewBinding.tvDate.setOnClickListener(ClickListener(this, 3))
        // Both dates are built from the same current time, so the first load covers today only.
        // The dates are formatted with Locale.ENGLISH as yyyy/MM/dd.
        val locale = Locale.ENGLISH
        requestLevelInfo(
            TimeUtils.formatDate(System.currentTimeMillis(), "yyyy/MM/dd", locale),
            TimeUtils.formatDate(System.currentTimeMillis(), "yyyy/MM/dd", locale)
        )
    }

    /**
     * Used for the first load and for later date choices; the presenter replies through
     * showLevelInfo.
     */
    fun requestLevelInfo(startDate: String, endDate: String) {
        // Stops the previous countdown so an old tick sequence cannot keep running while new data
        // is loading.
        refreshDisposable?.dispose()
        // The date label is updated before the response arrives, e.g. "2020/01/01 - 2020/01/07".
        viewBinding.tvDate.text = StringUtils.join(startDate, " - ", endDate)
        showLoadingDialog()
        // If mPresenter is null, nothing is requested.
        val presenter = mPresenter ?: return
        presenter.getCallLevelInfo(startDate, endDate)
    }

    /**
     * The loading dialog is dismissed first, so a null result still clears it before returning.
     */
    override fun showLevelInfo(info: CallLevelInfo?) {
        dismissLoadingDialog()
        if (info == null) {
            return
        }
        viewBinding.ivLevel.setImageURI(info.levelImg)
        // A null chatPrice is shown as "0".
        viewBinding.tvLevelRewardData.text = (info.chatPrice ?: 0).toString()
        // withSuffix appends an HTML " >> " marker in #333333, which fromHtml renders as styled
        // text after the duration.
        viewBinding.tvTotalCallData.text = HtmlUtils.fromHtml(
            StringUtils.withSuffix(info.totalCallDuration, "<font color='#333333'> >> </font>")
        )
        viewBinding.tvAverageCallData.text = HtmlUtils.fromHtml(
            StringUtils.withSuffix(info.averageCallDuration, "<font color='#333333'> >> </font>")
        )
        viewBinding.tvCallDurationRule.text = info.averageCallDurationRule.toString()
        viewBinding.tvLevelRewardRule.text = info.levelRewardRule.toString()
        // With a null announcement the panel keeps whatever visibility it had before; otherwise
        // the show flag decides.
        info.announcement?.apply {
            if (show) {
                viewBinding.sllAnnouncement.show()
                viewBinding.tvAnnouncementTitle.text = title
                viewBinding.tvAnnouncementContent.text = content
            } else {
                viewBinding.sllAnnouncement.hide()
            }
        }
        val refreshTime = info.refreshTime
        // A refreshTime of zero or less means no countdown, so any running one is stopped.
        if (refreshTime <= 0L) {
            refreshDisposable?.dispose()
        } else {
            // Ticks once per second until the refresh time is reached
            val observable = Observable.intervalRange(1L, refreshTime, 1L, 1L, TimeUnit.SECONDS)
                .compose(rxLifeCycle.bindToLifecycle())
            // The result is kept in refreshDisposable so requestLevelInfo and the branch above can
            // cancel it.
            refreshDisposable = RxSchedulers.applySchedulers(observable)
                .subscribe(TickConsumer(2, RefreshTimeCallback(refreshTime, this)))
        }
        val levelChartLocation = info.levelChartLocation
        // Chart padding in dp is converted to pixels. Destructuring reads the array in order, so
        // the values are left 34, bottom 33, right 18 and top 44.
        val (paddingLeft1, paddingBottom1, paddingRight1, paddingTop1) = intArrayOf(
            UIUtils.dp2pxInt(this, 34),
            UIUtils.dp2pxInt(this, 33),
            UIUtils.dp2pxInt(this, 18),
            UIUtils.dp2pxInt(this, 44)
        )
        val totalWidthPadding = paddingLeft1 + paddingRight1
        val totalHeightPadding = paddingBottom1 + paddingTop1
        // Uses the chart's layout-param size rather than its measured size, so the math depends on
        // the size declared in the layout.
        val layoutWidth = viewBinding.ivLevelChart.layoutParams.width
        val layoutHeight = viewBinding.ivLevelChart.layoutParams.height
        viewBinding.ivLevelChart.setImageURI(levelChartLocation.chartImg)
        val chartTotalLocation = levelChartLocation.chartTotalLocation
        val chartLocation = levelChartLocation.chartLocation
        val realChartWidth = layoutWidth - totalWidthPadding
        // The usable chart area is the declared size minus padding. For example, at 1 px per dp, a
        // 300 x 200 chart leaves 248 x 123.
        val realChartHeight = layoutHeight - totalHeightPadding
        // Size of one chart cell; the level tag is moved onto the cell of the current level
        val rowPartX = realChartWidth / chartTotalLocation[0]
        // chartTotalLocation holds the number of cells across and down. A zero entry would make
        // this division fail.
        val rowPartY = realChartHeight / chartTotalLocation[1]
        // Moves the tag to the column in chartLocation[0], backed up half a cell, with half the
        // left padding added. Example with 248 wide, 4 columns and column 2: cell width 62, so 124
        // + 17 - 31 = 110 px.
        val translationX = (chartLocation[0] * rowPartX).toFloat() + paddingLeft1 / 2 - rowPartX / 2
        viewBinding.ivYouLevelTag.translationX = translationX
        // The upward shift grows with the row in chartLocation[1] and with the top padding, and is
        // offset by two thirds of a cell. Example with 123 high, 3 rows and row 1: cell height 41,
        // so 27.33 - 41 - 44 ≈ -57.7 px.
        val translationY = (rowPartY.toFloat() / 1.5 +
                (-(chartLocation[1] * rowPartY).toFloat() - paddingTop1.toFloat())).toFloat()
        viewBinding.ivYouLevelTag.translationY = translationY
        // selectedLevel is assigned before setData, so it is already in place when the new rows
        // are handed over.
        rewardAdapter.selectedLevel = info.level
        rewardAdapter.setData(info.allLevelReward)
        privateCallAdapter.setData(info.dataView.privateCallData)
        matchCallAdapter.setData(info.dataView.matchCallData)
        viewBinding.tvIncomeData.text = info.dataView.income.toString()
        viewBinding.tvWorkDurationTodayData.text = info.dataView.workTime.toString()
        // These listeners are replaced on every response, so each one carries the latest info with
        // action codes 0 and 1.
        viewBinding.tvTotalCall.setOnClickListener(ActionListener(this, info, 0))
        viewBinding.tvAverageCallDuration.setOnClickListener(ActionListener(this, info, 1))
    }

    override fun addListener() {
        // The two statistics values open ClickListener codes 1 and 2; the labels next to them are
        // wired in showLevelInfo instead.
        viewBinding.tvTotalCallData.setOnClickListener(ClickListener(this, 1))
        viewBinding.tvAverageCallData.setOnClickListener(ClickListener(this, 2))
    }

    fun showInfoDialog(title: String, content: String) {
        val dialog = ExplainSingleButtonDialog()
        // The builder only holds the title and message; the values are copied straight onto the
        // dialog, and its tip is set to an empty string.
        val builder = ExplainSingleButtonDialog.Args()
        builder.title = title
        builder.content = content
        dialog.title = builder.title
        dialog.content = builder.content
        dialog.confirmText = ""
        dialog.showDialog(this, null)
    }
}
