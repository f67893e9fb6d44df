/*
 * Creates a new empty LocalMedia ArrayList per call; PrivateImageHolder's mediaList is lazily
 * initialized through its instance.
 */
package app.chat.holder

import com.luck.picture.lib.entity.LocalMedia

class MediaListFactory : () -> java.util.ArrayList<LocalMedia> {

    companion object {

        @JvmStatic
        val instance = MediaListFactory()
    }

    override fun invoke(): java.util.ArrayList<LocalMedia> = ArrayList()
}
