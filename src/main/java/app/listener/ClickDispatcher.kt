/*
 * Sends view clicks to 30 handlers chosen by kind, each casting target to the type it expects, so
 * a wrong pairing fails only when the click arrives. Most branches dismiss or finish their target.
 * The rest change PlayerControlView track-selection parameters, route a float-view click, send a
 * selected gift, report a chosen call price, or run a permission step before dismissing. The
 * clicked view matters only where a branch needs its id or context; branches 25 onward pass it to
 * static onViewClick handlers.
 */
package app.listener

import android.content.Intent
import android.view.View

import androidx.media3.exoplayer.trackselection.i_2
import androidx.media3.ui.PlayerControlView
import androidx.media3.ui.m_2
import androidx.media3.ui.u_2

import com.dalsavan.app.call.CallManagerService
import com.dalsavan.app.entity.CallPrice
import com.dalsavan.app.entity.DemandGiftBean
import com.dalsavan.app.keeplive.LocalService
import com.dalsavan.app.ui.chat.dialog.ChatConfirmDialog
import com.dalsavan.app.ui.chat.dialog.ChatPromptDialog
import com.dalsavan.app.ui.chat.dialog.ChatTipsDialog
import com.dalsavan.app.ui.chat.dialog.DemandGiftDialog
import com.dalsavan.app.ui.chat.dialog.GiftDialog
import com.dalsavan.app.ui.friend.AnchorState
import com.dalsavan.app.ui.friend.AnchorsActivity
import com.dalsavan.app.ui.main.msg.MessageFragment
import com.dalsavan.app.ui.main.user.UserFragment
import com.dalsavan.app.ui.mine.dialog.CallPriceDialog
import com.dalsavan.app.ui.mine.dialog.MineAlertDialog
import com.dalsavan.app.ui.mine.dialog.MineConfirmDialog
import com.dalsavan.app.ui.mine.dialog.MineHintDialog
import com.dalsavan.app.ui.mine.dialog.MineInfoDialog
import com.dalsavan.app.ui.mine.dialog.MineNoticeDialog
import com.dalsavan.app.ui.mine.dialog.MineTipsDialog
import com.dalsavan.app.ui.regist.widget.PortraitTipsDialog
import com.dalsavan.app.ui.regist.widget.RegistOptionDialog
import com.dalsavan.app.ui.regist.widget.wheelview.WheelView
import com.dalsavan.app.ui.shareinvite.InvitedRankActivity
import com.dalsavan.app.ui.store.NewWebPayActivity
import com.dalsavan.app.ui.view.NoticeDialog
import com.dalsavan.app.ui.view.PlaceholderView
import com.dalsavan.app.ui.view.VideoRoomTipsDialog
import com.dalsavan.app.ui.view.quickreply.QuickReplyEditDialog
import com.dalsavan.app.ui.view.quickreply.QuickReplyGuideDialog
import com.dalsavan.app.ui.work.GroupMessageActivity
import com.dalsavan.social.R
import pub.devrel.easypermissions.EasyPermissions as o_2
import com.vanniktech.emoji.internal.EmojiImageView

