/*
 * Shows a centered share dialog built in three steps. parseBundle copies four strings from the
 * arguments into fields, and getRootView inflates the layout and wraps its required views in a
 * FriendInviteBinding. initView then writes the strings into that binding and attaches
 * ShareLinkClickListener instances with codes 0, 1 and 2. link and binding are public because the
 * listener reads them back when sharing or copying. initView only shows the passed-in text if
 * parseBundle has filled the fields before it runs.
 */
package app.shareinvite

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.FriendInviteBinding
import views.ViewFinder
import com.dalsavan.app.ui.view.AnimationButton
import com.dalsavan.common.base.BaseCenterDialog
import com.dalsavan.social.R

/**
 * 收益分享页
 */
class ShareInviteDialog : BaseCenterDialog() {
    /**
     * initView renders this as HTML; it is empty when the bundle lacks share_content.
     */
    var shareContent: String = ""
    /**
     * Shared and copied by ShareLinkClickListener; an empty value makes its share branches show a
     * toast instead of launching anything.
     */
    var link: String = ""
    private var spendText: String = ""
    private var incomeText: String = ""
    /**
     * Stays null until getRootView succeeds; every use in this class and in the listener goes
     * through a null check.
     */
    var binding: FriendInviteBinding? = null

    override fun initData() {
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Inflated with no parent and attachToRoot false, so the detached layout root itself is
        // what gets returned.
        val rootView = inflater.inflate(R.layout.dialog_share_invited, null, false)
        // missingId is advanced before each lookup, so when one fails it names that view. For
        // example, if facebook_btn is found but friend_income_tv is not, the exception reports
        // friend_income_tv.
        var missingId = R.id.facebook_btn
        val facebookBtn = ViewFinder.findChildViewById(R.id.facebook_btn, rootView) as AnimationButton?
        if (facebookBtn != null) {
            missingId = R.id.friend_income_tv
            val friendIncomeTv = ViewFinder.findChildViewById(R.id.friend_income_tv, rootView) as TextView?
            if (friendIncomeTv != null) {
                missingId = R.id.friend_ll
                // friend_ll and title_img are only checked for presence; neither is passed into
                // the binding.
                if ((ViewFinder.findChildViewById(R.id.friend_ll, rootView) as LinearLayout?) != null) {
                    missingId = R.id.friend_spend_tv
                    val friendSpendTv = ViewFinder.findChildViewById(R.id.friend_spend_tv, rootView) as TextView?
                    if (friendSpendTv != null) {
                        missingId = R.id.link_copy_layout
                        val linkCopyLayout = ViewFinder.findChildViewById(R.id.link_copy_layout, rootView) as LinearLayout?
                        if (linkCopyLayout != null) {
                            missingId = R.id.my_link_tv
                            val myLinkTv = ViewFinder.findChildViewById(R.id.my_link_tv, rootView) as TextView?
                            if (myLinkTv != null) {
                                missingId = R.id.share_content_tv
                                val shareContentTv = ViewFinder.findChildViewById(R.id.share_content_tv, rootView) as TextView?
                                if (shareContentTv != null) {
                                    missingId = R.id.title_img
                                    if ((ViewFinder.findChildViewById(R.id.title_img, rootView) as ImageView?) != null) {
                                        missingId = R.id.whatsapp_btn
                                        val whatsappBtn = ViewFinder.findChildViewById(R.id.whatsapp_btn, rootView) as AnimationButton?
                                        if (whatsappBtn != null) {
                                            // Assumes the layout root is a ConstraintLayout; any
                                            // other root type throws ClassCastException here.
                                            val rootLayout = rootView as ConstraintLayout
                                            binding = FriendInviteBinding(rootLayout, facebookBtn, friendIncomeTv, friendSpendTv, linkCopyLayout, myLinkTv, shareContentTv, whatsappBtn, 10)
                                            return rootLayout
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name of missingId identifies the
        // failing view in the crash message.
        throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(missingId)))
    }

    override fun initView(view: View) {
        // Each view is written only if the binding exists and the slot is non-null; the cast to
        // TextView throws if the slot holds another view type.
        binding?.thirdView?.let {
            (it as TextView).text = spendText
        }
        binding?.secondView?.let {
            (it as TextView).text = incomeText
        }
        binding?.fifthView?.let {
            (it as TextView).text = link
        }
        // shareContent is parsed as HTML with flag 0, so its markup is rendered rather than shown
        // as raw tags.
        binding?.sixthView?.let {
            (it as TextView).text = Html.fromHtml(shareContent, 0)
        }

        // The codes match ShareLinkClickListener's branches: 0 and 1 share the link through a
        // fixed app package, and 2 copies the link text.
        binding?.firstView?.run {
            setOnClickListener(ShareLinkClickListener(this@ShareInviteDialog, 0))
        }
        binding?.seventhView?.run {
            setOnClickListener(ShareLinkClickListener(this@ShareInviteDialog, 1))
        }
        binding?.fourthView?.run {
            setOnClickListener(ShareLinkClickListener(this@ShareInviteDialog, 2))
        }

    }

    override fun parseBundle(bundle: Bundle?) {
        // A null bundle or a missing key yields an empty string, never null.
        shareContent = bundle?.getString("share_content") ?: ""
        link = bundle?.getString("my_link") ?: ""
        spendText = bundle?.getString("spend_prop") ?: ""
        incomeText = bundle?.getString("income_prop") ?: ""
    }


}
