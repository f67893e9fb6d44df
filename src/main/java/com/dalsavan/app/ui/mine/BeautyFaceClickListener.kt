/*
 * Handles the beauty screen's buttons, chosen by clickType: close, reset, the face and filter
 * tabs, and save. Reset and save push activity.workingSnapshot through QuaveVelBeautyApplicator so
 * the live effect follows each change, but only save writes it to BeautyFaceStore and sets
 * activity.saved. The tabs record the active one in activity.selectedIndex (0 face, 1 filter) and
 * swap which adapter rvBeauty shows.
 */
package com.dalsavan.app.ui.mine

import android.graphics.Typeface
import android.view.View
import androidx.core.content.ContextCompat
import app.repository.BeautyFaceSnapshot
import app.repository.BeautyFaceStore
import com.dalsavan.app.call.QuaveVelBeautyApplicator
import com.dalsavan.app.presenter.BeautifyFacePresenter
import com.dalsavan.common.R
import com.dalsavan.common.ToastUtil
import com.dalsavan.common.hide
import com.dalsavan.common.show

class BeautyFaceClickListener(
    val activity: BeautyFaceActivity,
    val clickType: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (clickType) {
            0 -> activity.finish()
            1 -> {
                // Reset builds a new working snapshot from the store's default snapshot and an
                // empty linked map.
                activity.workingSnapshot = BeautyFaceSnapshot.copyWith(
                    BeautyFaceStore.getInstance().createDefaultSnapshot(),
                    linkedMapOf()
                )
                // When the default names a filter, its intensity is passed to putFilterIntensity
                // under that name; an empty filter name skips this.
                if (activity.workingSnapshot.filter.isNotEmpty()) {
                    activity.workingSnapshot.putFilterIntensity(
                        activity.workingSnapshot.filter,
                        activity.workingSnapshot.filterIntensity
                    )
                }
                QuaveVelBeautyApplicator.applySnapshot(activity.workingSnapshot)
                (activity.presenter as BeautifyFacePresenter?)?.modified?.j(false)
                // Sends the screen back to the face tab through its own click handling, then moves
                // both lists' selection to the first item.
                activity.binding.tabFace.performClick()
                activity.filterAdapter.selectedPosition = 0
                activity.filterAdapter.notifyItemRangeChanged(0, activity.filterAdapter.itemCount)
                activity.adapter.selectedPosition = 0
                activity.adapter.notifyItemRangeChanged(0, activity.adapter.itemCount)
            }
            2 -> {
                // Face tab: nothing happens when it is already active (selectedIndex 0); otherwise
                // both tabs are restyled, the face indicator is shown and rvBeauty gets the face
                // adapter.
                if (activity.selectedIndex != 0) {
                    activity.selectedIndex = 0
                    activity.binding.tabFace.setTextColor(ContextCompat.getColor(activity, R.color.white))
                    activity.binding.tabFilter.setTextColor(ContextCompat.getColor(activity, com.dalsavan.social.R.color.color_f5))
                    activity.binding.svFaceIndicator.show()
                    activity.binding.svFilterIndicator.hide()
                    activity.binding.tabFace.typeface = Typeface.DEFAULT_BOLD
                    activity.binding.tabFilter.typeface = Typeface.DEFAULT
                    activity.binding.rvBeauty.setAdapter(activity.adapter)
                }
            }
            3 -> {
                // Filter tab: the same guard with selectedIndex 1, mirroring case 2's indicator,
                // typeface and adapter changes.
                if (activity.selectedIndex != 1) {
                    (activity.presenter as BeautifyFacePresenter?)?.modified?.j(true)
                    activity.selectedIndex = 1
                    activity.binding.tabFace.setTextColor(ContextCompat.getColor(activity, com.dalsavan.social.R.color.color_f5))
                    activity.binding.tabFilter.setTextColor(ContextCompat.getColor(activity, R.color.white))
                    activity.binding.svFaceIndicator.hide()
                    activity.binding.svFilterIndicator.show()
                    activity.binding.tabFilter.typeface = Typeface.DEFAULT_BOLD
                    activity.binding.tabFace.typeface = Typeface.DEFAULT
                    activity.binding.rvBeauty.setAdapter(activity.filterAdapter)
                }
            }
            else -> {
                // Save: when the filter adapter has a selected filter with a name, that name
                // becomes the snapshot's filter, and a stored intensity for it wins (a stored 0.8
                // becomes filterIntensity). Without a stored value the current filterIntensity is
                // kept, and without a named selection the filter is left as it was.
                activity.filterAdapter.selectedFilter()?.name?.let { name ->
                    activity.workingSnapshot.filter = name
                    activity.workingSnapshot.filterIntensity =
                        activity.workingSnapshot.filterIntensities[name]
                            ?: if (activity.workingSnapshot.filter == name) {
                                activity.workingSnapshot.filterIntensity
                            } else {
                                0.5
                            }
                }
                // The snapshot is stored and applied before saved is set and the screen closes, so
                // the live effect matches what was stored.
                BeautyFaceStore.getInstance().saveSnapshot(activity.workingSnapshot)
                QuaveVelBeautyApplicator.applySnapshot(activity.workingSnapshot)
                activity.saved = true
                ToastUtil.show("Save Success")
                activity.finish()
            }
        }
    }
}
