package com.dalsavan.app.ui.mine

import views.ViewFinder
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import com.dalsavan.app.presenter.NotificationSettingPresenter
import com.dalsavan.app.ui.view.Switcher
import com.dalsavan.common.framework.BaseActivity
import com.dalsavan.common.framework.IBaseView
import com.dalsavan.social.R
import com.hjq.shape.layout.ShapeConstraintLayout
import settings.NotificationSettingBinding
import titlebar.TitleCommonBarBinding

class NotificationSettingActivity : BaseActivity<NotificationSettingPresenter, IBaseView>() {

    companion object

    lateinit var binding: NotificationSettingBinding
    lateinit var titleBinding: TitleCommonBarBinding
    
    override fun initView() {
        titleBinding.firstView.setOnClickListener { finish() }
        (titleBinding.thirdView as TextView).text = getString(R.string.notification_setting)
    }
    
    override fun initData() {
        // Both listeners send the whole map, keys 1 and 2, with the current state of both
        // switches. A change to either switch therefore also re-sends the other one unchanged.
        binding.second.setOnCheckedChangeListener { _, _ ->  
            presenter?.setPushSetting(
                mapOf(
                    Pair(1, binding.second.isChecked),
                    Pair(2, binding.third.isChecked)
                )
            )
        }
        binding.third.setOnCheckedChangeListener { _, _ ->
            presenter?.setPushSetting(
                mapOf(
                    Pair(1, binding.second.isChecked),
                    Pair(2, binding.third.isChecked)
                )
            )
        }
    }

    override fun addListener() {
        presenter?.let {
            // The pushed value is ignored. Any status result only triggers a reload of the list,
            // and the switches are set only by the dailyActivityStatus observer.
            it.pushSettingStatus.observe(this, Observer { _ ->
                it.getPushSettingList()
            })
            it.dailyActivityStatus.observe(this, Observer { status ->
                status.second?.apply {
                    binding.second.isChecked = this.otherSwitch == 1
                    binding.third.isChecked = this.otherSwitch2 == 1
                    // Only otherSwitch is persisted. otherSwitch2 drives the third switch but is
                    // not stored here.
                    PreferencesManager.setNewActivityStatus(
                        this.userId.toString(),
                        this.otherSwitch == 1
                    )
                }
            })

            it.friendOnlineStatus.observe(this, Observer { status ->
                status.second?.apply {
                    PreferencesManager.setFriendActiveStatus(
                        this.userId.toString(),
                        this.otherSwitch == 1
                    )
                    // The bus event targets toId, not the userId used for the stored preference.
                    BackgroundThread.post(Bus(
                        RxBusAction.KEY_RECEIVE_IM_FRIEND_ACTIVE_MESSAGE,
                        null,
                        targetId = this.toId.toString()
                    ))
                }
            })
        }
    }

    override fun createPresenter(): NotificationSettingPresenter {
        return initPresenter(NotificationSettingPresenter::class.java)
    }

    override fun initBinding(layoutInflater: LayoutInflater): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_notification_setting, null, false)
        // Every required view must be present; the id of the first missing one is reported.
        var id = R.id.scl_switch
        run {
            // The layout root and the two text views only have to exist. They are not kept in the
            // binding.
            if (ViewFinder.findChildViewById(id, view) as ShapeConstraintLayout? == null) return@run
            id = R.id.switch_daily_activity
            val switchDailyActivity = ViewFinder.findChildViewById(id, view) as Switcher? ?: return@run
            id = R.id.switch_friend_online
            val switchFriendOnline = ViewFinder.findChildViewById(id, view) as Switcher? ?: return@run
            id = R.id.tv_friend_online
            if (ViewFinder.findChildViewById(id, view) as TextView? == null) return@run
            id = R.id.tv_msg_notification
            if (ViewFinder.findChildViewById(id, view) as TextView? == null) return@run
            // A root of any other type fails here with ClassCastException.
            val root = view as LinearLayout
            binding = NotificationSettingBinding(root, switchDailyActivity, switchFriendOnline, 5)
            titleBinding = TitleCommonBarBinding.bind(root)
            return binding
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
