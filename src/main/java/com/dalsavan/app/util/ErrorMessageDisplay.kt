/*
 * Turns an error code into user feedback: showErrorDialog picks a dialog, toast or screen by code,
 * touches SharedInstanceHost before each dialog, and puts the message into the bundle. Dialogs
 * attach to the activity that ActivityLifecycleCallback reports as current. Two of them get click
 * listeners that open LevelActivity or TaskListActivity. debounceClick wraps view clicks with a
 * fixed interval, and lifecycleScope builds a UserModel once from whichever activity is current
 * when it is first read.
 */
package com.dalsavan.app.util

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.dalsavan.app.model.UserModel
import com.dalsavan.app.ui.chat.dialog.IntimateNotEnoughDialog
import com.dalsavan.app.ui.dialog.AccountFrozenDialog
import com.dalsavan.app.ui.dialog.BindWhatsAppDialog
import com.dalsavan.app.ui.dialog.ErrorDetailDialog
import com.dalsavan.app.ui.dialog.ErrorReportDialog
import com.dalsavan.app.ui.dialog.InviteActivityDialog
import com.dalsavan.app.ui.dialog.LevelLimitDialog
import com.dalsavan.app.ui.dialog.LoginRequiredDialog
import com.dalsavan.app.ui.dialog.MaintenanceDialog
import com.dalsavan.app.ui.dialog.NoticeDialog2
import com.dalsavan.app.ui.mine.dialog.PermissionDialog
import com.dalsavan.app.ui.dialog.RealNameAuthDialog
import com.dalsavan.app.ui.dialog.ServerErrorDialog
import com.dalsavan.app.ui.mine.ProfileLanguageActivity
import com.dalsavan.common.ActivityLifecycleCallback
import com.dalsavan.common.BaseApp
import com.dalsavan.common.R
import com.dalsavan.common.ToastUtil
import com.dalsavan.common.onSingleClick
import state.DialogState

object ErrorMessageDisplay {

    /**
     * The click action that debounceClick registers: it runs action on the view it was built
     * with, carrying the event code and value along.
     */
    class CountdownCallback(
        val eventCode: Int,
        val eventValue: Long?,
        val action: (View) -> Unit,
        val view: View
    ) : (View) -> Unit {
        override fun invoke(clicked: View) {
            action(view)
        }
    }

    /**
     * Registers action through onSingleClick with a 500 ms interval, wrapped in a
     * CountdownCallback together with the event code, the optional value and the view; eventValue
     * defaults to null.
     */
    fun debounceClick(
        view: View,
        eventCode: Int,
        eventValue: Long? = null,
        action: (View) -> Unit
    ) {
        val countDownCallback = CountdownCallback(eventCode, eventValue, action, view)
        view.onSingleClick(500L, countDownCallback)
    }

    /**
     * Built only on first read, from the lifecycle of the activity that is current at that moment.
     * That activity must be an AppCompatActivity or the cast throws, and later reads keep the
     * first UserModel.
     */
    val lifecycleScope by lazy {
        val activity = ActivityLifecycleCallback.instance.currentActivity() as AppCompatActivity
        UserModel(activity.lifecycle)
    }

