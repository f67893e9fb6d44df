/*
 * Acts as one click handler shared by many dialogs. It chooses its action by type and casts dialog
 * to the class that type expects, so pairing a type with the wrong dialog throws
 * ClassCastException at click time. Most types only dismiss. Others start activities, send a bind
 * request through the dialog's model, invoke a stored callback, or post an event. Any type above
 * 10, or any negative type, falls to else and treats the dialog as a TipsDialog.
 */
package com.dalsavan.app.ui.dialog

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import com.dalsavan.app.MainActivity
import com.dalsavan.app.ui.chat.ChatActivity
import com.dalsavan.app.ui.mine.BindUserPhoneActivity
import com.dalsavan.app.ui.mine.TaskListActivity
import com.dalsavan.app.ui.mine.WebActivity
import com.dalsavan.app.ui.work.ProfileReviewActivity
import com.dalsavan.common.ActivityLifecycleCallback
import com.dalsavan.common.ToastUtil
import com.dalsavan.common.base.BaseNewDialog
import com.dalsavan.common.eventbus.Event
import com.dalsavan.common.eventbus.EventBus
import com.hjq.shape.view.ShapeEditText

class DialogClickListener3(val dialog: BaseNewDialog, val type : Int): View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> (dialog as ActiveExhaustedDialog).dismissDialog()
            1 -> {
                (dialog as BindWhatsAppDialog).apply {
                    val phone = binding.etWhatAppAccount.text.toString().trim()
                    // The trimmed input is passed on without an emptiness check, and this branch
                    // leaves the dialog open; BindObserver is given this dialog.
                    model.bindWhatApp(phone, BindObserver(this))
                }
            }
            2 -> {
                (dialog as ChargeCoinDialog).dismissDialog()
            }
            3 -> {
                (dialog as CompleteTaskDialog).dismissDialog()
            }
            4 -> {
                (dialog as InviteActivityDialog).dismissDialog()
            }
            5 -> {
                (dialog as PushNotifyDialog).apply {
                    // A null pushData or an unmatched btnType runs no branch, but the dismiss
                    // after the when still closes the dialog.
                    when(pushData?.btnType) {
                        1 -> {
                            this.dismissDialog()
                        }

                        2 -> {
                            WebActivity.start(requireActivity(), WebActivity.TYPE_OTHER, pushData?.jumpUrl)
                            this.dismissDialog()
                        }

                        3 -> {
                            val intent = Intent("android.intent.action.VIEW")
                            intent.setData(pushData?.jumpUrl?.let { Uri.parse(it) })
                            // resolveActivity returns null when no installed app handles the VIEW
                            // intent, which takes the elvis branch and shows a toast instead of
                            // starting an activity.
                            intent.resolveActivity(requireActivity().packageManager)?.let {
                                startActivity(intent)
                            } ?: { ToastUtil.showToast("Browser not found")
                            }()
                            this.dismissDialog()
                        }

                        4 -> {
                            requireActivity().let { it.startActivity(Intent(it, TaskListActivity::class.java)) }
                            this.dismissDialog()
                        }
                    }
                    this.dismissDialog()
                }
            }
            6 -> {
                (dialog as RemindBindPhoneDialog).apply {
                    // orEmpty turns a null areaCode or phone into an empty string before they are
                    // passed on; this type does not dismiss the dialog.
                    BindUserPhoneActivity.start(requireContext(), "remind",areaCode.orEmpty(),phone.orEmpty())
                }
            }
            7 -> {
                (dialog as RemindBindSuccessDialog).apply {
                    confirmCallback?.invoke()
                    dismissDialog()
                }
            }
            8->{
                (dialog as ReviewBlockingDialog).apply {
                    startActivity(Intent(v.context, ProfileReviewActivity::class.java))
                }
            }
            9->{
                (dialog as ReviewContactManagerDialog).apply {
                    // The chat opens only for an account made of digits alone, and the dialog is
                    // dismissed in both cases.
                    if (!managerAccount.isNullOrEmpty() && TextUtils.isDigitsOnly(managerAccount!!)){
                        ChatActivity.startChatById(v.context,managerAccount)
                    }
                    dismissDialog()
                }

            }
            10 -> {
                (dialog as TaskGuideDialog).apply {
                    // The event is posted first, then the top activity is finished unless it is
                    // MainActivity, and the dialog is dismissed last.
                    EventBus.instance.post(Event(6217, 2))
                    ActivityLifecycleCallback.getTopActivity()?.let {
                        if(it !is MainActivity ) it.finish()
                    }
                    dismissDialog()
                }
            }
            else ->(dialog as TipsDialog).dismissDialog()
        }

    }
}
