package app.regist.listener

import android.text.InputFilter
import android.text.Spanned
import com.dalsavan.app.ui.regist.ProfileSetupFragment

class RegistLengthFilter(
    private val fragment: ProfileSetupFragment,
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
        val dlen = dest.length
        val repLen = end - start
        // Room left once the selection is replaced, using maxNameLength rather than the
        // constructor max: limit 10, length 8, replacing 2 gives 4.
        // Never below 0: a saved name already over the limit takes no more text but can still be
        // shortened.
        val keep = (fragment.maxNameLength - (dlen - (dend - dstart))).coerceAtLeast(0)
        if (repLen <= keep) {
            return source.subSequence(start, start + repLen)
        }
        return source.subSequence(start, start + keep)
    }
}
