/*
 * Bottom sheet for entering an account and a price for one contact method, then sending them as an
 * add or a modify request. parseBundle reads the method and the mode, getRootView inflates the
 * layout and builds the binding, and initView fills the views from the method, attaches one text
 * watcher to both inputs and sets the save handler. The binding is assigned only in getRootView,
 * so initView and the watcher rely on it having run first, and every use goes through a null-safe
 * call. On save the input is checked locally, the host activity's loading dialog is shown and the
 * response goes to EditContactObserver.
 */
package com.dalsavan.app.ui.mine.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.FriendInviteBinding
import com.dalsavan.app.entity.ContactMethod
import com.dalsavan.app.model.ContactMethodModel
import com.dalsavan.app.ui.view.AnimationButton
import com.dalsavan.common.ToastUtil
import com.dalsavan.common.base.BaseBottomDialog
import com.dalsavan.common.framework.BaseActivity
import com.dalsavan.common.framework.BaseModel
import com.dalsavan.common.setDebouncedClickListener
import com.dalsavan.imageloader.RoundedImageView
import com.dalsavan.social.R
import views.ViewFinder

class ContactMethodEditDialog : BaseBottomDialog() {

    var binding: FriendInviteBinding? = null

    /**
     * Supplies the icon, name, price range and, when editing, the existing info; when it is null,
     * a save tap shows a toast and closes the dialog.
     */
    var contactMethod: ContactMethod? = null
    /**
     * true sends addContactMethod with the method id; false sends modifyContactMethod with the ids
     * from contactMethod.info.
     */
    var isAdd = true
    var callback: (() -> Unit)? = null

    /**
     * Created on first access; its lifecycle is also passed to each request so the call is tied to
     * this dialog.
     */
    val viewModel by lazy {
        ContactMethodModel(lifecycle)
    }

    override fun parseBundle(bundle: Bundle?) {
        contactMethod = bundle?.getParcelable("info")
        // Only a null bundle gives true; a bundle without the key gives getBoolean's default of
        // false, which selects modify mode.
        isAdd = bundle?.getBoolean("isAdd") ?: true
    }

