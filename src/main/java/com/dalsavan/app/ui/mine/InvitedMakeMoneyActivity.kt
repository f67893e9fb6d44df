/*
 * Screen with a nickname field and a create button, opened through start with an optional link
 * extra. initBinding inflates the layout and builds the binding, initView reads the link and wires
 * the shared title bar, initData hooks up the create button, and addListener observes the
 * presenter's unionResultView through CreateAgentResultHandler. Both clicks go through
 * InvitedMakeMoneyClickListener, told apart by mode 0 for the title bar's first view and mode 1
 * for the create button.
 */
package com.dalsavan.app.ui.mine

import views.ViewFinder
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import binding.ActivityInvitedMakeMoneyBinding
import com.dalsavan.app.presenter.InvitedMakeMoneyPresenter
import com.dalsavan.common.framework.BaseActivity
import com.dalsavan.common.framework.BaseUIPresenter
import com.dalsavan.common.framework.IBaseView
import com.dalsavan.social.R
import com.hjq.shape.view.ShapeEditText
import titlebar.TitleCommonBarBinding

class InvitedMakeMoneyActivity : BaseActivity<InvitedMakeMoneyPresenter, IBaseView>() {
    /**
     * Null when the activity was started without a link or with an empty one, because start only
     * puts the extra when it has text.
     */
    var link: String? = null
    /**
     * Set only in initBinding, and initView and initData both read it, so either would throw
     * UninitializedPropertyAccessException if it ran first.
     */
    lateinit var binding: ActivityInvitedMakeMoneyBinding
    lateinit var titleCommonBarBinding: TitleCommonBarBinding

    override fun addListener() {
        // Does nothing when there is no presenter; the handler is registered with this activity as
        // its owner.
        mPresenter?.unionResultView?.observe(this, CreateAgentResultHandler(this))
    }

    override fun createPresenter(): InvitedMakeMoneyPresenter? {
        return initPresenter(InvitedMakeMoneyPresenter::class.java)
    }

    override fun initData() {
        binding.btnCreate.setOnClickListener(InvitedMakeMoneyClickListener(this, 1))
    }

    override fun initBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.activity_invited_make_money, null, false)
        // remembers the id of the view being looked up for the error message
        var id = R.id.btn_create
        // Each required view is looked up in turn, and id moves ahead before each lookup, so the
        // exception names the first one missing; e.g. with btn_create found but et_nick_name
        // absent, the message names et_nick_name.
        val btnCreate = ViewFinder.findChildViewById(R.id.btn_create, view) as TextView?
        if (btnCreate != null) {
            id = R.id.et_nick_name
            val etNickName = ViewFinder.findChildViewById(R.id.et_nick_name, view) as ShapeEditText?
            if (etNickName != null) {
                id = R.id.tv_tips
                // tv_tips must exist, but it is not kept in the binding.
                if ((ViewFinder.findChildViewById(R.id.tv_tips, view) as TextView?) != null) {
                    // The root must be a LinearLayout, or this cast throws ClassCastException.
                    binding = ActivityInvitedMakeMoneyBinding(view as LinearLayout, btnCreate, etNickName, 2)
                    return binding
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initView() {
        link = intent?.getStringExtra("link")

        // Binds the title bar from the already inflated root, so the layout has to contain the
        // title bar's views.
        titleCommonBarBinding = TitleCommonBarBinding.bind(binding.root)
        titleCommonBarBinding.firstView.setOnClickListener(InvitedMakeMoneyClickListener(this, 0))
        (titleCommonBarBinding.thirdView as TextView).text = getString(io.agora.rtc.R.string.app_name)
    }

    companion object {
        fun start(context: Context, link: String?) {
            val intent = Intent(context, InvitedMakeMoneyActivity::class.java)
            if (!link.isNullOrEmpty()) {
                intent.putExtra("link", link)
            }
            context.startActivity(intent)
        }
    }
}
