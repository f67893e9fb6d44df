/*
 * Reacts to observed values for two screens, with index choosing which. For 0 the host is an
 * InvitedActivity, and a value of 0 loads invite data and swaps the placeholder views for the
 * scroll content. For any other index the host is a ChatActivity, and the value becomes a media
 * path that opens in a one-item preview.
 */
package app.listener

import android.util.Log
import androidx.lifecycle.Observer
import app.preview.PreviewEventListener
import com.dalsavan.app.ui.chat.ChatActivity
import com.dalsavan.app.ui.shareinvite.IShareDetailView
import com.dalsavan.app.util.ImageEngineProvider
import com.dalsavan.common.framework.BaseActivity
import com.luck.picture.lib.basic.PictureSelector

/**
 * The activity is cast to the type the index implies, so pairing an index with the other host
 * throws ClassCastException.
 */
class ShareInvitedObserver(val activity: BaseActivity<*, *>, val index:Int) : Observer<Any> {

    override fun onChanged(value: Any) {
        when(index){
            0 ->{
                val invitedActivity = activity as IShareDetailView
                // Any value other than 0 leaves the screen as it is. For 0 the screen shows its
                // content: the records and stats load, the scroll view shows, and the empty image
                // and the action button hide.
                if (value == 0) {
                    invitedActivity.showContent(true)
                }
            }
            else ->{
                val chatActivity = activity as ChatActivity
                Log.e("GiveLikeHolder6666", "\$ ")
                // The value's string form is used as the path, so non-string values still produce
                // a path.
                val path = value.toString()
                val media = chatActivity.localMedia
                // The activity's media object is reused and changed in place, and the preview
                // list holds exactly this item.
                media.path = path
                val mediaList = arrayListOf(media)
                // The preview opens at position 0 of that one-item list, using the shared image
                // engine and PreviewEventListener.
                PictureSelector.create(chatActivity).openPreview()
                    .setImageEngine(ImageEngineProvider.getImageEngine())
                    .setExternalPreviewEventListener(PreviewEventListener())
                    .startActivityPreview(0, false, mediaList)
            }
        }

    }

}