    /**
     * Required views are looked up in a fixed nesting order, and missingId is updated before each
     * lookup, so the exception names exactly the first view that came back null. contact_layout,
     * llPrice and tvCreationDesc are only checked for presence and are not kept.
     */
    override fun getRootView(layoutInflater: LayoutInflater, container: ViewGroup?): View {
        val rootView = layoutInflater.inflate(R.layout.dialog_contact_method_edit, container, false)
        // Tracks the view being looked up so a missing one can be reported by name
        var missingId = R.id.account_num_tv
        val accountNumTv = ViewFinder.find(R.id.account_num_tv, rootView) as TextView?
        if (accountNumTv != null) {
            missingId = R.id.btnSave
            val btnSave = ViewFinder.find(R.id.btnSave, rootView) as AnimationButton?
            if (btnSave != null) {
                missingId = R.id.contact_img
                val contactImg = ViewFinder.find(R.id.contact_img, rootView) as RoundedImageView?
                if (contactImg != null) {
                    missingId = R.id.contact_layout
                    if ((ViewFinder.find(R.id.contact_layout, rootView) as LinearLayout?) != null) {
                        missingId = R.id.contact_name_tv
                        val contactNameTv = ViewFinder.find(R.id.contact_name_tv, rootView) as TextView?
                        if (contactNameTv != null) {
                            missingId = R.id.et_coin
                            val etCoin = ViewFinder.find(R.id.et_coin, rootView) as AppCompatEditText?
                            if (etCoin != null) {
                                missingId = R.id.et_contact_account
                                val etContactAccount =
                                    ViewFinder.find(R.id.et_contact_account, rootView) as AppCompatEditText?
                                if (etContactAccount != null) {
                                    missingId = R.id.llPrice
                                    if ((ViewFinder.find(R.id.llPrice, rootView) as LinearLayoutCompat?) != null) {
                                        missingId = R.id.tvCoinRange
                                        val tvCoinRange = ViewFinder.find(R.id.tvCoinRange, rootView) as TextView?
                                        if (tvCoinRange != null) {
                                            missingId = R.id.tvCreationDesc
                                            if ((ViewFinder.find(R.id.tvCreationDesc, rootView) as TextView?) != null) {
                                                // Assumes the layout root is a ConstraintLayout; any
                                                // other root type throws ClassCastException.
                                                val layout = rootView as ConstraintLayout
                                                binding = FriendInviteBinding(
                                                    layout,
                                                    accountNumTv,
                                                    btnSave,
                                                    contactImg,
                                                    contactNameTv,
                                                    etCoin,
                                                    etContactAccount,
                                                    tvCoinRange,
                                                    5
                                                )
                                                return layout
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
    }

    override fun initData() {

    }

    /**
     * The counter is reset and save is disabled before any text is set, so a new entry starts with
     * an inactive button.
     */
    override fun initView(rootView: View) {
        (binding?.thirdView as RoundedImageView?)?.setImageURI(contactMethod?.icon)
        (binding?.fourthView as TextView?)?.text = contactMethod?.name.toString()
        (binding?.sixthView as AppCompatEditText?)?.hint =
            getString(R.string.fill_in_value, contactMethod?.name.toString())
        (binding?.seventhView as TextView?)?.text = "${contactMethod?.min_price}-${contactMethod?.max_price}"
        (binding?.firstView as TextView?)?.text = "0/30"

        (binding?.secondView as AnimationButton?)?.isEnabled = false
        (binding?.secondView as AnimationButton?)?.alpha = 0.3f

        (binding?.sixthView as AppCompatEditText?)?.addTextChangedListener(textWatcher)
        (binding?.fifthView as AppCompatEditText?)?.addTextChangedListener(textWatcher)
        // The watcher is already attached, so these setText calls run afterTextChanged and an
        // existing entry opens with the counter and the button matching the prefilled values.
        contactMethod?.info?.let {
            (binding?.sixthView as AppCompatEditText?)?.setText(it.contact_info.toString())
            (binding?.fifthView as AppCompatEditText?)?.setText(it.price.toString())
        }

        (binding?.secondView as AnimationButton?)?.setDebouncedClickListener(500L) {
            val method = contactMethod ?: kotlin.run {
                ToastUtil.showToast("An exception occurred")
                dismissDialog()
                return@setDebouncedClickListener
            }
            val values = (binding?.sixthView as AppCompatEditText?)?.text?.toString()
            val amount = (binding?.fifthView as AppCompatEditText?)?.text?.toString() ?: ""
            // Whitespace-only text is rejected, but the untrimmed text is what gets sent.
            if (values == null || values.trim().isEmpty()) {
                ToastUtil.showToast("Account is Null")
                return@setDebouncedClickListener
            }
            // The price must be digits only and lie within min_price..max_price inclusive; with a
            // range of 10-100, "50" passes while "5", "150", "" and "-5" fail, the last because
            // isDigitsOnly rejects the minus sign.
            if (amount.isEmpty() || !TextUtils.isDigitsOnly(amount) || amount.toInt() < method.min_price || amount.toInt() > method.max_price) {
                ToastUtil.showToast(getString(R.string.str_excess_number))
                return@setDebouncedClickListener
            }
            (activity as? BaseActivity<*, *>)?.showLoadingDialog()
            // Add identifies the entry by the method's id; modify uses the existing info's id and
            // contact_type_id instead.
            if (isAdd) {
                BaseModel.request(
                    viewModel.service?.addContactMethod(method.id, amount.toInt(), values),
                    viewModel.lifecycle,
                    EditContactObserver(this@ContactMethodEditDialog)
                )
                return@setDebouncedClickListener
            }
            // There is nothing to modify without existing info, so the loading dialog shown above
            // is closed before the toast and the dismissal.
            val info = method.info ?: kotlin.run {
                hideLoading()
                ToastUtil.showToast("An exception occurred")
                dismissDialog()
                return@setDebouncedClickListener
            }
            BaseModel.request(
                viewModel.service?.modifyContactMethod(
                    info.id,
                    info.contact_type_id,
                    amount.toInt(),
                    values
                ),
                viewModel.lifecycle,
                EditContactObserver(this@ContactMethodEditDialog)
            )
        }
    }

    /**
     * Does nothing when the host activity is not a BaseActivity.
     */
    fun hideLoading() {
        (activity as? BaseActivity<*, *>)?.dismissLoadingDialog()
    }

    /**
     * Shared by the account and price fields, so an edit in either recomputes the counter and
     * button state from both fields' current text rather than from s.
     */
    val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            val value = (binding?.sixthView as AppCompatEditText?)?.text?.toString()
            val coin = (binding?.fifthView as AppCompatEditText?)?.text?.toString()
            // For example, "abc" shows "3/30" in pink; an empty account shows grey "0/30". The 30
            // is only displayed here, and no length check is made.
            if (!value.isNullOrEmpty()) {
                (binding?.firstView as TextView?)?.text = "${value.length}/30"
                (binding?.firstView as TextView?)?.setTextColor(Color.parseColor("#FF3871"))
            } else {
                (binding?.firstView as TextView?)?.text = "0/30"
                (binding?.firstView as TextView?)?.setTextColor(Color.parseColor("#999999"))
            }

            // Save is enabled only when both fields are non-empty; the digit and range checks wait
            // until the tap.
            if (!value.isNullOrEmpty() && !coin.isNullOrEmpty()) {
                (binding?.secondView as AnimationButton?)?.isEnabled = true
                (binding?.secondView as AnimationButton?)?.alpha = 1.0f
            } else {
                (binding?.secondView as AnimationButton?)?.isEnabled = false
                (binding?.secondView as AnimationButton?)?.alpha = 0.3f
            }
        }
    }
}
