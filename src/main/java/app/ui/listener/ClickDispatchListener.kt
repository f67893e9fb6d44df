/*
 * Lets one View.OnClickListener class serve dialogs, fragments, adapters, a service and an
 * activity. The integer clickType picks the action, and target is cast to the type that branch
 * expects. Most branches dismiss a dialog; others start activities, post events, record analytics
 * or call a callback that target holds. Whoever builds the listener must pair clickType with the
 * right target type, because the cast is the only check. Any code not listed, including 6–13, 17,
 * 25 and anything above 28, falls to the else branch, which treats target as ImageCheckDialog.
 */
package app.ui.listener

import android.app.Activity
import android.content.Intent
import android.view.View
import app.chat.holder.IntimateValueHolder
import app.ui.adapter.ConversationHeaderAdapter
import app.dialog.TestFailedDialog
import app.dialog.TestPassedDialog
import app.dialog.TrainingVideoCompleteDialog
import com.dalsavan.app.MainActivity
import com.dalsavan.app.call.CallManagerService
import com.dalsavan.app.entity.DemandGiftBean
import com.dalsavan.app.entity.NativeContent
import com.dalsavan.app.entity.RedirectConfig
import com.dalsavan.app.im.NotifyMsg
import com.dalsavan.app.keeplive.LocalService
import com.dalsavan.app.ui.adapter.FaceVerificationAdapter
import com.dalsavan.app.ui.chat.ChatActivity
import com.dalsavan.app.ui.chat.dialog.DemandGiftDialog
import com.dalsavan.app.ui.chat.dialog.GiftDialog
import com.dalsavan.app.ui.chat.dialog.ImagePreviewDialog
import com.dalsavan.app.ui.chat.dialog.IntimacyGuideDialog
import com.dalsavan.app.ui.chat.dialog.TranslateDialog
import com.dalsavan.app.ui.friend.AnchorState
import com.dalsavan.app.ui.friend.AnchorsActivity
import com.dalsavan.app.ui.main.msg.ConversationFragment
import com.dalsavan.app.ui.main.user.FriendListFragment
import com.dalsavan.app.ui.mine.dialog.ContactGuideDialog
import com.dalsavan.app.ui.mine.dialog.ContactMethodDialog
import com.dalsavan.app.ui.mine.dialog.FeedbackTypeDialog
import com.dalsavan.app.ui.mine.dialog.ImageCheckDialog
import com.dalsavan.app.ui.work.GroupMessageActivity
import com.dalsavan.app.util.FilterPresets
import com.dalsavan.app.util.RedirectHandler
import com.dalsavan.common.eventbus.Event
import com.dalsavan.common.eventbus.EventBus
import com.evlato.event.Analytics

/**
 * 通用点击事件分发监听器。
 *
 * 通过 [clickType] 判断点击来源，将路由到对应处理方法。
 *
 * (The kinds that reached into the player's and the text field's own views, and those of the beauty
 * panel and of a call price dialog the app does not hold, are gone: nothing creates them.)
 */
