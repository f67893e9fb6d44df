/*
 * Handles both buttons of QuestionnaireTestDialog, and kind picks the action. Kind 0 opens the
 * help_center_url page from the program config in WebStaticActivity, titled with the help center
 * string. Any other kind starts TrainingVideoActivity with the dialog's videoUrl as the "videoUrl"
 * extra.
 */
package app.ui.dialog

import android.content.Intent
import android.text.TextUtils
import android.view.View
import app.repository.ProgramGuidesStore
import com.dalsavan.app.ui.mine.WebStaticActivity
import com.dalsavan.app.ui.play.TrainingVideoActivity
import com.dalsavan.social.R

class DialogClickListener(
    private val owner: QuestionnaireTestDialog,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val k = kind
        val d = owner
        when (k) {
            0 -> {
                // The config value is read once for this check and again for the launch, so an
                // empty or missing URL leaves the click with no effect.
                if (!TextUtils.isEmpty(
                        ProgramGuidesStore.getInstance().getConfig()
                            .getString("help_center_url", "")
                    )
                ) {
                    WebStaticActivity.navigator.start(
                        view.context,
                        ProgramGuidesStore.getInstance().getConfig()
                            .getString("help_center_url", ""),
                        d.getString(R.string.str_help_center)
                    )
                }
            }

            else -> {
                // videoUrl is only filled in the dialog's initView from needExamine, so before
                // that, or with no needExamine, it stays null and the click does nothing.
                val url = d.videoUrl
                if (!url.isNullOrEmpty()) {
                    val context = view.context
                    val intent = Intent(context, TrainingVideoActivity::class.java)
                    intent.putExtra("videoUrl", url)
                    context?.startActivity(intent)
                }
            }
        }
    }
}
