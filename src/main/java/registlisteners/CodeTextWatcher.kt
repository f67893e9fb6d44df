package registlisteners

import android.text.Editable
import android.text.TextWatcher
import com.dalsavan.app.ui.regist.RegistStepFragment

/**
 * The invitation-code field of the registration code step: a non-blank code is kept as the
 * presenter's pendingText, and the next button is recomputed on every change.
 */
class CodeTextWatcher(private val fragment: RegistStepFragment) : TextWatcher {
    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        val text = editable.toString().trim()
        if (text.isNotEmpty()) {
            fragment.registPresenter?.pendingText = text
        }
        fragment.updateNextButtonState()
    }
}
