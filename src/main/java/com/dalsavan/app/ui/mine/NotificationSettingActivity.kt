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
        // Only a press on a switch sends its toggle; state set from code sends nothing.
        binding.second.setOnCheckedChangeListener(NotificationToggleListener(this, 0))
        binding.third.setOnCheckedChangeListener(NotificationToggleListener(this, 1))
    }

    override fun addListener() {
        mPresenter?.let {
            it.pushSettingStatus.observe(this, Observer(PushSwitchUpdater(this)))
            it.dailyActivityStatus.observe(this, Observer(DailyActivityNotifyToggle(this)))
            it.friendOnlineStatus.observe(this, Observer(FriendOnlineNotifyToggle(this)))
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
