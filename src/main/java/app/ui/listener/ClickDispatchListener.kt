package app.ui.listener

import android.app.Activity
import android.content.Intent
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.media3.common.Player
import androidx.media3.ui.PlayerControlView
import androidx.media3.ui.R
import androidx.media3.ui.f_2
import androidx.media3.ui.l_2
import androidx.media3.ui.t_2
import app.chat.holder.IntimateValueHolder
import app.ui.adapter.ConversationHeaderAdapter
import app.dialog.TestFailedDialog
import app.dialog.TestPassedDialog
import app.dialog.TrainingVideoCompleteDialog
import com.galravan.ui.view.BeautyDialogFragment
import com.dalsavan.app.MainActivity
import com.dalsavan.app.call.CallManagerService
import com.dalsavan.app.entity.CallPrice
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
import com.dalsavan.app.ui.mine.dialog.CallPriceDialog
import com.dalsavan.app.ui.mine.dialog.ContactGuideDialog
import com.dalsavan.app.ui.mine.dialog.ContactMethodDialog
import com.dalsavan.app.ui.mine.dialog.FeedbackTypeDialog
import com.dalsavan.app.ui.mine.dialog.ImageCheckDialog
import com.dalsavan.app.ui.regist.widget.wheelview.WheelView
import com.dalsavan.app.ui.work.GroupMessageActivity
import com.dalsavan.app.util.FilterPresets
import com.dalsavan.app.util.RedirectHandler
import com.dalsavan.common.eventbus.Event
import com.dalsavan.common.eventbus.EventBus
import com.google.android.material.textfield.b_2
import com.google.android.material.textfield.d_2
import com.google.android.material.textfield.j_2
import com.evlato.event.Analytics

/**
 * 通用点击事件分发监听器。
 *
 * 通过 [clickType] 判断点击来源，将路由到对应处理方法。
 */
