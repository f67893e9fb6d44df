/*
 * Static no-connection screen: it inflates a LinearLayout, binds the shared title bar into it,
 * sets a fixed title and makes the back icon finish the activity; initData and addListener do
 * nothing.
 */
package com.dalsavan.app.ui.mine

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.network.FontAssetHolder
import com.dalsavan.common.framework.BaseActivity
import com.dalsavan.common.framework.BaseNoUIPresenter
import com.dalsavan.common.framework.BaseUIPresenter
import com.dalsavan.common.framework.IBaseView
import com.dalsavan.social.R
import titlebar.TitleCommonBarBinding

class NoInternetActivity : BaseActivity<BaseNoUIPresenter, IBaseView>() {
    /**
     * Both lateinit bindings are set in initBinding, and initView throws if it runs before them.
     */
    lateinit var binding: FontAssetHolder
    lateinit var titleBinding: TitleCommonBarBinding
    override fun createPresenter(): BaseNoUIPresenter? {
        return null
    }

    override fun initBinding(inflater: LayoutInflater): ViewBinding {
        val root = inflater.inflate(R.layout.activity_no_internet, null, false)
        // Fails at once with a null pointer error naming rootView, rather than at the cast below.
        if (root == null) {
            throw NullPointerException("rootView")
        }
        val layout = root as LinearLayout
        binding = FontAssetHolder(layout, 12)
        titleBinding = TitleCommonBarBinding.bind(layout)
        return binding
    }

    override fun initView() {
        (titleBinding.thirdView as TextView).text = "No Internet Connection"
        (titleBinding.firstView as ImageView).setOnClickListener(
            ActivityFinishClickListener(this, 4)
        )
    }

    override fun initData() {

    }

    override fun addListener() {

    }

    companion object
}
