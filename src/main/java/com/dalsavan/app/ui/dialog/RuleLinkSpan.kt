/*
 * Makes a stretch of text act as a link. A click switches the main tabs to index 2 and posts an
 * event tagged dialog_rule_goto. Drawing keeps the base link style and then overrides its color
 * and underline.
 */
package com.dalsavan.app.ui.dialog

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.dalsavan.common.MainTabNavigator
import com.dalsavan.common.eventbus.Event
import com.dalsavan.common.eventbus.EventBus

class RuleLinkSpan : ClickableSpan() {
    override fun onClick(v: View) {
        MainTabNavigator.switchTab(2)
        EventBus.instance.post(Event(5673, "dialog_rule_goto"))
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = Color.parseColor("#128CF0") // 链接颜色
        ds.isUnderlineText = false // 不要下划线
    }
}
