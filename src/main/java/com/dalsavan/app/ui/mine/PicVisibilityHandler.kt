/*
 * Handles a Boolean callback for ShareUploadActivity: on true it shows secondaryView, hides the
 * rounded image and tertiaryView, clears the presenter's smallResUrl, and disables the upload
 * button when the quinaryView text is empty.
 */
package com.dalsavan.app.ui.mine

import android.text.TextUtils
import android.widget.ImageView
import com.dalsavan.app.presenter.ShareUploadPresenter
import com.dalsavan.common.setInvisible
import com.dalsavan.common.setVisible
import com.dalsavan.imageloader.RoundedImageView
import com.hjq.shape.view.ShapeEditText

class PicVisibilityHandler(
    private val activity: ShareUploadActivity
) : Function1<Boolean, Unit> {

    override fun invoke(value: Boolean) {
        // A false value changes nothing.
        if (value) {
            activity.run {
                (binding.secondaryView as ImageView).setVisible()
                (binding.senaryView as RoundedImageView).setInvisible()
                (binding.tertiaryView as ImageView).setInvisible()
                (presenter as ShareUploadPresenter?)?.smallResUrl = ""

                if (TextUtils.isEmpty((binding.quinaryView as ShapeEditText).text.toString())) {
                    activity.disableUploadButton()
                }
            }
        }
    }
}
