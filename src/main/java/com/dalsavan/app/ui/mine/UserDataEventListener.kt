/*
 * Reacts to UserDataActivity's album clicks and to its scroll view. A click starts DynamicActivity
 * when the item is null, a single-picture preview for photos, or the video player for anything
 * else. Scrolling switches the header between a transparent bar with light icons and a white bar
 * with dark icons and text. The activity's dataLoaded flag remembers which look is applied, so the
 * restyling runs only when scrollY crosses avatarSize and not on every scroll event. Both handlers
 * read and write state that lives on the activity: uploadList, dataLoaded, avatarSize and isSelf.
 */
package com.dalsavan.app.ui.mine

import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.dalsavan.app.entity.AnchorProfileAlbum
import com.dalsavan.app.ui.dynamic.DynamicActivity
import com.dalsavan.app.ui.video.VideoPlayerActivity
import com.dalsavan.app.util.ShapeRadioImageEngine
import com.dalsavan.common.base.BaseRVAdapter
import com.dalsavan.common.setGone
import com.dalsavan.common.setInvisible
import com.dalsavan.common.setVisible
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia

class UserDataEventListener(private val activity: UserDataActivity) :
    BaseRVAdapter.OnItemClickListener<AnchorProfileAlbum>, NestedScrollView.OnScrollChangeListener {
    override fun onItemClick(item: Any?) {
        // A null item starts DynamicActivity; a non-null item of another type makes this cast
        // throw ClassCastException.
        val _item = item as AnchorProfileAlbum?
        activity.apply {
            if (_item == null) {
                DynamicActivity.start(this)
                return@apply
            }
            if (_item.is_photo) {
                // The activity's shared uploadList is emptied and refilled with just this photo,
                // so the preview starts at index 0 and anything held there before is lost.
                val list = uploadList
                list.clear()
                list.add(LocalMedia().also { it.path = _item.url })
                PictureSelector.create(this@apply)
                    .openPreview()
                    .setImageEngine(ShapeRadioImageEngine.getInstance())
                    .startActivityPreview(0, false, list)
            } else {
                VideoPlayerActivity.start(this@apply, _item.url)
            }
        }

    }

    override fun onScrollChange(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {

        activity.apply {
            val dy = scrollY
            // Equal counts as scrolled past: with avatarSize 300, scrolling from 250 to 300 turns
            // the bar white, later moves to 400 change nothing, and going back to 299 restores the
            // transparent look.
            if (dy >= avatarSize) {
                if (!dataLoaded) {
                    // A fresh ImmersionBar gets dark status-bar text and the navbar as its title
                    // bar, and init() applies it.
                    val bar = ImmersionBar.with(this@apply)
                    bar.statusBarDarkFont(true)
                    bar.titleBar(headerInfoBinding.navbarRootLayout )
                    bar.init()
                    dataLoaded = true
                    val colorWhite =
                        ContextCompat.getColor(this@apply, com.dalsavan.common.R.color.white)
                    headerInfoBinding.navbarRootLayout.setBackgroundColor(colorWhite)
                    headerInfoBinding.tvEdit.apply {
                        val colorDataLoad =
                            ContextCompat.getColor(
                                context,
                                com.dalsavan.social.R.color.color_49b6ff
                            )
                        // Sets one stroke colour, drops any gradient stroke colours and rebuilds
                        // the background, then matches the text colour to the stroke.
                        val builder = shapeDrawableBuilder
                        builder.setStrokeColor(colorDataLoad)
                        builder.clearStrokeGradientColors()
                        builder.intoBackground()
                        setTextColor(colorDataLoad)
                    }
                    headerInfoBinding.navbarBackBtn.setImageResource(com.dalsavan.social.R.drawable.nav_back)
                    headerInfoBinding.navbarNameTv.setTextColor(
                        ContextCompat.getColor(
                            this@apply,
                            com.dalsavan.social.R.color.color_3
                        )
                    )
                    headerInfoBinding.navbarBtnMore.setImageResource(com.dalsavan.social.R.drawable.ic_more_hor_black)
                    // Shows only the views for the viewer's own profile or only those for someone
                    // else's, chosen by isSelf.
                    if (isSelf) {
                        headerInfoBinding.navbarNameTv.setVisible()
                        headerInfoBinding.myGroup.setVisible()
                    } else {
                        headerInfoBinding.navbarOtherNameTv.setVisible()
                        headerInfoBinding.navbarOtherNameTv.setTextColor(
                            ContextCompat.getColor(
                                this@apply,
                                com.dalsavan.social.R.color.color_3
                            )
                        )
                        headerInfoBinding.otherGroup.setVisible()
                    }
                }
            } else {
                // Runs once each time scrollY falls below avatarSize after the white look was
                // applied; dataLoaded is cleared first, so the next downward crossing restyles
                // again.
                if (dataLoaded) {
                    dataLoaded = false
                    val bar = ImmersionBar.with(this@apply)
                    bar.statusBarDarkFont(false)
                    bar.titleBar(headerInfoBinding.navbarRootLayout )
                    bar.init()
                    val transparent =
                        ContextCompat.getColor(
                            this@apply,
                            com.dalsavan.social.R.color.translate
                        )
                    headerInfoBinding.navbarRootLayout.setBackgroundColor(transparent)

                    headerInfoBinding.tvEdit.apply {
                        val white =
                            ContextCompat.getColor(context, com.dalsavan.common.R.color.white)
                        val builder = shapeDrawableBuilder
                        builder.setStrokeColor(white)
                        builder.clearStrokeGradientColors()
                        builder.intoBackground()
                        setTextColor(white)
                    }
                    headerInfoBinding.navbarBackBtn.setImageResource(com.dalsavan.social.R.drawable.icon_back)
                    if (isSelf) {
                        headerInfoBinding.navbarNameTv.setInvisible()
                        headerInfoBinding.myGroup.setInvisible()
                        // myGroup ends up gone, not just invisible, since setGone follows
                        // setInvisible.
                        headerInfoBinding.myGroup.setGone()
                    } else {
                        // navbarBtnMore returns to its light icon only on another user's profile;
                        // on one's own profile it keeps the dark icon, and navbarOtherNameTv stays
                        // visible but turns white.
                        headerInfoBinding.navbarBtnMore.setImageResource(com.dalsavan.social.R.drawable.ic_more_hor)
                        headerInfoBinding.navbarOtherNameTv.setTextColor(
                            ContextCompat.getColor(
                                this@apply,
                                com.dalsavan.common.R.color.white
                            )
                        )
                        headerInfoBinding.otherGroup.setGone()
                    }

                }
            }
        }

    }
}
