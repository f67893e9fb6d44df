/*
 * Runs the logged-out screen. initView builds the agreement line with two tappable spans, and
 * addListener gives the three login buttons a SocialLoginClickListener each. A Google sign-in
 * comes back through onActivityResult into onSocialAccount, which passes the token to
 * LoginPresenter.doLogin. The presenter answers through the ILoginView methods, and each of them
 * dismisses the loading dialog first. Success opens MainActivity, phone binding opens
 * FirstFillProfileActivity, and both then finish this activity.
 */
package com.dalsavan.app.ui.login

import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.dalsavan.app.MainActivity
import com.dalsavan.app.entity.BindUserPhoneData
import com.dalsavan.app.entity.SocialAccount
import com.dalsavan.app.presenter.LoginPresenter
import com.dalsavan.app.ui.regist.FirstFillProfileActivity
import com.dalsavan.app.util.SocialAccountListener
import com.dalsavan.app.util.SocialAuthManager
import com.dalsavan.common.ToastUtil
import com.dalsavan.common.framework.BaseActivity
import com.dalsavan.social.R
import com.dalsavan.social.databinding.ActivityLoginBinding
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import login.ui.PrivacySpan
import login.ui.SocialLoginClickListener
import login.ui.TermsSpan

/**
 * The logged-out start: Google, visitor and account login. A login that ends registered opens
 * MainActivity; an unregistered visitor goes on to the first profile.
 */
class LoginActivity : BaseActivity<LoginPresenter, ILoginView>(), ILoginView, SocialAccountListener {

    /**
     * Stays null until initBinding runs, so every later use goes through safe calls.
     */
    var binding: ActivityLoginBinding? = null

    /**
     * Built on first access and then reused for the rest of the activity's life.
     */
    val accountDialog by lazy { AccountLoginDialog(this) }

    override fun initBinding(layoutInflater: LayoutInflater): ViewBinding? {
        binding = ActivityLoginBinding.inflate(layoutInflater)
        return binding
    }

    override fun createPresenter(): LoginPresenter {
        return initPresenter(LoginPresenter::class.java) as LoginPresenter
    }

    override fun initView() {
        val agreement = getString(R.string.login_agreement)
        val privacy = getString(R.string.login_privacy)
        val terms = getString(R.string.login_terms)
        // Joins the pieces with spaces and an ampersand: with "Agree", "Privacy" and "Terms", the
        // text is "Agree Privacy & Terms", which is 21 chars.
        val text = SpannableString("$agreement $privacy & $terms")
        // The +1 skips the space after the agreement, so in that example the privacy span covers 6
        // to 13. The terms span is measured back from the end and covers 16 to 21.
        val privacyStart = agreement.length + 1
        text.setSpan(PrivacySpan(), privacyStart, privacyStart + privacy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.setSpan(TermsSpan(), text.length - terms.length, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding?.tvAgreement?.text = text
        // Without a LinkMovementMethod, the TextView does not pass taps on to the spans.
        binding?.tvAgreement?.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun initData() {}

    override fun addListener() {
        binding?.tvGoogleLogin?.setOnClickListener(SocialLoginClickListener(this, 1))
        binding?.tvVisitorLogin?.setOnClickListener(SocialLoginClickListener(this, 2))
        binding?.tvAccountLogin?.setOnClickListener(SocialLoginClickListener(this, 0))
    }

    override fun onSocialAccount(account: SocialAccount) {
        (presenter as LoginPresenter?)?.doLogin(account.token, account.type, account.typeId)
    }

    /**
     * Google's sign-in answers under request code 4144 (SocialLoginClickListener); an account goes on
     * to the social login, no account shows the generic error.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results under any other request code stop here, after the base class has handled them.
        if (requestCode != 4144) return
        try {
            // getResult throws ApiException when the sign-in failed or was cancelled, and the
            // catch below handles that case.
            val account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)
            onSocialAccount(SocialAuthManager.createGoogleAccount(account))
        } catch (e: ApiException) {
            showError(getString(R.string.data_request_failure))
        }
    }

    override fun showError(msg: String?) {
        dismissLoadingDialog()
        ToastUtil.showToast(msg)
    }

    override fun onLoginSuccess() {
        dismissLoadingDialog()
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing removes the login screen, so pressing back does not return to it.
        finish()
    }

    override fun onLoginFailed(msg: String?) {
        showError(msg)
    }

    /**
     * A visitor who still has to register fills in the first profile, with the server's phone
     * details (the phone page shows when the server asks for it and none is bound).
     */
    override fun onPhoneBound(bindUserPhoneData: BindUserPhoneData?) {
        dismissLoadingDialog()
        val intent = Intent(this, FirstFillProfileActivity::class.java).apply {
            // A null response still opens the profile page, with the phone page hidden and an
            // empty phone and area code.
            putExtra("isShowPhone", bindUserPhoneData?.isShow ?: false)
            putExtra("phoneNum", bindUserPhoneData?.phone ?: "")
            putExtra("areaCode", bindUserPhoneData?.code ?: "")
        }
        startActivity(intent)
        finish()
    }
}
