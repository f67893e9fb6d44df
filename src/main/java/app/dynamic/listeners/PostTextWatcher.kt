/*
 * Keeps the post text at 140 characters or fewer, updating the counter label on every change and
 * cutting off longer input.
 */
package app.dynamic.listeners

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import android.widget.Toast
import com.dalsavan.app.ui.dynamic.DynamicPostActivity
import com.dalsavan.app.ui.view.ForceFocusEditText
import com.dalsavan.social.R

class PostTextWatcher(val activity: DynamicPostActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // The current text length is stored in maxPhotoCount and shown as length/140. For example,
        // 25 characters gives 25/140.
        activity.maxPhotoCount = s.length
        (activity.viewBinding.textCount as TextView).text = activity.maxPhotoCount.toString() + "/140"
        // Past the limit, for example 150 characters after a paste, the text is cut to its first
        // 140 characters. The cursor is moved to the end and a toast warns the user.
        if (activity.maxPhotoCount > 140) {
            (activity.viewBinding.editText as ForceFocusEditText).setText(s.subSequence(0, 140))
            (activity.viewBinding.editText as ForceFocusEditText).setSelection(140)
            Toast.makeText(
                activity,
                activity.getString(R.string.str_dynamic_text_long),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun afterTextChanged(s: Editable?) {}
}
