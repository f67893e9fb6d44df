/*
 * Preview listener with no actions, used by ActivityObserver: deletes are ignored and long-press
 * download returns false.
 */
package app.chat.handlers

import android.content.Context
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener

class PreviewEventListener : OnExternalPreviewEventListener {

override fun onPreviewDelete(position: Int) = Unit

override fun onLongPressDownload(context: Context?, media: LocalMedia?): Boolean = false
}
