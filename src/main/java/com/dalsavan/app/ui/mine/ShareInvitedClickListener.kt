/*
 * Handles taps on the invitation screen by clickType: closing, opening anchor lists, copying the
 * invite code, opening a union, sharing and showing the invite ranking. Several branches read text
 * or fields that UnionWalletDataCallback filled, so they use whatever the last wallet load
 * delivered.
 */
package com.dalsavan.app.ui.mine

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.dalsavan.app.presenter.ShareInvitedPresenter
import com.dalsavan.app.ui.friend.AnchorState
import com.dalsavan.app.ui.friend.AnchorsActivity
import com.dalsavan.app.ui.shareinvite.InvitedRankActivity
import com.dalsavan.common.ToastUtil
import app.shareinvite.ShareInviteDialog
import com.evlato.event.Analytics

class ShareInvitedClickListener(val activity: ShareInvitedActivity, val clickType: Int) : View.OnClickListener {
    // One observer for all taps, so a repeated tap does not register another one.
    private val stateObserver by lazy { ShareInvitedStateObserver(activity) }

    override fun onClick(p0: View?) {
        activity.run {

            when(clickType){
                0 ->{//返回键
                    finish()
                }
                // Click types 1, 2 and 3 open the same AnchorsActivity and differ only in the
                // AnchorState put under state_anchors.
                1 ->{//统计子内容
                    val intent = Intent(this, AnchorsActivity::class.java)
                    intent.putExtra("state_anchors", AnchorState.ACTIVE)
                    startActivity(intent)
                }
                2 ->{
                    val intent = Intent(this, AnchorsActivity::class.java)
                    intent.putExtra("state_anchors", AnchorState.TODAY)
                    startActivity(intent)
                }
                3 ->{
                    val intent = Intent(this, AnchorsActivity::class.java)
                    intent.putExtra("state_anchors", AnchorState.TOTAL)
                    startActivity(intent)
                }
                4 ->{ //复制邀请码
                    // The code is the text UnionWalletDataCallback put into sixthView; while it is
                    // empty nothing is copied and no toast appears.
                    val inviteCode = contentBinding.sixthView.text.toString()
                    if (inviteCode.isNotEmpty()){
                        //剪切板Manager
                        val cm: ClipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        //创建 ClipData对象
                        val clipdata = ClipData.newPlainText("", inviteCode)
                        //添加ClipData对象到剪切板中
                        cm.setPrimaryClip(clipdata)

                        ToastUtil.show(getString(com.dalsavan.social.R.string.str_copied))
                    }
                }
                // getOpenUnions is requested first, then stateObserver is attached with the
                // activity as lifecycle owner to the observable held in openUnionsLiveData; if
                // that holds null at tap time, nothing is attached. A state of 0 makes
                // ShareInvitedStateObserver reload the wallet data.
                5 -> {
                    (presenter as? ShareInvitedPresenter)?.getOpenUnions()
                    (presenter as? ShareInvitedPresenter)?.openUnionsLiveData?.value?.observe(
                        this as ShareInvitedActivity, stateObserver)
                }
                6 ->{//分享内容
                    val spendStr = contentBinding.fourthView.text.toString()
                    val incomeStr = contentBinding.thirdView.text.toString()
                    ShareInviteDialog().run {
                        val bundle = Bundle()
                        bundle.putString("spend_prop",spendStr)
                        bundle.putString("income_prop",incomeStr)
                        // share_content receives policyUrl, which is filled from share_title, and
                        // my_link receives pageTitle, which is filled from link_content.
                        bundle.putString("share_content",policyUrl)
                        bundle.putString("my_link",pageTitle)
                        // Inside ShareInviteDialog().run, this is the dialog, so the activity is
                        // reached through the listener.
                        showDialog(this@ShareInvitedClickListener.activity, bundle)
                    }
                    Analytics.trackEvent("popup_share_link")
                }
                else ->{//弹出邀请记录页面
                    // Any clickType above 6 opens InvitedRankActivity from the tapped view's
                    // context.
                    val intent = Intent(p0?.getContext(), InvitedRankActivity::class.java)
                    startActivity(intent)
                }
            }
        }

    }
}
