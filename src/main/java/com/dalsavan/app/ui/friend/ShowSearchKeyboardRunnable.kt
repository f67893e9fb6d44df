/*
 * Focuses the search field and then asks the input method manager to show the soft keyboard for
 * that field.
 */
package com.dalsavan.app.ui.friend

import android.content.Context
import android.view.inputmethod.InputMethodManager

class ShowSearchKeyboardRunnable(private val activity: SearchActivity) : Runnable {

    override fun run() {
        // Focus is requested first because showSoftInput acts on the view that currently holds
        // input focus.
        activity.activityBinding.quinaryView.requestFocus()
        val inputManager: InputMethodManager = activity.getSystemService(
            Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.showSoftInput(activity.activityBinding.quinaryView, 1)
    }

}
