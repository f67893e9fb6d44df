/*
 * Routes clicks on the mine fragment by a click type fixed when the listener is built. Types 0 to
 * 12 each open a page, web view or dialog, or dismiss the guide, and any other value opens the
 * earn-money flow. The fragment supplies the cached account dialog, the phone fields and the union
 * count.
 */
package app.anchor

import android.content.Intent
import android.view.View
import locale.LocaleFormatter
import app.store.GuideFileStore
import app.store.UserFileStore
import com.dalsavan.app.ui.mine.AboutActivity
import com.dalsavan.app.ui.mine.BeautyFaceActivity
import com.dalsavan.app.ui.mine.BindUserPhoneActivity
import com.dalsavan.app.ui.mine.InvitedMakeMoneyActivity
import com.dalsavan.app.ui.mine.KeepAliveActivity
import com.dalsavan.app.ui.mine.SettingActivity
import com.dalsavan.app.ui.mine.TaskListActivity
import com.dalsavan.app.ui.mine.UserDataActivity
import com.dalsavan.app.ui.mine.VerificationActivity
import com.dalsavan.app.ui.mine.WebStaticActivity
import com.dalsavan.app.ui.mine.dialog.AccountInfoDialog
import com.dalsavan.app.ui.mine.level.LevelActivity
import com.dalsavan.common.eventbus.Event
import com.dalsavan.common.eventbus.EventBus
import com.dalsavan.common.setGone
import com.evlato.event.Analytics

class MineClickListener(private val mineFrag: MineFragment, private val clickType: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (clickType) {
            // Same steps as GuideHideTask: hide both guide views and store true under
            // "invited_guide".
            0 -> {
                mineFrag.binding2?.fourthView?.setGone()
                mineFrag.binding2?.third?.setGone()
                GuideFileStore.getInstance().put(true, "invited_guide")
            }

            // No separator is added between the host and the path here, so any slash must come
            // from INCOME_DATA_PATH.
            1 -> WebStaticActivity.launch(
                mineFrag.context, "https://h5.stream.example" + WebStaticActivity.INCOME_DATA_PATH,
                "Income Data"
            )

            2 -> {
                // The dialog is built on the first click and kept on the fragment, so later clicks
                // reuse that instance.
                if (mineFrag.mineDialog == null) mineFrag.mineDialog = AccountInfoDialog()
                mineFrag.mineDialog?.apply {
                    showDialog(view!!.context, null)
                }
            }

            3 -> mineFrag.startActivity(Intent(view!!.context, BeautyFaceActivity::class.java))
            4 -> {
                val intent = Intent(mineFrag.context, AboutActivity::class.java)
                mineFrag.context?.apply { startActivity(intent) }
            }
            5 -> {
                val intent = Intent(mineFrag.context, SettingActivity::class.java)
                mineFrag.context?.startActivity(intent)
            }
            6 -> {
                // The language code of the activity's locale is appended straight after the path,
                // so a language of "en" gives CONTACT_US_PATH followed by "en".
                WebStaticActivity.launch(
                    view!!.context, "https://agent.stream.example/" + WebStaticActivity.CONTACT_US_PATH +
                            LocaleFormatter.getLocale(mineFrag.activity).getLanguage(),
                    ""
                )
            }
            7 -> mineFrag.startActivity(
                Intent(mineFrag.context, VerificationActivity::class.java)
            )
            8 -> mineFrag.startActivity(
                Intent(mineFrag.context, TaskListActivity::class.java)
            )
            9 -> mineFrag.startActivity(
                Intent(
                    mineFrag.context,
                    KeepAliveActivity::class.java
                )
            )
            10 -> {
                val uId = UserFileStore.getInstance().uid.toString()
                UserDataActivity.startWithId(mineFrag.context, uId, "mine")
            }

            11 -> mineFrag.startActivity(Intent(view!!.context, LevelActivity::class.java))

            // A null area code or phone number on the fragment is sent as an empty string.
            12 -> BindUserPhoneActivity.start(
                mineFrag.context, "mine", mineFrag.areaCode ?: "",
                mineFrag.phoneNum ?: ""
            )

            else -> {
                // Reached for any click type not listed above, such as 13 or -1. The event is
                // tracked before navigating.
                Analytics.getInstance().trackEvent("click_make_money")
                // A positive unionManaged, such as 2, opens the agent dashboard page. A value of 0
                // or less opens the invite activity.
                if (mineFrag.unionManaged > 0) {
                    WebStaticActivity.launch(
                        view!!.context, "https://agent.stream.example/" + WebStaticActivity.DASHBOARD_PATH, ""
                    )
                } else {
                    InvitedMakeMoneyActivity.start(view!!.context, null)
                }
                // After either route, "invited_dot" is stored as true, the menu dot is hidden and
                // event 5657 is posted.
                GuideFileStore.getInstance().put(true, "invited_dot")
                mineFrag.menuBinding?.invitedDot?.setGone()
                EventBus.getInstance().post(Event(5657))
            }
        }
    }

}
