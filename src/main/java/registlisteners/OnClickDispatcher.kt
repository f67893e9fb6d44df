package registlisteners

import android.view.View
import com.dalsavan.app.ui.regist.RegistStepFragment

/**
 * Picture taps on the registration steps. Code 0 is the video step's picture (mode 3: camera and
 * audio, sample dialog type 2); codes 1 and 2 are the avatar and its tag (mode 1: avatar tip).
 */
class OnClickDispatcher(private val fragment: RegistStepFragment, private val code: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        fragment.mode = if (code == 0) 3 else 1
        fragment.showChoosePicDialog()
    }
}
