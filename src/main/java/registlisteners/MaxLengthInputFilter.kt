package registlisteners

import android.text.InputFilter
import android.text.Spanned
import com.dalsavan.app.ui.regist.RegistStepFragment

/**
 * Keeps the nickname within the fragment's maxNicknameLength, cutting what is typed or pasted to
 * the room that is left.
 */
class MaxLengthInputFilter(
    private val fragment: RegistStepFragment,
    max: Int
) : InputFilter.LengthFilter(max) {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence {
        // Never below 0: a saved name already over the limit takes no more text but can still be
        // shortened.
        val keep = (fragment.maxNicknameLength - (dest.length - (dend - dstart))).coerceAtLeast(0)
        if (end - start <= keep) {
            return source.subSequence(start, end)
        }
        return source.subSequence(start, start + keep)
    }
}
