/*
 * Lets the user enter a phone number, request a verification code and then either check the number
 * or bind it to the account. initView reads the area code, phone and source extras that start puts
 * on the intent, fills the fields and wires three taps: the area row, the get-code button and
 * Continue. Presenter results come back through the LiveData observers registered in addListener.
 * The private mode field orders the taps: get-code is refused while a code is pending, and
 * Continue is refused until a code request or an area-code fetch has moved mode off 1.
 */
package com.dalsavan.app.ui.mine

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import app.ui.binding.FriendInviteBinding
import com.dalsavan.app.entity.account.BindPhoneBody
import com.dalsavan.app.entity.account.PhoneAreaCode
import com.dalsavan.app.presenter.BindUserPhonePresenter
import com.dalsavan.app.ui.mine.dialog.PhoneAreaCodeDialog
import com.dalsavan.app.ui.view.AnimationButton
import com.dalsavan.common.framework.BaseActivity
import com.dalsavan.common.framework.BaseUIPresenter
import com.dalsavan.common.framework.IBaseView
import com.dalsavan.social.R
import com.hjq.shape.view.ShapeTextView
import titlebar.TitleCommonBarBinding
import views.ViewFinder as ViewLookup

class BindUserPhoneActivity : BaseActivity<BindUserPhonePresenter, IBaseView>() {

    /**
     * Assigned in initBinding and read throughout initView; being lateinit, any read before
     * initBinding returns throws.
     */
    lateinit var binding: FriendInviteBinding
    private lateinit var toolbarBinding: TitleCommonBarBinding
    /**
     * While this is null or empty, tapping the area row fetches codes instead of opening the
     * picker.
     */
    var areaCodes: List<PhoneAreaCode>? = null
    /**
     * Both button handlers refuse to act unless its area_code is non-empty; it is also handed to
     * the picker as the current choice.
     */
    var selectedAreaCode: PhoneAreaCode? = null
    /**
     * Taken from the intent extra and only displayed; the handlers send selectedAreaCode instead.
     */
    var areaCode: String? = null
    /**
     * mode gates the two buttons: getting a code is ignored while it is 0 (a code was sent),
     * Continue is ignored while it is 1 (none sent yet), and tapping the area row with no codes loaded sets it to 2.
     */
    private var mode = 1
    private var phone = ""

    override fun addListener() {
        // The fetched area-code list is handled by AreaCodeListCallback, which receives this
        // activity.
        mPresenter?.areaCodeResult?.observe(this, ObserverAdapter(AreaCodeListCallback(this)))
        mPresenter?.sendCodeResult?.observe(this, ObserverAdapter(SendCodeResultHandler))
        // Any emitted check result closes the screen, whatever value it carries.
        mPresenter?.phoneCheckResult?.observe(this) { finish() }
        mPresenter?.bindResult?.observe(this, ObserverAdapter(BindResultCallback(this)))
    }

    override fun createPresenter(): BaseUIPresenter<*>? {
        return initPresenter(BindUserPhonePresenter::class.java)
    }

    override fun initData() {
    }

