/*
 * A one-argument callback that ignores its string, asks the activity's presenter, if present, to
 * update the basic profile, and then starts MainActivity.
 */
package app.regist.listener

import android.content.Intent
import com.dalsavan.app.MainActivity
import com.dalsavan.app.presenter.RegistPresenter
import com.dalsavan.app.ui.regist.FirstFillProfileActivity

internal class NavigateToMainAction(
    private val activity: FirstFillProfileActivity
) : (String) -> Unit {
    override fun invoke(str: String) {
        (activity.presenter as RegistPresenter?)?.updateBasicProfile()
        val intent = Intent(activity, MainActivity::class.java)
        activity.startActivity(intent)
    }
}
