package app.preview

import android.content.Context
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener

/**
 * Events of a read-only image preview: nothing is deleted, and a long press offers no download, so
 * the selector keeps its default handling.
 */
class PreviewEventListener : OnExternalPreviewEventListener {
    override fun onPreviewDelete(position: Int) {
    }

    override fun onLongPressDownload(context: Context, media: LocalMedia): Boolean {
        return false
    }
}