    /**
     * Inflates with no parent and builds the binding from eight looked-up views; for example, if
     * et_verification_code is absent, id still holds that id when the chain falls through to the
     * throw.
     */
    override fun initBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.activity_bind_user_phone, null, false)
        // Required views are looked up in turn; a missing one is reported by its resource name
        var id = R.id.btn_continue
        val continueButton = ViewLookup.findChildView(R.id.btn_continue, view) as AnimationButton?
        if (continueButton != null) {
            id = R.id.et_phone_number
            val phoneEdit = ViewLookup.findChildView(R.id.et_phone_number, view) as EditText?
            if (phoneEdit != null) {
                id = R.id.et_verification_code
                val codeEdit = ViewLookup.findChildView(R.id.et_verification_code, view) as EditText?
                if (codeEdit != null) {
                    id = R.id.llGetAreaCode
                    val areaCodeLayout = ViewLookup.findChildView(R.id.llGetAreaCode, view) as LinearLayout?
                    if (areaCodeLayout != null) {
                        id = R.id.llInputContent
                        // llInputContent only has to exist; it is not passed into the binding.
                        if ((ViewLookup.findChildView(R.id.llInputContent, view) as NestedScrollView?) != null) {
                            id = R.id.tv_area_code
                            val areaCodeText = ViewLookup.findChildView(R.id.tv_area_code, view) as TextView?
                            if (areaCodeText != null) {
                                id = R.id.tv_get_code
                                val getCodeText = ViewLookup.findChildView(R.id.tv_get_code, view) as ShapeTextView?
                                if (getCodeText != null) {
                                    id = R.id.tvTitle
                                    val titleText = ViewLookup.findChildView(R.id.tvTitle, view) as TextView?
                                    if (titleText != null) {
                                        binding = FriendInviteBinding(
                                            view as LinearLayout, continueButton, phoneEdit, codeEdit,
                                            areaCodeLayout, areaCodeText, getCodeText, titleText
                                        )
                                        return binding
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one lookup returned null, so id names the first missing view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initView() {
        toolbarBinding = TitleCommonBarBinding.bind(binding.container as View)
        areaCode = intent.getStringExtra("areaCode")
        // A null phone extra leaves the field empty with the cursor at 0; otherwise the cursor
        // goes after the last character.
        val phone = intent.getStringExtra("phone")
        val from = intent.getStringExtra("source")
        toolbarBinding.firstView.setOnClickListener { finish() }
        // Any source other than "mine", including a missing extra, switches the title to the
        // add-number text.
        if (from != "mine") {
            (binding.seventhView as TextView).text = getString(R.string.add_a_phone_number)
        }
        (binding.sixthView as TextView).text = areaCode // tv_area_code
        (binding.secondView as EditText).setText(phone) // et_phone_number
        (binding.secondView as EditText).setSelection(phone?.length ?: 0)
        (binding.fifthView as View).setOnClickListener {
            // area
            if (areaCodes.isNullOrEmpty()) {
                // Setting 2 unblocks both buttons, since it is neither 0 nor 1; this tap only
                // starts the fetch and opens no dialog.
                mode = 2
                mPresenter?.getAreaCodes()
            } else {
                // The picker gets the current selection and the full list, and the user's choice
                // comes back through BindPhoneAreaCodeSelectLambda.
                PhoneAreaCodeDialog().apply { callback = BindPhoneAreaCodeSelectLambda(this@BindUserPhoneActivity) }
                    .show(this, selectedAreaCode, areaCodes)
            }
        }
        (binding.thirdView as View).setOnClickListener {
            //验证码
            if (mode==0) return@setOnClickListener
            if (selectedAreaCode?.area_code.isNullOrEmpty()) return@setOnClickListener
            if ((binding.secondView as EditText).text.isNullOrEmpty()) return@setOnClickListener
            // Set before the request, so repeated taps are ignored whatever the send result; only
            // Continue (back to 1) or another area-code fetch (to 2) lets get-code act again.
            mode =0
            val country = selectedAreaCode?.area_code
            val phoneNumberStr = (binding.secondView as EditText).text.toString()
            // The guard above already rejected an empty area code, so the empty fallback only
            // satisfies the nullable type.
            mPresenter?.sendVerifyCode(country ?: "", phoneNumberStr)

        }
        (binding.firstView as View).setOnClickListener {

            // continue
            if (mode == 1) return@setOnClickListener
            if (selectedAreaCode?.area_code.isNullOrEmpty()) return@setOnClickListener
            if ((binding.secondView as EditText).text.isNullOrEmpty()) return@setOnClickListener
            // Back to 1, so Continue is ignored again until another code is sent.
            mode = 1
            val country = selectedAreaCode?.area_code
            // The code field is not checked, so an empty code is sent as "".
            val code = (binding.fourthView as EditText).text.toString()
            val phone = (binding.secondView as EditText).text.toString()
            val body = BindPhoneBody(
                area_code = country ?: "",
                code = code,
                mobile = phone
            )
            // Source "mine" only checks the number and code, and its result finishes the activity;
            // any other source binds it, and its result goes to BindResultCallback.
            if (from == "mine") {
                mPresenter?.checkPhoneNumber(country ?: "", phone =  phone, code = code)
            } else {
                mPresenter?.bindPhone(body)
            }

        }
    }

    companion object {
        /**
         * The extra keys here must match the ones initView reads; any of the three values may be
         * null.
         */
        fun start(context: Context?, source: String?, areaCode: String?, phone: String?) {
            val intent = Intent(context, BindUserPhoneActivity::class.java)
            intent.putExtra("areaCode", areaCode)
            intent.putExtra("phone", phone)
            intent.putExtra("source", source)
            context?.startActivity(intent)
        }
    }

}
