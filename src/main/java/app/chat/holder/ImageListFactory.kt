/*
 * Creates a new empty LocalMedia ArrayList per call; ImageHolder's mediaList is lazily initialized
 * through its instance.
 */
package app.chat.holder

import com.luck.picture.lib.entity.LocalMedia

class ImageListFactory : () -> java.util.ArrayList<LocalMedia> {

    companion object {

        @JvmStatic
        val instance = ImageListFactory()
    }

    override fun invoke(): java.util.ArrayList<LocalMedia> = ArrayList()
}
