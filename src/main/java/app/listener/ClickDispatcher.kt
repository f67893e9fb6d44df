/*
 * Sends view clicks to the handler chosen by kind, each casting target to the type it expects, so
 * a wrong pairing fails only when the click arrives. Branches finish their target, route a
 * float-view click, send a selected gift, open group messages, report a chosen call price, or run
 * a permission step before dismissing. The clicked view matters only where a branch needs its id
 * or context. (The kinds that reached into the player and emoji libraries' own views, and those of
 * dialogs and handlers absent from the app, are gone: nothing creates them.)
 */
package app.listener

import android.content.Intent
import android.view.View


import com.dalsavan.app.call.CallManagerService
import com.dalsavan.app.entity.CallPrice
import com.dalsavan.app.entity.DemandGiftBean
import com.dalsavan.app.keeplive.LocalService
import com.dalsavan.app.ui.chat.dialog.DemandGiftDialog
import com.dalsavan.app.ui.chat.dialog.GiftDialog
import com.dalsavan.app.ui.main.msg.ConversationFragment
import com.dalsavan.app.ui.mine.dialog.CallPriceDialog
import com.dalsavan.app.ui.regist.widget.PortraitTipsDialog
import com.dalsavan.app.ui.regist.widget.wheelview.WheelView
import com.dalsavan.app.ui.shareinvite.InvitedRankActivity
import com.dalsavan.app.ui.store.NewWebPayActivity
import com.dalsavan.app.ui.work.GroupMessageActivity
import com.dalsavan.social.R
import pub.devrel.easypermissions.EasyPermissions as o_2

// Handles a click on behalf of target, with the handling chosen by kind.
class ClickDispatcher(@JvmField val target: Any?, @JvmField val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (this.kind) {
            0 -> {
                (this.target as InvitedRankActivity).finish()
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

            13 -> {
                val fragment: ConversationFragment = this.target as ConversationFragment
                // The intent is built from the clicked view's context.
                fragment.startActivity(Intent(view.context, GroupMessageActivity::class.java))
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

            23 -> {
                val dialog: PortraitTipsDialog = this.target as PortraitTipsDialog
                // Without a callback only the dismissal below runs. When hasPermissions returns false for
                // the required permissions, requestPermissions gets the tip text, the fragment's request code
                // and a fresh array of the same permissions. Otherwise onPermissionsGranted runs
                // at once.
                val callback = dialog.callback
                if (callback != null) {
                    val fragment = callback.fragment
                    val context = fragment.requireContext()
                    val permissions: Array<String> = fragment.requiredPermissions().toTypedArray()
                    if (!o_2.hasPermissions(context, *permissions)) {
                        val tip: String = fragment.getString(R.string.apply_permission_tip)
                        val requested: Array<String> = fragment.requiredPermissions().toTypedArray()
                        o_2.requestPermissions(fragment, tip, fragment.permissionRequestCode, *requested)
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
        }
    }
}
