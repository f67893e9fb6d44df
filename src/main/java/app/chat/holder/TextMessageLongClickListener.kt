/*
 * On a long press, copies the row's message text to the clipboard as plain text labelled "message"
 * and shows a short confirmation toast. Returning true marks the long press as consumed, so no
 * click or context menu follows it.
 */
package app.chat.holder

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import com.dalsavan.social.R

class TextMessageLongClickListener(
    val owner: TextMessageHolder,
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        val service = view.context.getSystemService(Context.CLIPBOARD_SERVICE)
        val clipboardManager = service as ClipboardManager
        val content = owner.binding.contentTv.text.toString()
        val clipData = ClipData.newPlainText("message", content)
        clipboardManager.setPrimaryClip(clipData)
        val text = view.context.getString(R.string.str_copied)
        val toast =
            Toast.makeText(
                view.context,
                text,
                Toast.LENGTH_SHORT,
            )
        toast.show()
        return true
    }
}
