/*
 * Handles QuestionnaireTestDialog's two buttons: mode 0 opens the configured help-center page, and
 * any other mode plays the dialog's training video; neither branch dismisses the dialog.
 */
package app.dialog

import android.content.Intent
import android.text.TextUtils
import android.view.View
import app.store.ConfigStore
import com.dalsavan.app.ui.mine.WebStaticActivity
import com.dalsavan.app.ui.play.TrainingVideoActivity
import com.dalsavan.social.R

class TrainingDialogClickListener(
    private val owner: QuestionnaireTestDialog,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                with(owner) {
                    // Skipped when ConfigStore has no help_center_url; the key is read a second
                    // time for the launch.
                    if (!TextUtils.isEmpty(ConfigStore.getInstance().getString("help_center_url"))) {
                        WebStaticActivity.launcher.launch(
                            v.context,
                            ConfigStore.getInstance().getString("help_center_url"),
                            getString(R.string.str_help_center)
                        )
                    }
                }
            }

            else -> {
                with(owner) {
                    val url = videoUrl
                    // A null or empty videoUrl makes the click do nothing; otherwise
                    // TrainingVideoActivity gets the URL under the "videoUrl" extra.
                    if (!url.isNullOrEmpty()) {
                        val intent = Intent(v.context, TrainingVideoActivity::class.java)
                        intent.putExtra("videoUrl", url)
                        v.context?.startActivity(intent)
                    }
                }
            }
        }
    }
}
