/*
 * Reacts to page switches in the main ViewPager2 through the activity's MainPresenter and bottom
 * bar. Each selection queries whether phone binding is forced and moves the bottom anchor view to
 * the new index, and pages 0 and 2 also query whether a task has been finished.
 */
package app.startup

import androidx.viewpager2.widget.ViewPager2
import com.dalsavan.app.MainActivity
import com.dalsavan.app.presenter.MainPresenter
import com.dalsavan.app.presenter.ForceBindPhoneObserver
import com.dalsavan.app.presenter.HaveFinishTaskObserver
import com.dalsavan.app.ui.view.identity.main.MainBottomAnchorView
import com.dalsavan.common.framework.BaseModel

class MainPageChangeListener(private val activity: MainActivity) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // Every page switch re-checks whether phone binding is required
        (activity.presenter as MainPresenter?)?.apply {
            val model = accountModel.value
            val observer = ForceBindPhoneObserver(this)
            val service = model.service
            BaseModel.doRequestWithObserver(service?.isForceBindPhone(), model.lifecycle, observer)
        }
        activity.binding?.let {
            // The second element of binding must be a MainBottomAnchorView; otherwise this cast
            // throws.
            val mainBottomAnchorView = it.second as MainBottomAnchorView
            mainBottomAnchorView.updateViewPageIndex(position)
        }
        // For example, selecting position 1 skips the finished-task query.
        if (position == 0 || position == 2) {
            (activity.presenter as MainPresenter?)?.apply {
                val model = activityModel.value
                val observer = HaveFinishTaskObserver()
                val service = model.service
                BaseModel.doRequestWithObserver(service?.haveFinishTask(), model.lifecycle, observer)
            }
        }
    }
}
