/*
 * Reacts to a banner response by toggling the mine fragment's profile banner. An empty list hides
 * it; otherwise the banner is shown, tied to the fragment's lifecycle and given a round-image
 * adapter over the list.
 */
package app.anchor

import android.view.View
import app.ui.adapter.BannerRoundImageAdapter
import com.dalsavan.app.entity.act.BannerResponse
import com.youth.banner.Banner

internal class BannerResponseHandler(private val mineFrag: MineFragment) :
    (BannerResponse) -> Unit {
    override fun invoke(response: BannerResponse) {
        if (response.list.isEmpty()) {
            (mineFrag.profileBinding?.anchorPoint as Banner?)?.setVisibility(View.GONE)
        } else {
            (mineFrag.profileBinding?.anchorPoint as Banner?)?.setVisibility(View.VISIBLE)
            val adapter = BannerRoundImageAdapter(response.list)
            (mineFrag.profileBinding?.anchorPoint as Banner?)?.addBannerLifecycleObserver(
                mineFrag
            )?.adapter = adapter
        }
    }

}
