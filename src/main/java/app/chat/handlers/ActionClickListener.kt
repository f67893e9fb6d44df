/*
 * Dispatches one click by the integer type fixed at construction. Each branch opens a screen,
 * launches WebStaticActivity with an H5 URL, shows a toast, steps GuideStepController, or toggles
 * the view's selection. The clicked view supplies the context for every launch, so the listener
 * holds no state beyond type. Types 0, 16, 18 and 22 do nothing, and any type outside 0 to 28
 * shows the tips text from the program config.
 */
package app.chat.handlers

import android.content.Intent
import android.view.View
import app.store.BasicAttrStore
import app.store.ConfigStore
import app.store.UserFileStore
import com.dalsavan.app.ui.dynamic.DynamicActivity
import com.dalsavan.app.ui.friend.SearchActivity
import com.dalsavan.app.ui.mine.FaceVerificationActivity
import com.dalsavan.app.ui.mine.FeedbackActivity
import com.dalsavan.app.ui.mine.NoInternetActivity
import com.dalsavan.app.ui.mine.WebStaticActivity
import com.dalsavan.common.ToastUtil
import com.dalsavan.social.R
import com.evlato.event.Analytics
import guide.ui.GuideStepController

/**
 * type picks the branch on every click and cannot change after construction, so one instance
 * always performs the same action.
 */
class ActionClickListener(val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
            }

            1 -> {
                val context = v.context
                val intent = Intent(context, NoInternetActivity::class.java)
                // The safe call skips the launch when the view has no context; types 1 and 7 open
                // the same NoInternetActivity.
                context?.startActivity(intent)
            }

            2 -> {
                // Types 2, 5, 6, 10, 19 and 24 all open the same page, built by appending
                // ANCHOR_WALLET_PATH to the H5 host, with an empty title.
                WebStaticActivity.launcher.launch(
                    v.context,
                    "https://h5.app.example" + WebStaticActivity.ANCHOR_WALLET_PATH, ""
                )
            }

            3 -> {
                val context = v.context
                val intent = Intent(context, FaceVerificationActivity::class.java)
                context?.startActivity(intent)
                // The event is sent right after the launch request, with button_name marking which
                // official-message button was pressed.
                Analytics.trackEventWithParams(
                    "click_officia_msg",
                    hashMapOf("button_name" to "become_anchor")
                )
            }

            4 -> {
                // Reads "role" from BasicAttrStore with 1 as the first argument; a value of 2
                // shows the passed-review toast, and any other value shows the under-review toast.
                if (BasicAttrStore.getInstance().getInt(1, "role") == 2) {
                    ToastUtil.show(R.string.str_pass_review)
                } else {
                    ToastUtil.show(R.string.str_under_review)
                }
            }

            5 -> {
                WebStaticActivity.launcher.launch(
                    v.context,
                    "https://h5.app.example" + WebStaticActivity.ANCHOR_WALLET_PATH, ""
                )
            }

            6 -> {
                WebStaticActivity.launcher.launch(
                    v.context,
                    "https://h5.app.example" + WebStaticActivity.ANCHOR_WALLET_PATH, ""
                )
            }

            7 -> {
                val context = v.context
                val intent = Intent(context, NoInternetActivity::class.java)
                context?.startActivity(intent)
            }

            8 -> {
                val context = v.context
                context.startActivity(Intent(context, FeedbackActivity::class.java))
            }

            9 -> {
                DynamicActivity.start(v.context)
            }

            10 -> {
                WebStaticActivity.launcher.launch(
                    v.context,
                    "https://h5.app.example" + WebStaticActivity.ANCHOR_WALLET_PATH, ""
                )
            }

            11 -> {
                val context = v.context
                val intent = Intent(context, SearchActivity::class.java)
                // The "type" extra selects SearchActivity's mode: type 11 passes 0 and type 17
                // passes 1.
                intent.putExtra("type", 0)
                context.startActivity(intent)
            }

            12 -> {
                // The URL is read from the help_center_url config key at click time, so a config
                // update takes effect without rebuilding the listener.
                WebStaticActivity.launcher.launch(
                    v.context, ConfigStore.getInstance().getString("help_center_url"), "Help Center"
                )
            }

            13 -> {
                // Types 13 and 15 both advance the guide one step, while type 14 resets it.
                GuideStepController.next()
            }

            14 -> {
                GuideStepController.reset()
            }

            15 -> {
                GuideStepController.next()
            }

            16 -> {
            }

            17 -> {
                val context = v.context
                val intent = Intent(context, SearchActivity::class.java)
                intent.putExtra("type", 1)
                context.startActivity(intent)
            }

            18 -> {
            }

            19 -> {
                WebStaticActivity.launcher.launch(
                    v.context,
                    "https://h5.app.example" + WebStaticActivity.ANCHOR_WALLET_PATH, ""
                )
            }

            20 -> {
                // This branch differs from the wallet branches only in appending BALANCE_PATH.
                WebStaticActivity.launcher.launch(
                    v.context,
                    "https://h5.app.example" + WebStaticActivity.BALANCE_PATH, ""
                )
            }

            21 -> {
                // The URL ends in "user_id=", so the current uid is appended at click time; for
                // example, a uid of 42 ends the URL with user_id=42.
                WebStaticActivity.launcher.launch(
                    v.context,
                    "https://h5.app.example/new_h5/#/friend_withdraw?backClose=true&user_id=" +
                        UserFileStore.getInstance().getUid(),
                    ""
                )
            }

            22 -> {
            }

            23 -> {
                // Inverts the selected state on each click, so state-based drawables on the view
                // redraw as on or off.
                v.isSelected = if (v.isSelected) false else true
            }

            24 -> {
                WebStaticActivity.launcher.launch(
                    v.context,
                    "https://h5.app.example" + WebStaticActivity.ANCHOR_WALLET_PATH, ""
                )
            }

            25 -> {
                // Types 25 to 28 all show the same under-development toast.
                ToastUtil.show(R.string.str_developing)
            }

            26 -> {
                ToastUtil.show(R.string.str_developing)
            }

            27 -> {
                ToastUtil.show(R.string.str_developing)
            }

            28 -> {
                ToastUtil.show(R.string.str_developing)
            }

            else -> {
                // Fallback for every unlisted type; when getProgramConfig() returns null, the safe
                // call passes null to showText.
                ToastUtil.showText(ConfigStore.getInstance().getProgramConfig()?.tips)
            }
        }
    }

    private fun handleView(v: View) {
    }
}
