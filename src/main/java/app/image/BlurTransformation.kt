package app.image

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Blurs a picture for locked media: the picture is shrunk by the sampling factor and scaled back
 * up with filtering, so detail is lost while colours and shapes stay.
 */
class BlurTransformation(private val sampling: Int = 8) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val smallWidth = (toTransform.width / sampling).coerceAtLeast(1)
        val smallHeight = (toTransform.height / sampling).coerceAtLeast(1)
        val small = Bitmap.createScaledBitmap(toTransform, smallWidth, smallHeight, true)
        return Bitmap.createScaledBitmap(small, toTransform.width, toTransform.height, true)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("app.image.BlurTransformation$sampling".toByteArray(Charsets.UTF_8))
    }

    override fun equals(other: Any?) = other is BlurTransformation && other.sampling == sampling

    override fun hashCode() = "app.image.BlurTransformation".hashCode() + sampling
}
