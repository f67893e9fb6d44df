/*
 * Turns elapsed seconds into a countdown label on UserDataActivity: with totalSeconds 60, it = 45
 * shows "15 s", and at it = 59 the label shows "60 s" again.
 */
package com.dalsavan.app.ui.mine

class SecondsCountdownCallback(private val totalSeconds: Int,private val userDataActivity: UserDataActivity) :
    (Long) -> Unit {
    override fun invoke(it: Long) {
        userDataActivity.userDataBinding.apply {
            val countValue = totalSeconds - it
            countdownText.text =
                "${countValue} s"
            if (countValue == 1L) {
                countdownText.text =
                    "$totalSeconds s"
            }
        }
    }
}