class ClickDispatchListener(val target: Any?, val clickType: Int) : View.OnClickListener {
    /**
     * clickType picks both the branch and the type target is cast to. A target of another type, or
     * null where the cast is non-null, throws. Branches 4, 14, 16 and 23 use v!!, so they need
     * a non-null view.
     */
    override fun onClick(v: View?) {
        when (clickType) {
            // Resumes an ongoing call first, then hides the floating view, so the view is hidden
            // whether or not a call is active.
            0 -> {
                // LocalService: 隐藏悬浮窗
                target as LocalService
                if (CallManagerService.isCalling()) {
                    CallManagerService.tryResumeCall()
                }
                target.hideFloatingView()
            }

            // Only the cast runs: a target of another type throws ClassCastException; otherwise
            // nothing happens.
            1 -> {
                // FaceVerificationAdapter: 无操作
                target as FaceVerificationAdapter
            }

            2 -> {
                // ConversationHeaderAdapter: 点击跳转
                target as ConversationHeaderAdapter
                // The chat id comes from FilterPresets, not from the adapter, which only supplies
                // the context; a null or empty selectedFilterCode skips navigation.
                val uid = FilterPresets.selectedFilterCode
                if (!uid.isNullOrEmpty()) {
                    ChatActivity.startChatById(target.context, FilterPresets.selectedFilterCode)
                }
            }

            3 -> {
                // IntimateValueHolder: 点击亲密度查看
                target as IntimateValueHolder
                // An unset clickListener makes this click do nothing.
                target.clickListener?.invoke()
            }

            4 -> {
                // NotifyMsgHolder: 通知消息点击
                val msg = target as NotifyMsg?
                val config = msg?.jumpConfig
                // Example: a message whose jumpConfig has a null nativeContent gives
                // RedirectConfig(url, popCode, null). A null msg or a null jumpConfig gives a
                // config with blank url and popCode, and the type falls back to blank as well.
                val redirectConfig = if (config != null) {
                    config.nativeContent?.let {
                        RedirectConfig(
                            config.url, config.popCode,
                            NativeContent(it.uiPage, it.userId)
                        )
                    } ?: run {
                        RedirectConfig(config.url, config.popCode, null)
                    }
                } else {
                    RedirectConfig("", "", null)
                }
                RedirectHandler.handleRedirect(
                    v!!.context,
                    "offical",
                    msg?.type ?: "",
                    redirectConfig
                )
            }

            5 -> {
                // 关闭页面并上报点击事件
                (target as Activity).finish()
                // The analytics event is still recorded after finish(), because finish only
                // schedules the activity to close.
                Analytics.trackEventWithParams(
                    "click_officia_msg",
                    linkedMapOf("button_name" to "im_list_page")
                )
            }

            14 -> {
                // TestFailedDialog: 回调点击并关闭
                val failedDialog = target as TestFailedDialog
                // The callback receives the clicked view before the dialog is dismissed; the
                // dialog is dismissed even when callback is null.
                failedDialog.callback?.invoke(v!!)
                failedDialog.dismissDialog()
            }

            15 -> {
                // TestPassedDialog: 跳转主页
                val dialog = target as TestPassedDialog
                // Posts Event(5665), opens MainActivity, then dismisses the dialog; requireContext
                // throws if the dialog is not attached.
                EventBus.instance.post(Event(5665))
                dialog.startActivity(Intent(dialog.requireContext(), MainActivity::class.java))
                dialog.dismissDialog()
            }

            16 -> {
                // TrainingVideoCompleteDialog
                val dialog = target as TrainingVideoCompleteDialog
                // Unlike branch 14, this branch does not dismiss the dialog, so closing it is up
                // to the callback.
                dialog.callback?.invoke(v!!)
            }

            18 -> {
                // DemandGiftDialog: 送出礼物
                val dialog = target as DemandGiftDialog
                // Returns with no effect when no gift is selected or no send listener is set.
                val gift = dialog.selectedGift ?: return
                val clickListener = dialog.sendClickListener ?: return
                clickListener.onSend(gift)
                // After sending, marks the dialog loaded and records where the selected gift sits
                // in gifts, matched by id.
                dialog.loaded = true
                val giftList = dialog.gifts
                val selectedGift = dialog.selectedGift
                if (giftList != null && selectedGift != null) {
                    // Linear search by id. Example: gifts with ids [7, 9, 12] and a selected id of
                    // 9 set selectedIndex to 1; if no id matches, selectedIndex keeps its previous
                    // value. Each element is cast to DemandGiftBean.
                    var index = 0
                    while (true) {
                        if (index >= giftList.size) break
                        if ((giftList[index] as DemandGiftBean).id == selectedGift.id) {
                            dialog.selectedIndex = index
                            break
                        }
                        index++
                    }
                }
                // The dialog closes after a send only during a call; otherwise it stays open.
                if (CallManagerService.isCalling()) {
                    dialog.dismissDialog()
                }
            }

            19 -> {
                // GiftDialog: 有选中礼物时关闭
                val dialog = target as GiftDialog
                // Without a selected gift, the click leaves the dialog open.
                if (dialog.selectedGift != null) {
                    dialog.dismissDialog()
                }
            }

            20 -> {
                // IntimacyGuideDialog: 关闭亲密度引导
                val dialog = target as IntimacyGuideDialog
                dialog.dismissDialog()
            }

            21 -> {
                // ImagePreviewDialog: 关闭图片预览
                val dialog = target as ImagePreviewDialog
                // Calls dismiss() instead of the dismissDialog() that the other dialog branches
                // use.
                dialog.dismiss()
            }

            22 -> {
                // TranslateDialog: 关闭翻译
                val dialog = target as TranslateDialog
                dialog.dismissDialog()
            }

            23 -> {
                // ConversationFragment: 跳转群消息
                val fragment = target as ConversationFragment
                fragment.startActivity(Intent(v!!.context, GroupMessageActivity::class.java))
            }

            24 -> {
                // FriendListFragment: 跳转主播列表
                val fragment = target as FriendListFragment
                val intent = Intent(fragment.context, AnchorsActivity::class.java)
                intent.putExtra("state_anchors", AnchorState.TOTAL)
                fragment.startActivity(intent)
            }

            26 -> {
                // ContactGuideDialog
                val dialog = target as ContactGuideDialog
                dialog.dismissDialog()
            }

            27 -> {
                // ContactMethodDialog
                val dialog = target as ContactMethodDialog
                dialog.dismissDialog()
            }

            28 -> {
                // FeedbackTypeDialog
                val dialog = target as FeedbackTypeDialog
                dialog.dismissDialog()
            }

            else -> {
                // ImageCheckDialog
                val dialog = target as ImageCheckDialog
                // Every unlisted clickType reaches this branch, so a wrong code paired with
                // another target type throws ClassCastException here.
                dialog.dismissDialog()
            }
        }
    }
}
