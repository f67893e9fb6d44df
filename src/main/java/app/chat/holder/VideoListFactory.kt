/*
 * Function object that returns a new empty LocalMedia ArrayList on every invoke, through one
 * shared instance.
 */
package app.chat.holder

import com.luck.picture.lib.entity.LocalMedia

class VideoListFactory : () -> java.util.ArrayList<LocalMedia> {

    companion object {

        @JvmStatic
        val instance = VideoListFactory()
    }

    override fun invoke(): java.util.ArrayList<LocalMedia> = ArrayList()
}
