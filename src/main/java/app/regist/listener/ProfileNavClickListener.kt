package app.regist.listener

import android.util.Log
import android.view.View
import com.dalsavan.app.ui.regist.RegistStepFragment
import com.dalsavan.app.ui.regist.FirstFillProfileActivity
import com.dalsavan.app.util.InviteCodeChecker
import com.dalsavan.common.KeyBoardUtil
import com.dalsavan.social.R
import com.evlato.event.Analytics

/**
 * Handles the next and back buttons of the profile-filling flow. Any mode other than MODE_NEXT or
 * MODE_BACK moves forward one page and is counted as a skip.
 */
class ProfileNavClickListener(
    private val activity: FirstFillProfileActivity,
    private val mode: Int,
) : View.OnClickListener {

    companion object {
        const val MODE_NEXT = 0
        const val MODE_BACK = 1
    }

    override fun onClick(view: View?) {
        when (mode) {
            MODE_NEXT -> {
                // Next does nothing while firstView is disabled or the binding is null.
                if (activity.binding?.firstView?.isEnabled == true) {
                    KeyBoardUtil.hideKeyboardFromActivity(activity)
                    Log.d(
                        "TAG",
                        "btnNext.clickListener->currentIndex:${activity.currentIndex} "
                    )
                    // With the phone step shown, page 0 does not advance here. It hands the area
                    // code, number and code to the presenter's bindPhone.
                    if (activity.showPhone && activity.currentIndex == 0) {
                        with(activity.fragments[0] as RegistStepFragment) {
                            val phone = phoneBinding?.tertiaryView?.text.toString().trim()
                            val areaCode = this.areaCode?.area_code ?: ""
                            val code =
                                (activity.fragments[0] as RegistStepFragment).phoneBinding?.quaternaryView?.text.toString()
                                    .trim()
                            activity.presenter?.bindPhone(areaCode, phone, code)
                        }
                    } else {
                        // A page leave is tracked only for pages before the last one. The last
                        // page starts the invite-code check instead.
                        if (activity.currentIndex != activity.fragments.size - 1) {
                            activity.trackLeavePage(activity.currentIndex)
                        }
                        if (activity.currentIndex == activity.fragments.size - 1) {
                            InviteCodeChecker.checkInviteCode(
                                InvitationCheckAction(activity),
                                NavigateToMainAction(activity)
                            )
                        } else {
                            activity.switchToPage(activity.currentIndex + 1)
                        }
                    }
                }
            }

            MODE_BACK -> {
                // The leave is tracked even on page 0, where no page switch follows.
                activity.trackLeavePage(activity.currentIndex)
                // On page 2, steps 1 and 4 hide the keyboard through the fragment's container
                // view. Other steps rely on the activity-level hide below.
                if (activity.currentIndex == 2) {
                    val fragment = activity.fragments[2] as RegistStepFragment
                    when (fragment.stepId) {
                        1 -> {
                            KeyBoardUtil.hideKeyboard(
                                fragment.profileBinding?.container,
                                fragment.requireContext()
                            )
                        }

                        4 -> {
                            KeyBoardUtil.hideKeyboard(
                                fragment.codeBinding?.container,
                                fragment.requireContext()
                            )
                        }
                    }
                }
                if (activity.currentIndex != 0) {
                    activity.switchToPage(activity.currentIndex - 1)
                    activity.setAgreeChecked(true)
                    // This check runs after switchToPage, so it reads whatever index that call
                    // leaves behind.
                    if (activity.currentIndex != 4) {
                        activity.binding?.fifthView?.visibility = View.VISIBLE
                        activity.binding?.firstView?.setText(activity.getString(R.string.str_continue))
                    }
                    KeyBoardUtil.hideKeyboardFromActivity(activity)
                }
            }

            else -> {
                activity.switchToPage(activity.currentIndex + 1)
                Analytics.trackEvent("apply_page_skip")
            }
        }
    }
}