    /**
     * Codes not listed here do nothing. Dialog branches dereference currentActivity with !!, so
     * they need a current activity. When args is null, errorMsg is not stored because putString is
     * a safe call; 9013 is the exception, since it builds its own bundle.
     */
    fun showErrorDialog(errorMsg: String?, code: Int, args: Bundle?) {
        val callback = ActivityLifecycleCallback.instance
        val currentActivity = callback.currentActivity()
        // nothing is shown while the callback is blocked
        if (callback.isBlocked) return
        when (code) {
            9021->{
                // Code 9021 is dropped while DialogState reports blocked, on top of the
                // callback-level block above.
                if(DialogState.getInstance().blocked){

                }else{
                    args?.putString("errorMsg",errorMsg)
                    // initializes the shared instance before the dialog is shown
                    SharedInstanceHost.instance
                    ErrorDetailDialog().showDialog(currentActivity!!,args)
                }
            }
            9020->{
                args?.putString("errorMsg",errorMsg)
                SharedInstanceHost.instance
                ErrorReportDialog().showDialog(currentActivity!!,args)
            }
            9023->{
                try {
                    // Uses the application context, so the toast needs no activity; it is
                    // centered, and any exception is printed, not rethrown.
                    val toast=Toast.makeText(BaseApp.instance, errorMsg, Toast.LENGTH_LONG)
                    toast.setGravity(Gravity.CENTER, 0, 0)
                    ToastUtil.prepareToast(toast)
                    toast.show()
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
            9022->{
                // Unlike the dialog branches, this uses a safe call: with no current activity the
                // language screen is simply not opened.
                callback.currentActivity()?.let {
                    it.startActivity(Intent(it, ProfileLanguageActivity::class.java))
                }
            }
            9026->{
                SharedInstanceHost.instance
                InviteActivityDialog().showDialog(currentActivity!!,args)
            }
            9024->{
                SharedInstanceHost.instance
                PermissionDialog().showDialog(currentActivity!!,args)
            }
            8101 -> {
                args?.putString("errorMsg",errorMsg)
                SharedInstanceHost.instance
                LoginRequiredDialog().showDialog(currentActivity!!,args)
            }

            9014->{
                args?.putString("errorMsg",errorMsg)
                SharedInstanceHost.instance
                val serverErrorDialog = ServerErrorDialog()
                // The listener is assigned before showDialog; pressing confirm then opens
                // TaskListActivity from this activity.
                serverErrorDialog.onConfirmClick=TaskListClickListener(currentActivity!!)
                serverErrorDialog.showDialog(currentActivity,args)
            }

            9013 -> {
                // A fresh Bundle is used when args is null, so this dialog always receives
                // errorMsg.
                val bundle = (args ?: Bundle()).apply {
                        putString("errorMsg", errorMsg)
            }
                SharedInstanceHost.instance
                val confirmDialog = LevelLimitDialog()
                // Confirm opens LevelActivity through LevelClickListener.
                confirmDialog.confirmCallback=LevelClickListener(currentActivity!!)
                confirmDialog.showDialog(currentActivity, bundle)
            }

            9025->{
                SharedInstanceHost.instance
                AccountFrozenDialog().showDialog(currentActivity!!,args)
            }
            8301 -> {
                args?.putString("errorMsg",errorMsg)
                SharedInstanceHost.instance
                NoticeDialog2().showDialog(currentActivity!!,args)
            }
            9010->{
                SharedInstanceHost.instance
                MaintenanceDialog().showDialog(currentActivity!!,args)
            }
            9011 -> {
                args?.putString("errorMsg",errorMsg)
                SharedInstanceHost.instance
                IntimateNotEnoughDialog().showDialog(currentActivity!!, args)
            }
            15004 -> {
                args?.putString("errorMsg",errorMsg)
                SharedInstanceHost.instance
                BindWhatsAppDialog().showDialog(currentActivity!!, args)
            }
            15003-> {
                args?.putString("errorMsg",errorMsg)
                SharedInstanceHost.instance
                RealNameAuthDialog().showDialog(currentActivity!!, args)
            }
            15005 ->{
                try {
                    // Inflated without a parent. Its toast_text view carries the message and
                    // replaces the toast's default view, so the text appears in the multi-line
                    // layout.
                    val layout = LayoutInflater.from(BaseApp.instance).inflate(R.layout.layout_multi_line_toast, null)
                    val toast=Toast.makeText(BaseApp.instance, errorMsg, Toast.LENGTH_LONG)

                    // 设置自定义布局
                    val textView: TextView = layout.findViewById(R.id.toast_text)
                    textView.text = errorMsg
                    toast.view = layout

                    ToastUtil.prepareToast(toast)
                    // 显示Toast
                    toast.show()
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        }

    }

}
