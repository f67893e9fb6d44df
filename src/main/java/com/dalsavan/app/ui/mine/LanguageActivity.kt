/*
 * Language picker screen: initBinding inflates a layout with a save button and a RecyclerView and
 * binds the shared title bar into it. initView then fills the list with LanguageBean entries
 * headed by a system-locale entry and preselects the entry matching the app's current language.
 * languageCode and countryCode hold that matched pair, or en/US when nothing matches. Item clicks
 * go to LanguageItemClickListener, while the save and back buttons share LanguageClickListener,
 * told apart by its second argument. initView and addListener read the bindings initBinding
 * stores; while those are null, their safe calls skip the work.
 */
package com.dalsavan.app.ui.mine

import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dalsavan.app.entity.LanguageBean
import com.dalsavan.app.ui.mine.adapter.LanguageNewAdapter
import com.dalsavan.common.framework.BaseActivity
import com.dalsavan.common.framework.BaseNoUIPresenter
import com.dalsavan.common.framework.BaseUIPresenter
import com.dalsavan.common.framework.IBaseView
import com.dalsavan.social.R
import i18n.LocaleResolver
import locale.LocaleFormatter
import titlebar.TitleCommonBarBinding
import support.ActivityLanguageBinding
import views.ViewFinder

/** The title bar's views under the names this screen gives them. */
private val TitleCommonBarBinding.titleView get() = thirdView
private val TitleCommonBarBinding.backView get() = firstView

@Suppress("UNCHECKED_CAST")
class LanguageActivity : BaseActivity<BaseNoUIPresenter, IBaseView>() {
    var binding: ActivityLanguageBinding? = null
    var titleBinding: TitleCommonBarBinding? = null
    override fun initBinding(inflater: LayoutInflater): ViewBinding {
        val rootView = inflater.inflate(R.layout.activity_language, null, false)
        // missingId always names the view being looked up, so a failed lookup throws with the
        // resource name of the first absent view, save button before list.
        var missingId = R.id.btn_save
        val saveButton = ViewFinder.findChildViewById(R.id.btn_save, rootView) as Button?
        if (saveButton != null) {
            missingId = R.id.recyclerView
            val recyclerView = ViewFinder.findChildViewById(R.id.recyclerView, rootView) as RecyclerView?
            if (recyclerView != null) {
                val layout = rootView as LinearLayout
                val newBinding = ActivityLanguageBinding(layout, saveButton, recyclerView, 3)
                binding = newBinding
                // The title bar is bound from the same root layout, so its views are found inside
                // activity_language.
                titleBinding = TitleCommonBarBinding.bind(layout)
                return newBinding
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun createPresenter(): BaseUIPresenter<*>? {
        return null
    }

    override fun initView() {
        (titleBinding?.titleView as TextView?)?.text = getString(R.string.app_language)

        // LanguageBean.createList() 返回的是 MutableList<LanguageBean>
        val finalList: MutableList<LanguageBean> = LanguageBean.createList()
        // 创建系统语言选项，并添加到列表首位
        val systemLocale = LocaleResolver.getSystemLocale(this)
        val systemLanguageBean = LanguageBean(
            "Follow System",
            systemLocale.language,
            systemLocale.country
        )
        // Inserting at index 0 shifts every other entry down by one, so the selection search below
        // must run on this final list.
        finalList.add(0, systemLanguageBean)

        val layoutManager = LinearLayoutManager(this)
        (binding?.third as RecyclerView?)?.layoutManager = layoutManager
        val languageNewAdapter = LanguageNewAdapter(this)
        languageNewAdapter.listener = LanguageItemClickListener(this)
        val currentLocale = LocaleFormatter.getAppLanguage(this)
        val currentAppLanguage = currentLocale.language
        (binding?.second as Button?)?.text = currentLocale.displayName

        // 记录当前的语言和国家，并且如果找到，将其设为选中项
        for ((index, languageBean) in finalList.withIndex()) {
            // Only the language is compared and the first hit wins; with system and app both in
            // English, index 0 (Follow System) is selected and countryCode takes the system
            // country.
            if (languageBean.language == currentAppLanguage) {
                languageNewAdapter.selectedPosition = index
                languageCode = languageBean.language
                countryCode = languageBean.country
                break
            }
        }
        // The adapter gets its own copy of the list, so later changes to finalList do not reach
        // it.
        languageNewAdapter.setData(finalList.toMutableList())
        (binding?.third as RecyclerView?)?.adapter = languageNewAdapter

        binding?.let { (it.second as Button).setOnClickListener(LanguageClickListener(this, 0)) }
    }

    var languageCode: String = "en"
    var countryCode: String = "US"

    override fun initData() {

    }

    override fun addListener() {
        (titleBinding?.backView as ImageView?)?.setOnClickListener(LanguageClickListener(this, 1))
    }
}