// Handles a click on behalf of target, with the handling chosen by kind.
class ClickDispatcher(@JvmField val target: Any?, @JvmField val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (this.kind) {
            0 -> {
                (this.target as InvitedRankActivity).finish()
            }

            1 -> {
                val imageView: EmojiImageView = this.target as EmojiImageView
                // Does nothing when b is null; otherwise passes a, asserted with !!, which throws
                // if a is missing.
                val listener = imageView.b
                if (listener != null) {
                    listener.a(imageView.a!!)
                }
            }

            2 -> {
                PlayerControlView.a(this.target as PlayerControlView)
            }

            3 -> {
                val controlView: PlayerControlView = (this.target as androidx.media3.ui.f_2).c
                val player = controlView.t0
                // Acts only when a player is attached and P(29) returns true; otherwise the popup
                // stays open. The current parameters are copied into a builder, changed by b(1)
                // and f(1), and applied with Q. Label slot 1 of f.b is then set to the auto
                // track-selection string and popup k is dismissed.
                if (player != null && player.P(29)) {
                    val parameters = controlView.t0.a0()
                    val builder: i_2 = i_2(parameters)
                    builder.b(1)
                    builder.f(1)
                    controlView.t0.Q(builder.a())
                    controlView.f.b[1] = controlView.resources.getString(androidx.media3.ui.R.string.exo_track_selection_auto)
                    controlView.k.dismiss()
                }
            }

            4 -> {
                val holder = this.target as androidx.media3.ui.j_2
                // Position 0 passes g and position 1 passes i to e, together with the settings
                // button z. Any other position, including -1 for a holder no longer bound,
                // dismisses k.
                val adapterPosition: Int = holder.adapterPosition
                val controlView: PlayerControlView = holder.d
                val settingsButton = controlView.z
                if (adapterPosition == 0) {
                    controlView.e(controlView.g, settingsButton)
                } else if (adapterPosition == 1) {
                    controlView.e(controlView.i, settingsButton)
                } else {
                    controlView.k.dismiss()
                }
            }

            5 -> {
                val controlView: PlayerControlView = (this.target as m_2).c
                val player = controlView.t0
                // Same guard as branch 3, but the builder gets b(3) and d(), and no label in f.b
                // changes before k closes.
                if (player != null && player.P(29)) {
                    val parameters = controlView.t0.a0()
                    val builder: i_2 = i_2(parameters)
                    builder.b(3)
                    builder.d()
                    controlView.t0.Q(builder.a())
                    controlView.k.dismiss()
                }
            }

            6 -> {
                val overflow: u_2 = this.target as u_2
                // g runs on every click. After it, only the show and hide buttons start animators
                // q and r; other view ids start neither.
                overflow.g()
                if (view.id == androidx.media3.ui.R.id.exo_overflow_show) {
                    overflow.q.start()
                } else if (view.id == androidx.media3.ui.R.id.exo_overflow_hide) {
                    overflow.r.start()
                }
            }

            7 -> {
                val service: LocalService = this.target as LocalService
                // An ongoing call is resumed before the service handles the float-view click.
                if (CallManagerService.isCalling()) {
                    CallManagerService.tryResumeCall()
                }
                service.onFloatViewClicked()
            }

            8 -> {
                val dialog: DemandGiftDialog = this.target as DemandGiftDialog
                // Nothing happens unless a gift is selected and a send listener is set. After
                // onSend, isSent is set and selectedIndex becomes the first position in giftList
                // whose id matches: ids [5, 9, 9] with 9 selected give index 1. With no match the
                // old index stays.
                val selectedGift = dialog.selectedGift
                if (selectedGift != null) {
                    val listener = dialog.onSendClickListener
                    if (listener != null) {
                        listener.onSend(selectedGift)
                        dialog.isSent = true
                        if (dialog.giftList != null && dialog.selectedGift != null) {
                            for (index in 0 until dialog.giftList.size) {
                                if ((dialog.giftList[index] as DemandGiftBean).id == dialog.selectedGift.id) {
                                    dialog.selectedIndex = index
                                    break
                                }
                            }
                        }

                        // The dialog closes only during a call; otherwise it stays open after
                        // sending.
                        if (CallManagerService.isCalling()) {
                            dialog.dismissDialog()
                        }
                    }
                }
            }

            9 -> {
                val dialog: GiftDialog = this.target as GiftDialog
                // Without a current gift the click is ignored and the dialog stays open.
                if (dialog.currentGift != null) {
                    dialog.dismissDialog()
                }
            }

            10 -> {
                (this.target as ChatConfirmDialog).dismissDialog()
            }

            11 -> {
                (this.target as ChatTipsDialog).dismiss()
            }

            12 -> {
                (this.target as ChatPromptDialog).dismissDialog()
            }

            13 -> {
                val fragment: MessageFragment = this.target as MessageFragment
                // The intent is built from the clicked view's context.
                fragment.startActivity(Intent(view.context, GroupMessageActivity::class.java))
            }

            14 -> {
                val fragment: UserFragment = this.target as UserFragment
                val intent = Intent(fragment.context, AnchorsActivity::class.java)
                // Opens the anchors list in its TOTAL state through the state_anchors extra.
                intent.putExtra("state_anchors", AnchorState.TOTAL)
                fragment.startActivity(intent)
            }

            15 -> {
                val dialog: CallPriceDialog = this.target as CallPriceDialog
                // With no prices, null is reported so the listener still gets a result. Otherwise
                // the wheel's current item indexes priceList and must lie within it: item 2
                // reports the third entry's price. The dialog closes in both cases.
                if (dialog.priceList.isEmpty()) {
                    dialog.onPriceSelected?.invoke(null)
                    dialog.dismissDialog()
                } else {
                    val currentItem: Int = (dialog.dialogBinding.wheelView as WheelView).currentItem
                    val info = dialog.priceList[currentItem] as CallPrice.AllPriceInfo
                    dialog.onPriceSelected?.invoke(info.price)
                    dialog.dismissDialog()
                }
            }

            16 -> {
                (this.target as MineTipsDialog).dismissDialog()
            }

            17 -> {
                (this.target as MineConfirmDialog).dismissDialog()
            }

            18 -> {
                (this.target as MineNoticeDialog).dismissDialog()
            }

            19 -> {
                (this.target as MineHintDialog).dismissDialog()
            }

            20 -> {
                (this.target as MineAlertDialog).dismiss()
            }

            21 -> {
                (this.target as MineInfoDialog).dismissDialog()
            }

            22 -> {
                (this.target as RegistOptionDialog).dismiss()
            }

            23 -> {
                val dialog: PortraitTipsDialog = this.target as PortraitTipsDialog
                // Without a callback only the dismissal below runs. When o_2.h returns false for
                // the required permissions, o_2.q gets the tip text, the fragment's request code
                // and a fresh array of the same permissions. Otherwise onPermissionsGranted runs
                // at once.
                val callback = dialog.callback
                if (callback != null) {
                    val fragment = callback.fragment
                    val context = fragment.requireContext()
                    val permissions: Array<String> = fragment.requiredPermissions().toTypedArray()
                    if (!o_2.h(context, *permissions)) {
                        val tip: String = fragment.getString(R.string.apply_permission_tip)
                        val requested: Array<String> = fragment.requiredPermissions().toTypedArray()
                        o_2.q(fragment, tip, fragment.permissionRequestCode, *requested)
                    } else {
                        fragment.onPermissionsGranted()
                    }
                }
                // Dismissed whether or not a callback exists or permissions were requested.
                dialog.dismissDialog()
            }

            24 -> {
                (this.target as NewWebPayActivity).finish()
            }

            25 -> {
                // From here on the clicked view is passed along, so each static handler chooses
                // its action from it.
                NoticeDialog.onViewClick(this.target as NoticeDialog, view)
            }

            26 -> {
                PlaceholderView.onViewClick(this.target as PlaceholderView, view)
            }

            27 -> {
                VideoRoomTipsDialog.onViewClick(this.target as VideoRoomTipsDialog, view)
            }

            28 -> {
                QuickReplyEditDialog.onViewClick(this.target as QuickReplyEditDialog, view)
            }

            else -> {
                // Any kind above 28 or below 0 lands here, so target must be a
                // QuickReplyGuideDialog.
                QuickReplyGuideDialog.onViewClick(this.target as QuickReplyGuideDialog, view)
            }
        }
    }
}
