/*
 * Reacts to observed values for one of two screens, chosen by kind: kind 0 opens a one-image
 * preview in a ChatActivity, and any other kind refreshes an InvitedActivity. The cast at the
 * start of each branch throws ClassCastException if the activity does not match its kind.
 */
package app.chat.handlers

import android.util.Log
import androidx.lifecycle.Observer
import com.dalsavan.app.ui.chat.ChatActivity
import com.dalsavan.app.ui.shareinvite.InvitedActivity
import com.dalsavan.app.util.ShapeRadioImageEngine
import com.dalsavan.common.framework.BaseActivity
import com.dalsavan.common.setGone
import com.dalsavan.common.setVisible
import com.luck.picture.lib.basic.PictureSelector

class ActivityObserver(private val activity: BaseActivity, private val kind:Int) : Observer<Any?> {

override fun onChanged(data: Any?) {
when (kind) {
0 -> {
activity as ChatActivity
Log.e("GiveLikeHolder6666","$ ")
// A null value becomes the path "null", because toString on null returns that string.
activity.localMedia8.path=data.toString()
activity.mediaSelectList.clear()
activity.mediaSelectList.add(activity.localMedia8)
PictureSelector.create(activity)
.openPreview()
.setImageEngine(ShapeRadioImageEngine.getInstance())
.setExternalPreviewEventListener(PreviewEventListener())
.startActivityPreview(0, false, activity.mediaSelectList)
}
else -> {
activity as InvitedActivity
// Only a value equal to the Int 0 passes; null or any other value leaves the screen as it is.
if (data ==0 ){
(activity.presenter)?.run {
getUnionWallet()
}
(activity.presenter)?.run {
getUnionExtracts()
}
activity.viewBinding.scrollView.setVisible()
activity.viewBinding.imageView.setGone()
activity.viewBinding.animationButton.setGone()

}
}
}
}

}
