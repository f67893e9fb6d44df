/*
 * Shows a centered dialog whose title and rule text come from the bundle keys "rule" and "title",
 * with string resources as the fallback. getRootView fills dialogBinding, which initView, initData
 * and setRuleText all read, so it must run first. setRuleText is also called from outside the
 * dialog with translated text.
 */
package com.dalsavan.app.ui.dialog

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import com.dalsavan.common.AppUtils
import com.dalsavan.common.resolveText
import com.dalsavan.common.base.BaseCenterDialog
import com.dalsavan.social.R
import com.hjq.shape.layout.ShapeConstraintLayout
import databinding.RewardRankRuleBinding
import views.ViewFinder

/**
 * 赠送礼物排行规则
 */
class RewardRankRuleDialog : BaseCenterDialog() {

    lateinit var dialogBinding: RewardRankRuleBinding

    var ruleText: String? = null
    var titleText: String? = null

    /**
     * Language, a hyphen and the country, computed on first access. For example "en-US", or "en-"
     * when the country is empty.
     */
    val localeTag by lazy {
        val locale = AppUtils.getAppLocale()
        locale.language + "-" + locale.country
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.dialog_reward_rank_rule, container, false)
        // id of the view that was not found, reported in the exception below
        var missingId = R.id.close_btn
        val closeBtn = ViewFinder.findById(R.id.close_btn, view) as ImageButton?
        if (closeBtn != null) {
            // Moved ahead of each lookup so the exception names the first view not found. For
            // example, it reports content_tv when close_btn exists but content_tv does not.
            missingId = R.id.content_tv
            val contentTv = ViewFinder.findById(R.id.content_tv, view) as TextView?
            if (contentTv != null) {
                missingId = R.id.title_tv
                val titleTv = ViewFinder.findById(R.id.title_tv, view) as TextView?
                if (titleTv != null) {
                    missingId = R.id.translate_btn
                    val translateBtn = ViewFinder.findById(R.id.translate_btn, view) as ImageButton?
                    if (translateBtn != null) {
                        val root = view as ShapeConstraintLayout
                        dialogBinding = RewardRankRuleBinding(root, closeBtn, contentTv, titleTv, translateBtn)
                        return root
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }


    override fun initData() {
        // A supplied rule goes through resolveText with itself as both arguments. Otherwise the
        // resource is used, which is null if the dialog has no context.
        val ruleContent = if (!ruleText.isNullOrEmpty()) {
            ruleText?.let { resolveText(it, it) }
        } else {
            context?.getString(R.string.str_reward_rank_rule)
        }

        val titleContent = if (!titleText.isNullOrEmpty()) {
            titleText?.let { resolveText(it, it) }
        } else {
            context?.getString(R.string.str_rule)
        }
        dialogBinding.titleTv.text = titleContent

        // True exactly when a rule was supplied, so only supplied rules get the " Go to>>" suffix.
        val isBySyncban = !ruleText.isNullOrEmpty()

        // With no text, the content view keeps the layout's default.
        if (!ruleContent.isNullOrEmpty()) {
            setRuleText(ruleContent, isBySyncban)
        }
    }

    override fun initView(view: View) {
        dialogBinding.closeBtn.setOnClickListener(RewardRankRuleClickListener(this, 0))
        dialogBinding.translateBtn.setOnClickListener(RewardRankRuleClickListener(this, 1))
        // Lets ClickableSpan spans in the content respond to taps.
        dialogBinding.contentTv.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun parseBundle(bundle: Bundle?) {
        // A null bundle leaves both fields null, so initData falls back to the resources.
        ruleText = bundle?.getString("rule")
        titleText = bundle?.getString("title")
    }

    fun setRuleText(ruleContent: String, isBySyncban: Boolean) {
        val content = if (isBySyncban) {
            val goTo = " Go to>>"
            val text = ruleContent + goTo
            val spannableString = SpannableString(text)

            val goToSpanClickable = RuleLinkSpan()

            // The span covers exactly the suffix: for "Rules" (length 5) the text is 13 long and
            // the span runs from 5 to 13.
            spannableString.setSpan(
                goToSpanClickable,
                ruleContent.length,
                text.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            spannableString
        } else {
            SpannableString(ruleContent)
        }
        dialogBinding.contentTv.text = content
    }
}
