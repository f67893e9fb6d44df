/*
 * Validates and saves the create/edit dialog's form. onClick reads the title and coin text,
 * rejects empty fields or a number below 1, logs an analytics event named from the dialog's source
 * and real-data flag, then runs createAction. createAction checks the configured maximum price,
 * then either creates a program through ProgramCreateDialog.createProgram or updates the existing
 * one through ProgramTipsHelper.
 */
package com.dalsavan.app.ui.program

import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import app.store.UserFileStore
import app.ui.binding.LayoutBindings
import com.dalsavan.app.entity.ProgramGuidesConfig
import com.dalsavan.app.util.ProgramTipsHelper
import com.dalsavan.common.ToastUtil
import com.dalsavan.social.R
import com.evlato.event.Analytics

class ProgramSaveListener(
    private val binding: LayoutBindings,
    private val dialog: ProgramCreateDialog,
    private val config: ProgramGuidesConfig?
) : View.OnClickListener {
    override fun onClick(v: View) {
        val etName = binding.quaternaryView as AppCompatEditText
        val etCoin = binding.tertiaryView as AppCompatEditText
        val title = etName.text.toString()
        val number = etCoin.text.toString()

        val squareMap = mutableMapOf<String, String?>()

        // Built first but run only after validation and tracking. With no configured max_price,
        // any positive number passes; otherwise, for example, a max of 500 with input 600 shows
        // str_excess_number and sends nothing.
        val createAction = {
            val maxPrice = config?.max_price

            if (maxPrice != null && number.toInt() > maxPrice) {
                ToastUtil.show(dialog.getString(R.string.str_excess_number))
            } else {
                // An update happens only when an anchor exists and isRealData is true; an anchor
                // without real data still creates a new program.
                val anchorNull = dialog.anchor == null
                if (anchorNull) {
                    ProgramCreateDialog.createProgram(dialog, title, number)
                } else {
                    val isRealData = dialog.isRealData!!
                    if (isRealData) {
                        // Same success path as createProgram but with update messages: tips for
                        // the source, then dismissal.
                        val successAction = {
                            if (dialog.isAdded) {
                                ToastUtil.show(dialog.getString(R.string.str_update_success))
                            }
                            val fragmentActivity = dialog.activity
                            if (fragmentActivity != null) {
                                ProgramTipsHelper.showProgramTips(fragmentActivity, dialog.source)
                            }
                            dialog.dismissDialog()
                        }

                        val failedAction = {
                            if (dialog.isAdded) {
                                ToastUtil.show(dialog.getString(R.string.str_update_failed))
                            }
                        }

                        ProgramTipsHelper.updateProgram2(
                            dialog.anchor?.id.toString(),
                            title,
                            number,
                            "0",
                            successAction,
                            failedAction
                        )
                    } else {
                        ProgramCreateDialog.createProgram(dialog, title, number)
                    }
                }
            }
        }

        // Both fields must be non-empty, and a number of 0 or less is rejected before any event is
        // logged.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(number)) {
            if (number.toInt() < 1) {
                ToastUtil.show(dialog.getString(R.string.str_at_least_1))
            } else {
                val eventName: String
                // For a new program this becomes the string "null", because toString is called on
                // a null id.
                squareMap["program_id"] = dialog.anchor?.id.toString()
                squareMap["anchor_id"] = UserFileStore.getInstance().uid.toString()
                squareMap["program_name"] = title
                squareMap["program_price"] = number
                val source = dialog.source
                // For example, source chat with isRealData true logs program_change_save_message;
                // an unrecognized source always logs program_add_save_unknown.
                when (source) {
                    "video_call" -> {
                        eventName = if (dialog.isRealData == true) {
                            "program_change_save_video_call"
                        } else {
                            "program_add_save_video_call"
                        }
                    }
                    "chat" -> {
                        eventName = if (dialog.isRealData == true) {
                            "program_change_save_message"
                        } else {
                            "program_add_save_message"
                        }
                    }
                    "mine" -> {
                        eventName = if (dialog.isRealData == true) {
                            "program_change_save_mine"
                        } else {
                            "program_add_save_mine"
                        }
                    }
                    else -> {
                        eventName = "program_add_save_unknown"
                    }
                }
                // The event is sent before createAction, so it is logged even when the price
                // exceeds the maximum or the request later fails.
                Analytics.trackEventWithParams(
                    eventName,
                    squareMap
                )
                createAction()
            }
        } else {
            ToastUtil.show(dialog.getString(R.string.str_fill_edit))
        }
    }
}
