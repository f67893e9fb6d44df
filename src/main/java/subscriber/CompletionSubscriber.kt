package subscriber

import android.graphics.Bitmap
import com.facebook.datasource.DataSource
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber

/**
 * Hands the decoded bitmap of a prefetch to completion, or null when the fetch fails. The bitmap
 * is only valid during the call, while the pipeline still holds it.
 */
class CompletionSubscriber(private val completion: (Bitmap?) -> Unit) : BaseBitmapDataSubscriber() {

    override fun onNewResultImpl(bitmap: Bitmap?) {
        completion(bitmap)
    }

    override fun onFailureImpl(dataSource: DataSource<com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage>>) {
        completion(null)
    }
}
