/*
 * Shows two work-mode switches, one for running in the background and one for match calls.
 * initBinding finds the required views and fills viewBinding and titleBinding, which initView,
 * initData, onEvent and onResume all use. initView wires the clicks and switch listeners and
 * registers for events. initData requests match-call info and observes the presenter's live data.
 * onResume brings the background switch in line with the real permission. The background choice is
 * kept under "app_run_background" in StatusFileStore and reported through the presenter, while the
 * match switch follows live data and event 5655.
 */
package com.dalsavan.app.ui.mine

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.ui.binding.LayoutBindings
import com.dalsavan.app.presenter.WorkModePresenter
import com.dalsavan.app.ui.view.Switcher
import com.dalsavan.common.DangerPermission
import com.dalsavan.common.eventbus.Event
import com.dalsavan.common.eventbus.EventBus
import com.dalsavan.common.eventbus.EventBusListener
import com.dalsavan.common.framework.BaseActivity
import com.dalsavan.common.framework.BaseUIPresenter
import com.dalsavan.common.framework.IBaseView
import com.dalsavan.social.R
import com.hjq.shape.layout.ShapeConstraintLayout
import app.store.StatusFileStore
import app.store.ConfigStore
import titlebar.TitleCommonBarBinding
import views.ViewFinder

class WorkModeSettingActivity : BaseActivity<WorkModePresenter, IBaseView>(), EventBusListener {
    lateinit var viewBinding: LayoutBindings
    lateinit var titleBinding: TitleCommonBarBinding
    /**
     * When true, the next onResume stores and shows the live permission instead of the stored
     * flag; onResume clears it again at its end.
     */
    var needsRefresh = false

    override fun addListener() {
    }

    override fun createPresenter(): BaseUIPresenter<*>? = initPresenter(WorkModePresenter::class.java)

    override fun initData() {
        // Requested before the observers below are attached; LiveData still hands the latest value
        // to an observer added afterwards.
        mPresenter?.matchCallExtraInfo()
        // The match switch (tertiaryView) follows the server's answer, so a failed toggle turns it
        // back.
        mPresenter?.matchCallLiveData?.observeForever {
            viewBinding.run {
                (tertiaryView as Switcher).isChecked = it
                if (!it && (tertiaryView as Switcher).isChecked) {
                    (tertiaryView as Switcher).isChecked = false
                }
            }
        }

        // count and desc go to tv_match_count/tv_match_desc (WorkModeCallInfoLambda).
        mPresenter?.matchCallInfoLiveData?.observe(this, androidx.lifecycle.Observer(WorkModeCallInfoLambda(this)))
    }

