/*
 * Shows an invite dialog: parseBundle copies four string arguments into fields, getRootView
 * inflates the binding, and initView fills the views and attaches one ShareClickListener per
 * button. Those listeners read myLink and binding back from this instance, so both must be set
 * before any click arrives.
 */
package app.listener

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dalsavan.common.base.BaseCenterDialog
import com.dalsavan.social.databinding.DialogShareInvitedBinding

class InviteShareDialog : BaseCenterDialog() {

    var binding: DialogShareInvitedBinding? = null

    var shareContent = ""
    var myLink = ""
    var spendProp = ""
    var incomeProp = ""

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = DialogShareInvitedBinding.inflate(inflater)
        return binding?.root
    }

    override fun parseBundle(args: Bundle?) {
        // A null bundle or missing key becomes an empty string, which the share listeners treat as
        // having no link.
        shareContent = args?.getString("share_content") ?: ""
        myLink = args?.getString("my_link") ?: ""
        spendProp = args?.getString("spend_prop") ?: ""
        incomeProp = args?.getString("income_prop") ?: ""
    }

    override fun initView(v: View) {
        binding?.friendSpendTv?.text = spendProp
        binding?.friendIncomeTv?.text = incomeProp
        binding?.myLinkTv?.text = myLink
        // shareContent is rendered as HTML; the flag 0 is Html.FROM_HTML_MODE_LEGACY.
        binding?.shareContentTv?.text = Html.fromHtml(shareContent,0)
        binding?.facebookBtn?.run {
            // The second argument is the kind ShareClickListener switches on: 0 Facebook, 1
            // WhatsApp, 2 copy.
            setOnClickListener(ShareClickListener(this@InviteShareDialog, 0))
        }
        binding?.whatsappBtn?.run {
            setOnClickListener(ShareClickListener(this@InviteShareDialog, 1))
        }
        binding?.linkCopyLayout?.run {
            setOnClickListener(ShareClickListener(this@InviteShareDialog, 2))
        }
    }

    override fun initData() {}
}
