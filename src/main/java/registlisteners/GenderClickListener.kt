package registlisteners

import android.view.View
import callprice.GenderStepBinding
import com.dalsavan.app.ui.regist.RegistStepFragment

/**
 * Gender choice on the registration gender step: mode 0 picks the boy image (gender 3), any other
 * mode the girl image (gender 2); the next button is then recomputed.
 */
class GenderClickListener(
    private val fragment: RegistStepFragment,
    private val genderBinding: GenderStepBinding,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        with(fragment) {
            when (this@GenderClickListener.mode) {
                0 -> {
                    registPresenter?.userBean?.setGender(3)
                    genderBinding.ivBoy.isSelected = true
                    genderBinding.ivGirl.isSelected = false
                }
                else -> {
                    registPresenter?.userBean?.setGender(2)
                    genderBinding.ivBoy.isSelected = false
                    genderBinding.ivGirl.isSelected = true
                }
            }
            updateNextButtonState()
        }
    }
}