    /**
     * Inflates the layout and checks the required children one after another. The first missing
     * child ends the chain, and its id is the one named in the thrown exception. For example, if
     * switch_match is absent, id holds switch_match when the throw is reached.
     */
    override fun initBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.activity_working_mode, null, false)
        // id of the view that is looked up next, reported if it is missing
        var id = R.id.scl_switch
        // scl_switch and tv_match_call are only checked for presence and are not kept in the
        // binding.
        if ((ViewFinder.findChildById(R.id.scl_switch, view) as ShapeConstraintLayout?) != null) {
            id = R.id.switch_background
            val switchBackground = ViewFinder.findChildById(R.id.switch_background, view) as Switcher?
            if (switchBackground != null) {
                id = R.id.switch_match
                val switchMatch = ViewFinder.findChildById(R.id.switch_match, view) as Switcher?
                if (switchMatch != null) {
                    id = R.id.tv_background
                    val tvBackground = ViewFinder.findChildById(R.id.tv_background, view) as TextView?
                    if (tvBackground != null) {
                        id = R.id.tv_match_call
                        if ((ViewFinder.findChildById(R.id.tv_match_call, view) as TextView?) != null) {
                            id = R.id.tv_match_count
                            val tvMatchCount = ViewFinder.findChildById(R.id.tv_match_count, view) as TextView?
                            if (tvMatchCount != null) {
                                id = R.id.tv_match_desc
                                val tvMatchDesc = ViewFinder.findChildById(R.id.tv_match_desc, view) as TextView?
                                if (tvMatchDesc != null) {
                                    // The root must be a LinearLayout; any other root type throws
                                    // ClassCastException here instead of the exception below.
                                    val layout = view as LinearLayout
                                    viewBinding = LayoutBindings(
                                        layout,
                                        switchBackground,
                                        switchMatch,
                                        tvBackground,
                                        tvMatchCount,
                                        tvMatchDesc,
                                        7
                                    )
                                    titleBinding = TitleCommonBarBinding.bind(layout)
                                    // Only this path returns; every missing view falls through to
                                    // the throw.
                                    return viewBinding
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the last recorded id into its full resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initView() {
        // Registered here so that onEvent receives the 5655 events that drive the match switch.
        EventBus.instance.register(this)

        (titleBinding.thirdView as TextView).text = getString(R.string.work_mode_setting)
        // The first title-bar view acts as the back button and closes the screen.
        titleBinding.firstView.setOnClickListener {
            finish()
        }

        viewBinding.also {
            (it.secondaryView as Switcher).setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    // A user check is undone first. The final state comes from canRunInBackground,
                    // and true is stored and reported only if the switch ends checked.
                    (it.secondaryView as Switcher).isChecked = false
                    (it.secondaryView as Switcher).isChecked = DangerPermission.canRunInBackground(this)
                    if ((it.secondaryView as Switcher).isChecked) {
                        StatusFileStore.instance.put(true, "app_run_background")
                        mPresenter?.reportBackgroundWorkMode(true)
                    }
                } else {
                    // Unchecking stores false and reports false without any permission check.
                    StatusFileStore.instance.put(false, "app_run_background")
                    mPresenter?.reportBackgroundWorkMode(false)
                }
            }
            // Opens the page stored under "call_create_full" in ConfigStore.
            it.senaryView.setOnClickListener {
                WebStaticActivity.launcher.launch(
                    this,
                    ConfigStore.getInstance().getString("call_create_full"),
                    ""
                )
            }
            (it.tertiaryView as Switcher).setOnCheckedChangeListener(WorkModeSwitchListener(this, 1))
        }
    }

    override fun onEvent(event: Event) {
        when (event.eventId) {
            // Event 5655 must carry a Boolean; the value is cast without a check, so any other
            // type throws.
            5655 -> {
                (event.eventValue as Boolean).also {
                    // The switch is written only when its state differs from the event's value.
                    if ((viewBinding.tertiaryView as Switcher).isChecked != it) {
                        (viewBinding.tertiaryView as Switcher).isChecked = it
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The value stored under the key; false when it was never stored.
        val requestPerm = StatusFileStore.instance.getBoolean("app_run_background")
        // Read on every resume, so permission changes made while the screen was away are picked
        // up.
        val hasPerm = DangerPermission.canRunInBackground(this)

        // With needsRefresh set, the live permission overwrites both the stored flag and the
        // switch. For example, a granted permission stores true, checks the switch and sends one
        // report of true.
        if (needsRefresh) {
            StatusFileStore.instance.put(hasPerm, "app_run_background")
            (viewBinding.secondaryView as Switcher).isChecked = hasPerm
            // The true report goes out only while the store has no "reported_background_work_mode"
            // key.
            if (hasPerm && !StatusFileStore.instance.containsKey("reported_background_work_mode")) {
                mPresenter?.reportBackgroundWorkMode(true)
            }
        } else {
            if (hasPerm) {
                // With permission, the switch shows the stored flag.
                (viewBinding.secondaryView as Switcher).isChecked = requestPerm
            } else {
                // Without permission the stored flag is forced to false whatever it held, so a
                // stored true with a revoked permission becomes false and the switch unchecks.
                StatusFileStore.instance.put(false, "app_run_background")
                (viewBinding.secondaryView as Switcher).isChecked = false
            }
        }

        // Cleared on every resume, so the refresh path runs at most once each time needsRefresh is
        // set.
        needsRefresh = false
    }

    companion object
}
