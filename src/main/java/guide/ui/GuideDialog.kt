/*
 * Shows the guide as a full-screen dialog on a dark translucent overlay whose content follows
 * GuideStepController.currentStepLive. onCreateView builds the root FrameLayout and keeps it as
 * contentContainer, onStart styles the system bars, and onViewCreated registers the insets
 * listener and the step observer. Each non-null step inflates its layout into the container and
 * binds clicks and text; a null step dismisses the dialog.
 */
package guide.ui

import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import app.chat.handlers.ActionClickListener
import app.listeners.DelegatingListener
import com.dalsavan.common.appendHighlighted
import com.dalsavan.social.R
import com.gyf.immersionbar.ImmersionBar

/**
 * 全屏浮层引导对话框：跟随 GuideStepController.currentStepLive 动态切换布局。
 */
class GuideDialog : DialogFragment() {

    lateinit var contentContainer: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate so the full-screen theme is set before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = FrameLayout(requireContext()).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // The Long literal is past Int.MAX_VALUE, hence toInt(); alpha 0xB3 is about 70%
            // opaque black.
            setBackgroundColor(0xB3000000.toInt()) // 遮罩
        }
        contentContainer = root
        return root
    }

    override fun onStart() {
        super.onStart()
        // Bar styling runs only when the dialog has a window; a status bar color of 0 is fully
        // transparent.
        dialog?.window?.let { _ ->
            val bar = ImmersionBar.with(this)
            bar.statusBarColorInt(0)
            bar.navigationBarColorInt(ContextCompat.getColor(requireContext(), android.R.color.transparent))
            bar.init()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewCompat.setOnApplyWindowInsetsListener(view, DelegatingListener(this, 21))

        // 从GuideStepController观察当前步骤
        GuideStepController.currentStepLive.observe(viewLifecycleOwner) { step: GuideStep? ->
            if (step == null) {
                // 流程全部完成或被停止 → 退出
                dismissAllowingStateLoss()
                return@observe
            }

            // 根据 Step 的 layoutResId 切换全屏内容
            val ctx = context ?: return@observe
            contentContainer.removeAllViews()
            // Inflated with attachToRoot false, so the view is added only at the end, after all
            // binding.
            val v = LayoutInflater.from(ctx).inflate(step.layoutResId, contentContainer, false)

            // 绑定"下一步/跳过"按钮点击
            val btnNext = v.findViewById<View?>(R.id.guide_btn_next)
            // Both lookups are nullable, so a step layout without these views simply gets no
            // listener.
            val tvSkip = v.findViewById<View?>(R.id.guide_tv_skip)
            btnNext?.setOnClickListener(ActionClickListener(13))
            tvSkip?.setOnClickListener(ActionClickListener(14))

            // 第三步：替换等级变化说明占位符
            if (step.layoutResId == R.layout.layout_guide_step_3) {
                val tvLevelChange = v.findViewById<TextView?>(R.id.tv_level_change_description)
                tvLevelChange?.let { tv ->
                    val formatted = getString(R.string.str_dhmins_level_changes_youll, "06d 23h 59min 59s", "Lv1")
                    // The resource is formatted with fixed literal arguments, then parsed as HTML
                    // so markup in the string renders as styling.
                    tv.text = Html.fromHtml(formatted, Html.FROM_HTML_MODE_LEGACY)
                }
            }

            // 第六步：处理背景模式文案（首行白色，其余用#CCffffff）
            if (step.layoutResId == R.layout.layout_guide_step_6) {
                val tvContent = v.findViewById<TextView?>(R.id.tv_content_step6)
                tvContent?.let { tv ->
                    val content = getString(R.string.str_guide_bg_mode_steps)
                    val highColor = "#CCffffff".toColorInt()
                    val sb = SpannableStringBuilder()
                    val firstNewline = content.indexOf("\n")
                    // With "A\nB" the index is 1, so "A" turns white and "B" goes through
                    // appendHighlighted; no newline (-1) or a leading one (0) sends the whole text
                    // to the else branch.
                    if (firstNewline > 0) {
                        val firstLine = content.substring(0, firstNewline)
                        sb.append(firstLine)
                        // The builder holds only the first line here, so the white span covers
                        // just it, and EXCLUSIVE_EXCLUSIVE keeps later appended text from
                        // inheriting it.
                        sb.setSpan(ForegroundColorSpan(Color.WHITE), 0, sb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        sb.append("\n")
                        val rest = content.substring(firstNewline + 1)
                        appendHighlighted(spannable = sb, text = rest, normalColor = highColor, highlightColor = Color.WHITE)
                    } else {
                        appendHighlighted(spannable = sb,text = content, normalColor = highColor, highlightColor = Color.WHITE)
                    }
                    tv.text = sb
                }
            }

            contentContainer.setOnClickListener(ActionClickListener(15))
            // The page's own listener takes taps inside it, so the container's listener only
            // receives taps outside the page.
            v.setOnClickListener(ActionClickListener(16))
            contentContainer.addView(v)
        }
    }
}
