package app.chat.holder

import com.luck.picture.lib.entity.LocalMedia
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Returns a new empty list on every invoke. It is the lazy initialiser for
 * PrivateImageHolder.mediaList.
 */
class MediaListFactory : Lambda<java.util.ArrayList<LocalMedia>>(0), Function0<java.util.ArrayList<LocalMedia>> {

    companion object {

        @JvmStatic
        val instance = MediaListFactory()
    }

    override fun invoke(): java.util.ArrayList<LocalMedia> = ArrayList()
}
