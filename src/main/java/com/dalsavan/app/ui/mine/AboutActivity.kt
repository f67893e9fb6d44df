/*
 * Shows a static about screen with a version label and a toolbar whose first view closes the
 * activity. initBinding inflates the layout, checks that the logo and version views exist, and
 * stores a screen binding plus a toolbar binding built from the same root. initView and
 * addListener read those nullable bindings through safe calls, so they do nothing unless
 * initBinding has already succeeded.
 */
package com.dalsavan.app.ui.mine

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.dalsavan.common.framework.BaseActivity
import com.dalsavan.common.framework.BaseNoUIPresenter
import com.dalsavan.common.framework.BaseUIPresenter
import com.dalsavan.common.framework.IBaseView
import com.dalsavan.social.R
import databinding.ActivityAboutBinding
import titlebar.TitleCommonBarBinding
import views.ViewFinder

class AboutActivity : BaseActivity<BaseNoUIPresenter, IBaseView>() {

    companion object

    private var toolbarBinding: TitleCommonBarBinding? = null
    private var binding: ActivityAboutBinding? = null
    override fun initView() {
        binding?.tvVersion?.text = "v4.8.0"
    }

    override fun initData() {
    }

    override fun addListener() {
        toolbarBinding?.firstView?.setOnClickListener { finish() }
    }

    /**
     * No presenter is used; the base class receives null.
     */
    override fun createPresenter(): BaseUIPresenter<*>? {
        return null
    }

    override fun initBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.activity_about, null, false)
        // id always holds the ID last looked up, so the exception below names the first missing
        // view; for example, if the logo is present but the version view is not, it reports
        // tv_version.
        var id = R.id.iv_logo
        // The logo is only checked for presence; it is not kept in the binding.
        if ((ViewFinder.findChildView(R.id.iv_logo, view) as ImageView?) != null) {
            id = R.id.tv_version
            val tvVersion = ViewFinder.findChildView(R.id.tv_version, view) as TextView?
            if (tvVersion != null) {
                val layout = view as ConstraintLayout
                val aboutBinding = ActivityAboutBinding(layout, tvVersion, 0)
                binding = aboutBinding
                // The toolbar binding is bound to the same root ConstraintLayout as the screen
                // binding.
                toolbarBinding = TitleCommonBarBinding.bind(layout)
                return aboutBinding
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
