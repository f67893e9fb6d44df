/*
 * Starts a user search on the keyboard's search action or an Enter press, logging the field text
 * as an analytics event, passing it with searchType to the presenter, and hiding the keyboard.
 */
package com.dalsavan.app.ui.friend

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.dalsavan.app.presenter.FriendPresenter
import com.dalsavan.app.ui.view.ForceFocusEditText
import com.dalsavan.common.KeyBoardUtil
import com.evlato.event.Analytics

class SearchEditorActionListener(
    private val activity: SearchActivity
) : TextView.OnEditorActionListener {


    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Enter counts only on ACTION_DOWN, so a press that sends both down and up events searches
        // once.
        val find = (actionId == EditorInfo.IME_ACTION_SEARCH ||
                (null != event && KeyEvent.KEYCODE_ENTER == event.keyCode &&
                        KeyEvent.ACTION_DOWN == event.action))
        if (find) {
            val text = (activity.activityBinding.quinaryView as ForceFocusEditText).text.toString()
            val map = hashMapOf<String, String>(
                "user_id" to text
            )
            Analytics.trackEvent("click_search_user", map)
            (activity.presenter as FriendPresenter?)?.getSearchId(activity.searchType, text)
            KeyBoardUtil.hideKeyboardFromActivity(activity)
        }
        // An Enter key-up starts no search but is still reported as handled, so it is consumed as
        // well.
        return find || (null != event && KeyEvent.KEYCODE_ENTER == event.keyCode)
    }

}
