/*
 * Renders each countdown tick into the fragment's bottom toast. It subtracts one from the received
 * count of seconds and splits the result into days, hours, minutes and seconds. It then writes
 * prefix, the time in a colored font tag, and suffix as HTML into tvBottomToast. Once that value
 * reaches zero and the presenter is a WorkModePresenter, it also asks the presenter to reload work
 * data.
 */
package app.anchor

import android.text.Html
import com.dalsavan.app.presenter.WorkModePresenter

internal class CountdownTickHandler(
    private val fragment: AnchorFragment,
    private val prefix: String,
    private val suffix: String
) : (Long) -> Unit {
    override fun invoke(it: Long) {
        val countDownTime = it - 1
        if (countDownTime <= 0 && fragment.presenter is WorkModePresenter) {
            (fragment.presenter as WorkModePresenter).loadWorkData()
        }

        // Worked example: it = 90062 gives 90061 s, which is 1 day, 1 hour, 1 minute and 1 second,
        // so the text shows "1d 01h 01min 01s". With zero days the same fields show as "01:01:01".
        var mms = countDownTime * 1000

        val days = mms / (24 * 60 * 60 * 1000)
        mms -= days * (24 * 60 * 60 * 1000)

        val hour = mms / (60 * 60 * 1000)
        mms -= hour * (60 * 60 * 1000)

        val minute = mms / (60 * 1000)
        mms -= minute * (60 * 1000)

        val seconds = mms / 1000

        val hsStr: String = if (hour == 0L) {
            "00"
        } else if (hour < 10) {
            "0" + hour.toString()
        } else {
            hour.toString() + ""
        }

        val minStr: String = if (minute < 10) {
            "0" + minute.toString()
        } else {
            minute.toString()
        }

        val secondStr: String = if (seconds < 10) {
            "0" + seconds.toString()
        } else {
            seconds.toString()
        }

        // 拼接展示文本
        val showTime = if (days == 0L) {
            "$hsStr:$minStr:$secondStr"
        } else {
            "$days" + "d " + hsStr + "h " + minStr + "min " + secondStr + "s"
        }
        var str = StringBuilder()
        str.append(prefix).append(" <font color='#FD5269'>").append(showTime).append("</font>,")
        str.append(suffix)
        val text = str.toString()
        val spanned = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
        fragment.binding.tvBottomToast.text = spanned
    }
}
