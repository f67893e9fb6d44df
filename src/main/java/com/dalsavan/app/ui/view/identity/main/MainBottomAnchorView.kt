/*
 * The host's bottom bar on the main screen: one tab per page of the main pager (work, messages,
 * tasks, mine). A tap asks the activity, as a MainTabNavigator.TabSwitchListener, to show that
 * page; the pager reports the page shown back through updateViewPageIndex. The mine tab carries a
 * red dot until the invite entry has been opened, and the work tab shows whether work mode is on;
 * its switch asks the activity to go online or offline (event 5670).
 */
package com.dalsavan.app.ui.view.identity.main

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.store.GuideFileStore
import com.dalsavan.common.MainTabNavigator
import com.dalsavan.common.eventbus.Event
import com.dalsavan.common.eventbus.EventBus
import com.dalsavan.social.R

class MainBottomAnchorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val tabs: List<View>
    private val mineRedDot: View
    private val workModeIndicator: View
    private val workModeSwitch: TextView

    init {
        orientation = HORIZONTAL
        LayoutInflater.from(context).inflate(R.layout.view_main_bottom_anchor, this)
        tabs = listOf(
            findViewById(R.id.tab_work),
            findViewById(R.id.tab_message),
            findViewById(R.id.tab_task),
            findViewById(R.id.tab_mine)
        )
        mineRedDot = findViewById(R.id.mine_red_dot)
        workModeIndicator = findViewById(R.id.work_mode_indicator)
        workModeSwitch = findViewById(R.id.work_mode_switch)
        workModeSwitch.setOnClickListener { EventBus.instance.post(Event(5670)) }
        tabs.forEachIndexed { index, tab ->
            tab.setOnClickListener { (context as? MainTabNavigator.TabSwitchListener)?.onTabSelected(index) }
        }
        updateViewPageIndex(0)
        updateMineRedDot()
    }

    /**
     * Marks the tab of the page now shown as selected.
     */
    fun updateViewPageIndex(position: Int) {
        tabs.forEachIndexed { index, tab -> tab.isSelected = index == position }
    }

    /**
     * The dot stays until MineClickListener records that the invite entry was opened.
     */
    fun updateMineRedDot() {
        mineRedDot.visibility =
            if (GuideFileStore.getInstance().containsKey("invited_dot")) View.GONE else View.VISIBLE
    }

    fun startWorkMode() {
        workModeIndicator.visibility = View.VISIBLE
        workModeSwitch.setText(R.string.str_work_mode_go_offline)
    }

    fun closeWorkMode() {
        workModeIndicator.visibility = View.GONE
        workModeSwitch.setText(R.string.str_work_mode_go_online)
    }
}
