package com.dalsavan.app.ui.mine.dialog

import pub.devrel.easypermissions.EasyPermissions
import android.view.View
import com.galravan.ui.adapter.BeautyAdapter
import com.galravan.ui.adapter.SubBeautyAdapter
import com.dalsavan.app.ui.regist.widget.BirthdayDialog
import com.dalsavan.app.ui.regist.widget.PortraitTipsDialog
import com.dalsavan.app.ui.shareinvite.InvitedRankActivity
import com.dalsavan.app.ui.store.NewWebPayActivity
import com.dalsavan.app.ui.view.NoticeDialog
import com.dalsavan.app.ui.view.PlaceholderView
import com.dalsavan.app.ui.view.VideoRoomTipsDialog
import com.dalsavan.app.ui.view.quickreply.QuickReplyEditDialog
import com.dalsavan.app.ui.view.quickreply.QuickReplyGuideDialog
import com.dalsavan.app.ui.view.update.UpdateDialog
import com.dalsavan.app.ui.work.GroupMessageActivity
import com.dalsavan.social.R
import com.google.android.material.datepicker.MaterialDatePicker
import com.vanniktech.emoji.internal.EmojiImageView

// Shared click listener; the id selects which target and action the click belongs to.
class DispatchClickListener(private val target: Any, val id: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Each id works only with its matching target type; a mismatched pair throws
        // ClassCastException at the cast.
        when (id) {
            0 -> {
                (target as MoreUserDataDialog).dismiss()
            }
            1 -> {
                (target as PhoneAreaCodeDialog).dismissDialog()
            }
            2 -> {
                (target as BirthdayDialog).dismiss()
            }
            3 -> {
                val dialog = target as PortraitTipsDialog
                // The confirm callback runs the host's permission check and recording.
                dialog.callback?.onConfirm()
                // Dismissal happens on every path, after the permission step.
                dialog.dismissDialog()
            }
            4 -> {
                (target as NewWebPayActivity).finish()
            }
            5 -> {
                NoticeDialog.handleClick(target as NoticeDialog, view)
            }
            6 -> {
                PlaceholderView.handleClick(target as PlaceholderView, view)
            }
            7 -> {
                VideoRoomTipsDialog.handleClick(target as VideoRoomTipsDialog, view)
            }
            8 -> {
                QuickReplyEditDialog.handleClick(target as QuickReplyEditDialog, view)
            }
            9 -> {
                QuickReplyGuideDialog.handleClick(target as QuickReplyGuideDialog, view)
            }
            10 -> {
                UpdateDialog.handleClick(target as UpdateDialog, view)
            }
            11 -> {
                (target as GroupMessageActivity).finish()
            }
            12 -> {
                val picker = target as MaterialDatePicker<*>
                picker.A.isEnabled = picker.P().i0()
                picker.y.toggle()
                // Any value other than 1 becomes 1, and 1 becomes 0.
                picker.n = if (picker.n != 1) 1 else 0
                picker.J0(picker.y)
                picker.I0()
            }
            13 -> {
                (target as InvitedRankActivity).finish()
            }
            14 -> {
                val emojiView = target as EmojiImageView
                val listener = emojiView.b
                if (listener != null) {
                    val emoji = emojiView.a
                    // The listener is invoked only when set; a null emoji at that point throws
                    // NullPointerException.
                    listener.onEmojiClick(emoji!!)
                }
            }
            15 -> {
                BeautyAdapter.handleClick(target as BeautyAdapter, view)
            }
            else -> {
                SubBeautyAdapter.handleClick(target as SubBeautyAdapter, view)
            }
        }
    }

}
