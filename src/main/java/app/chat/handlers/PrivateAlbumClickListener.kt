/*
 * On click, an actionType of 0 closes the private album screen, and any other value returns a
 * result to the caller. That result carries the media_url and res_type of the first adapter item
 * marked selected, plus type set to system. The activity then finishes with RESULT_OK.
 */
package app.chat.handlers

import com.dalsavan.app.entity.AnchorPrivateMedia
import com.dalsavan.app.ui.chat.PrivateAlbumActivity

class PrivateAlbumClickListener(val activity: PrivateAlbumActivity, val actionType: Int) : android.view.View.OnClickListener {

    companion object {
        private const val DEFAULT_TYPE = 0
    }

    override fun onClick(v: android.view.View?) {
        when (actionType) {
            DEFAULT_TYPE -> activity.finish()

            else -> {
                val adapter = activity.adapter
                var selectedMedia: AnchorPrivateMedia? = null
                // Only the first selected item is used; if none is selected, both media extras are
                // null.
                for (item in adapter.items) {
                    val media = item as AnchorPrivateMedia
                    if (media.isSelected) {
                        selectedMedia = media
                        break
                    }
                }
                val returnIntent = android.content.Intent()
                returnIntent.putExtra("media_url", selectedMedia?.mediaUrl)
                returnIntent.putExtra("res_type", selectedMedia?.resType)
                returnIntent.putExtra("type", "system")
                activity.setResult(android.app.Activity.RESULT_OK, returnIntent)
                activity.finish()
            }
        }
    }
}
