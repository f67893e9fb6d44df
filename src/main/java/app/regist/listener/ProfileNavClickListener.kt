/*
 * Handles registration footer clicks on FirstFillProfileActivity, with behaviour picked by the
 * mode fixed at construction. MODE_NEXT acts only while btnNext is enabled. On page 0 with
 * showPhone set, it reads the phone step's inputs and asks the presenter to bind the phone. On the
 * last page it runs InviteCodeChecker, and otherwise it tracks the page leave and moves forward.
 * MODE_BACK tracks the leave, hides the keyboard and steps back, and any other mode counts as a
 * skip.
 */
package app.regist.listener

import android.util.Log
import android.view.View
import com.dalsavan.app.presenter.RegistPresenter
import com.dalsavan.app.ui.regist.RegistStepFragment
import com.dalsavan.app.ui.regist.FirstFillProfileActivity
import com.dalsavan.app.util.InviteCodeChecker
import com.dalsavan.common.KeyBoardUtil
import com.dalsavan.social.R
import com.evlato.event.Analytics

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
                if (activity.binding?.btnNext?.isEnabled == true) {
                    KeyBoardUtil.hideKeyboardFromActivity(activity)
                    Log.d(
                        "TAG",
                        "btnNext.clickListener->currentIndex:${activity.currentPage} "
                    )
                    // With showPhone set, page 0 does not call switchPage here; only bindPhone is
                    // invoked, with the trimmed phone and verification code.
                    if (activity.showPhone && activity.currentPage == 0) {
                        with(activity.fragments[0] as RegistStepFragment) {
                            val phone = phoneStepBinding?.etPhoneNumber?.text.toString().trim()
                            // If no area code is selected, it is sent as an empty string.
                            val areaCode = selectedAreaCode?.area_code ?: ""
                            val code =
                                (this@ProfileNavClickListener.activity.fragments[0] as RegistStepFragment).phoneStepBinding?.etVerificationCode?.text.toString()
                                    .trim()
                            (this@ProfileNavClickListener.activity.presenter as RegistPresenter?)?.bindPhone(areaCode, phone, code)
                        }
                    } else {
                        // The last page records no page leave before the invitation check.
                        if (activity.currentPage != activity.fragments.size - 1) {
                            activity.trackPageLeave(activity.currentPage)
                        }
                        if (activity.currentPage == activity.fragments.size - 1) {
                            // InvitationCheckAction calls checkInvitation on the presenter;
                            // NavigateToMainAction updates the basic profile and opens
                            // MainActivity.
                            InviteCodeChecker.checkInviteCode(
                                InvitationCheckAction(activity),
                                NavigateToMainAction(activity)
                            )
                        } else {
                            activity.switchPage(activity.currentPage + 1)
                        }
                    }
                }
            }

            MODE_BACK -> {
                activity.trackPageLeave(activity.currentPage)
                // Only page 2 gets per-step keyboard handling: step 1 hides it for the nickname
                // view and step 4 for the code view, while other steps hide nothing here.
                if (activity.currentPage == 2) {
                    val fragment = activity.fragments[2] as RegistStepFragment
                    when (fragment.stepId) {
                        1 -> {
                            KeyBoardUtil.hideKeyboard(
                                fragment.nicknameStepBinding?.root,
                                fragment.requireContext()
                            )
                        }

                        4 -> {
                            KeyBoardUtil.hideKeyboard(
                                fragment.codeStepBinding?.root,
                                fragment.requireContext()
                            )
                        }
                    }
                }
                // On page 0 the leave is still tracked, but the page, the checkbox and the buttons
                // stay as they are.
                if (activity.currentPage != 0) {
                    activity.switchPage(activity.currentPage - 1)
                    activity.setAgreeChecked(true)
                    // On page 4 the skip button and the next-button text are left untouched.
                    if (activity.currentPage != 4) {
                        activity.binding?.skipBtn?.visibility = View.VISIBLE
                        activity.binding?.btnNext?.setText(activity.getString(R.string.str_continue))
                    }
                    KeyBoardUtil.hideKeyboardFromActivity(activity)
                }
            }

            else -> {
                // Every mode other than 0 and 1 advances one page without checking btnNext and
                // logs the apply_page_skip event.
                activity.switchPage(activity.currentPage + 1)
                Analytics.trackEvent("apply_page_skip")
            }
        }
    }
}
