/*
 * Clickable text span that opens the privacy page in WebActivity when tapped. It draws its text
 * white and underlined on top of the parent's draw state.
 */
package login.ui

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.dalsavan.app.ui.mine.WebActivity

class PrivacySpan : ClickableSpan() {
    override fun onClick(widget: View) {
        WebActivity.start(widget.context, WebActivity.TYPE_PRIVACY, "http://privacy.example/h5/privacy.html")
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = Color.WHITE
        ds.isUnderlineText = true
    }
}
