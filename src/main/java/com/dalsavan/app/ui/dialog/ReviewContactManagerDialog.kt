/*
 * Shows a centered dialog with a manager account, an official account and one confirm button.
 * getRootView requires six children and keeps the button and the two account text views in
 * binding. initView wires the button to DialogClickListener3 type 9, and initData writes
 * managerAccount and officialAccount into their views. Type 9 opens a chat only when
 * managerAccount is all digits, and it dismisses the dialog either way. Both accounts must be set
 * before initData for their values to show.
 */
package com.dalsavan.app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ItemPicker
import views.ViewFinder as ViewLookup
import com.dalsavan.app.ui.view.AnimationButton
import com.dalsavan.common.base.BaseCenterDialog
import com.dalsavan.social.R

class ReviewContactManagerDialog : BaseCenterDialog() {

    lateinit var binding: ItemPicker

    /**
     * Empty by default. A null value would be shown as the text null, because initData calls
     * toString on it, and it would also keep the confirm click from opening a chat.
     */
    var managerAccount: String? = ""

    /**
     * In this dialog the value is only displayed; it plays no part in the confirm click.
     */
    var officialAccount: String? = ""

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.dialog_review_contact_manger, container, false)
        // id of the first required child that is missing, reported in the exception below
        var missingId = R.id.confirm_btn
        val confirmBtn = ViewLookup.findChildViewById(R.id.confirm_btn, view) as AnimationButton?
        if (confirmBtn != null) {
            missingId = R.id.tv_manager
            if ((ViewLookup.findChildViewById(R.id.tv_manager, view) as TextView?) != null) {
                missingId = R.id.tv_manager_account
                val tvManagerAccount = ViewLookup.findChildViewById(R.id.tv_manager_account, view) as TextView?
                if (tvManagerAccount != null) {
                    missingId = R.id.tv_official
                    if ((ViewLookup.findChildViewById(R.id.tv_official, view) as TextView?) != null) {
                        missingId = R.id.tv_official_account
                        val tvOfficialAccount = ViewLookup.findChildViewById(R.id.tv_official_account, view) as TextView?
                        if (tvOfficialAccount != null) {
                            missingId = R.id.tv_title
                            if ((ViewLookup.findChildViewById(R.id.tv_title, view) as TextView?) != null) {
                                val layout = view as ConstraintLayout
                                // initView reads confirmBtn back as binding.blockedGroups, and
                                // initData reads the account views as subsetCache and random. Keep
                                // those casts in step with this constructor.
                                binding = ItemPicker(layout, confirmBtn, tvManagerAccount, tvOfficialAccount, 17)
                                return layout
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun initView(view :View) {
        (binding.blockedGroups as AnimationButton).setOnClickListener(DialogClickListener3(this,9))
    }

    override fun initData() {
        (binding.subsetCache as TextView).text = managerAccount.toString()
        (binding.random as TextView).text = officialAccount.toString()
    }

    override fun parseBundle(bundle: Bundle?) {

    }




}
