/*
 * Hides or shows the soft keyboard through the system InputMethodManager. A null view, a null
 * activity or an activity with no focused view is ignored. hideKeyboard(activity) simply forwards
 * to hideKeyboardFromActivity.
 */
package com.dalsavan.common

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyBoardUtil {
    @JvmStatic
    fun hideKeyboard(editText: View?, context: Context) {
        val inputMethodManager: InputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (editText != null) {
            inputMethodManager.hideSoftInputFromWindow(editText.windowToken, 0)
        }
    }

    @JvmStatic
    fun hideKeyboardFromActivity(activity: Activity?) {
        // With no focused view there is no window token to hide the keyboard from, so the method
        // returns early.
        if (activity == null || activity.currentFocus == null) {
            return
        }
        val inputMethodManager: InputMethodManager =
            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(activity.currentFocus!!.windowToken, 0)
    }

    @JvmStatic
    fun showKeyboard(editText: View?, activity: Context) {
        val inputMethodManager: InputMethodManager =
            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (editText != null) {
            inputMethodManager.showSoftInput(editText, 2)
        }
    }

    interface KeyboardListener {
    }

    fun hideKeyboard(activity: Activity?) = hideKeyboardFromActivity(activity)
}