class ClickDispatchListener(val target: Any?, val clickType: Int) : View.OnClickListener {
    /**
     * clickType picks both the branch and the type target is cast to. A target of another type, or
     * null where the cast is non-null, throws. Branches 4, 13, 14, 16 and 23 use v!!, so they need
     * a non-null view.
     */
    override fun onClick(v: View?) {
        when (clickType) {
            0 -> {
                // LocalService: 隐藏悬浮窗
                target as LocalService
                if (CallManagerService.isCalling()) {
                    CallManagerService.tryResumeCall()
                }
                target.hideFloatingView()
            }

            1 -> {
                // FaceVerificationAdapter: 无操作
                target as FaceVerificationAdapter
            }

            2 -> {
                // ConversationHeaderAdapter: 点击跳转
                target as ConversationHeaderAdapter
                // The uid comes from FilterPresets, not from the adapter. A null or empty code
                // skips the launch.
                val uid = FilterPresets.selectedFilterCode
                if (!uid.isNullOrEmpty()) {
                    ChatActivity.Launcher.startChatByUid(target.context, FilterPresets.selectedFilterCode)
                }
            }

            3 -> {
                // IntimateValueHolder: 点击亲密度查看
                target as IntimateValueHolder
                target.clickListener?.invoke()
            }

            4 -> {
                // NotifyMsgHolder: 通知消息点击
                val msg = target as NotifyMsg?
                val config = msg?.jumpConfig
                val redirectConfig = if (config != null) {
                    // Only uiPage and userId are copied into the new NativeContent. Without native
                    // content the third argument is null.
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
                // finish() does not leave onClick, so the event is still tracked after the
                // activity starts finishing.
                Analytics.trackEventWithParams(
                    "click_officia_msg",
                    linkedMapOf("button_name" to "im_list_page")
                )
            }

            6 -> {
                // 清空输入框文本
                (target as b_2).run {
                    // This return leaves onClick entirely, so q() is skipped when i is null.
                    val et = i ?: return
                    et.text?.clear()
                    q()
                }
            }

            7 -> {
                // 输入框图标点击
                (target as d_2).u()
            }

            8 -> {
                // 密码显隐切换
                (target as j_2).run {
                    val et = f ?: return
                    // The selection end is saved before transformationMethod changes and restored
                    // after, so the cursor keeps its offset. A value of -1 is not restored.
                    val selEnd = et.selectionEnd
                    // A password method becomes null; any other method, including null, becomes
                    // the password method.
                    if (f?.transformationMethod is PasswordTransformationMethod) {
                        f?.transformationMethod = null
                    } else {
                        f?.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selEnd >= 0) {
                        f?.setSelection(selEnd)
                    }
                    q()
                }
            }

            9 -> {
                // PlayerControlView 点击处理
                PlayerControlView.a(target as PlayerControlView)
            }

            10 -> {
                // 清除轨道类型 1 的覆盖并恢复自动选择
                val trackSelectionView = target as f_2
                val playerControlView = trackSelectionView.c
                // Returns from onClick when t0 is null. If the command below is unavailable,
                // nothing changes and k.dismiss() is not called.
                val player = playerControlView.t0 ?: return
                if (player.isCommandAvailable(Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS)) {
                    val parameters = playerControlView.t0.D()
                    val parametersBuilder = androidx.media3.exoplayer.trackselection.i_2(parameters)
                    parametersBuilder.b(1)
                    parametersBuilder.f(1)
                    playerControlView.t0.a0(parametersBuilder.a())
                    val autoText = playerControlView.resources.getString(R.string.exo_track_selection_auto)
                    playerControlView.f.b[1] = autoText
                    playerControlView.k.dismiss()
                }
            }

            11 -> {
                // 设置项导航
                val subSettingsViewHolder = target as androidx.media3.ui.i_2
                val selectedIndex = subSettingsViewHolder.adapterPosition
                val playerControlView = subSettingsViewHolder.d
                val settingsView = playerControlView.z
                // Positions 0 and 1 call e with g or i and z, which must be non-null there. Any
                // other position, including RecyclerView.NO_POSITION (-1), only calls k.dismiss().
                if (selectedIndex == 0) {
                    playerControlView.e(playerControlView.g, settingsView!!)
                } else if (selectedIndex == 1) {
                    playerControlView.e(playerControlView.i, settingsView!!)
                } else {
                    playerControlView.k.dismiss()
                }
            }

            12 -> {
                // 清除轨道类型 3 的覆盖
                val trackSelectionView = target as l_2
                val playerControlView = trackSelectionView.c
                val player = playerControlView.t0 ?: return
                if (player.isCommandAvailable(Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS)) {
                    val parameters = playerControlView.t0.D()
                    val parametersBuilder = androidx.media3.exoplayer.trackselection.i_2(parameters)
                    parametersBuilder.b(3)
                    parametersBuilder.d()
                    playerControlView.t0.a0(parametersBuilder.a())
                    playerControlView.k.dismiss()
                }
            }

            13 -> {
                // 溢出按钮动画
                (target as t_2).run {
                    g()
                    // For ids other than exo_overflow_show and exo_overflow_hide, only g() runs
                    // and neither q nor r is started.
                    if (v!!.id == R.id.exo_overflow_show) {
                        q.start()
                    } else if (v.id == R.id.exo_overflow_hide) {
                        r.start()
                    }
                }
            }

            14 -> {
                // TestFailedDialog: 回调点击并关闭
                val failedDialog = target as TestFailedDialog
                // The callback receives the view before the dialog is dismissed.
                failedDialog.callback?.invoke(v!!)
                failedDialog.dismissDialog()
            }

            15 -> {
                // TestPassedDialog: 跳转主页
                val dialog = target as TestPassedDialog
                // Event 5665 is posted before MainActivity is started and the dialog is dismissed.
                EventBus.getInstance().post(Event(2, 5665))
                dialog.startActivity(Intent(dialog.requireContext(), MainActivity::class.java))
                dialog.dismissDialog()
            }

            16 -> {
                // TrainingVideoCompleteDialog
                val dialog = target as TrainingVideoCompleteDialog
                // Unlike branch 14, this branch never dismisses the dialog itself.
                dialog.callback?.invoke(v!!)
            }

            17 -> BeautyDialogFragment.handleClick(target as BeautyDialogFragment, v)

            18 -> {
                // DemandGiftDialog: 送出礼物
                val dialog = target as DemandGiftDialog
                // Without a selected gift or a send listener, nothing is sent and loaded stays
                // unchanged.
                val gift = dialog.selectedGift ?: return
                val clickListener = dialog.sendClickListener ?: return
                clickListener.onSend(gift)
                dialog.loaded = true
                val giftList = dialog.gifts
                val selectedGift = dialog.selectedGift
                if (giftList != null && selectedGift != null) {
                    // Linear search by id for selectedGift, which is read again after onSend. If
                    // no gift matches, selectedIndex keeps its previous value.
                    var index = 0
                    while (true) {
                        if (index >= giftList.size) break
                        if (giftList[index].id == selectedGift.id) {
                            dialog.selectedIndex = index
                            break
                        }
                        index++
                    }
                }
                // After sending, the dialog closes only while a call is active.
                if (CallManagerService.isCalling()) {
                    dialog.dismissDialog()
                }
            }

            19 -> {
                // GiftDialog: 有选中礼物时关闭
                val dialog = target as GiftDialog
                // With no gift selected, the click does nothing.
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

            25 -> {
                // CallPriceDialog
                val dialog = target as CallPriceDialog
                // An empty price list reports null and closes, which also avoids indexing into the
                // empty list.
                if (dialog.priceList.isEmpty()) {
                    dialog.onPriceSelected?.invoke(null)
                    dialog.dismissDialog()
                    return
                }
                // The wheel position indexes priceList directly, and the element must be a
                // CallPrice.AllPriceInfo or the cast throws.
                val position = (dialog.dialogBinding.third as WheelView).currentItem
                val price = (dialog.priceList[position] as CallPrice.AllPriceInfo).price
                dialog.onPriceSelected?.invoke(price)
                dialog.dismissDialog()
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
                // Every clickType not matched above, including negative values, ends here.
                dialog.dismissDialog()
            }
        }
    }
}
