/*
 * Sets up Fresco and fetches single decoded images. The singleton's init starts Fresco with a
 * registry that keeps memory trimmables in a list. Fetches build a resized request, pull a decoded
 * image from Fresco's pipeline and hand the bitmap or null to a completion callback on a shared
 * executor. Fetches use the pipeline that init sets up, so init comes first.
 */
package com.dalsavan.imageloader

import android.content.Context
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig

import android.graphics.Bitmap
import com.facebook.common.memory.MemoryTrimmable
import com.facebook.common.memory.MemoryTrimmableRegistry
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.core.ImagePipelineFactory
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import kotlin.LazyThreadSafetyMode
import subscriber.CompletionSubscriber
import java.util.concurrent.Executors

class ImageLoader {

    /**
     * Filled and emptied only by the registry below.
     */
    private val memoryTrimmables = ArrayList<MemoryTrimmable>()

    private val memoryTrimmableRegistry = object : MemoryTrimmableRegistry {

        override fun registerMemoryTrimmable(trimmable: MemoryTrimmable?) {
            // Null registrations are skipped, so the list holds no nulls.
            trimmable?.let { memoryTrimmables.add(it) }
        }

        override fun unregisterMemoryTrimmable(trimmable: MemoryTrimmable?) {
            // Removing null or an unregistered trimmable leaves the list unchanged.
            memoryTrimmables.remove(trimmable)
        }
    }

    /**
     * Starts Fresco with this loader's trimmable registry; the app calls it once at start, before
     * any image view is created.
     */
    fun init(context: Context) {
        Fresco.initialize(
            context,
            ImagePipelineConfig.newBuilder(context).setMemoryTrimmableRegistry(memoryTrimmableRegistry).build()
        )
    }

    companion object {
        /**
         * Java callers see this getter as instance(); getInstance below offers a static call as
         * well.
         */
        @get:JvmName("instance")
        val instance: ImageLoader by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ImageLoader() }

        @JvmStatic
        fun getInstance(): ImageLoader = instance

        /**
         * A single thread, so completions run one at a time in the order they are delivered.
         */
        private val callbackExecutor = Executors.newSingleThreadExecutor()

        fun prefetchImage(url: String, width: Int, height: Int, completion: (Bitmap?) -> Unit) {
            // An empty URL completes with null at once, on the caller's thread, without touching
            // Fresco.
            if (url.isEmpty()) {
                completion(null)
                return
            }
            val request = ImageRequest.fromUri(url)!!
            // Copy the parsed request and replace its resize options with the requested size
            val imageRequest = ImageRequestBuilder.newBuilderWithSource(request.sourceUri)
                .setImageDecodeOptions(request.imageDecodeOptions)
                .setLocalThumbnailPreviewsEnabled(request.localThumbnailPreviewsEnabled)
                .setLowestPermittedRequestLevel(request.lowestPermittedRequestLevel)
                .setPostprocessor(request.postprocessor)
                .setRequestPriority(request.priority)
                .setResizeOptions(request.resizeOptions)
                .setRotationOptions(request.rotationOptions)
                .setResizeOptions(ResizeOptions(width, height))
                .build()
            // If the pipeline is null, the data source is null and nothing is subscribed.
            val dataSource = ImagePipelineFactory
                .getInstance()
                .imagePipeline
                ?.fetchDecodedImage(imageRequest, null)
            // The callback runs on a shared single-thread executor, not the main thread.
            dataSource?.subscribe(CompletionSubscriber(completion), callbackExecutor)
        }
    }

    /**
     * Instance form of the companion fetch, for callers holding the singleton.
     */
    fun prefetchImage(url: String, width: Int, height: Int, completion: (Bitmap?) -> Unit) =
        Companion.prefetchImage(url, width, height, completion)

    /**
     * Calls the same companion fetch, so it behaves exactly like prefetchImage.
     */
    fun loadBitmap(url: String, width: Int, height: Int, completion: (Bitmap?) -> Unit) =
        Companion.prefetchImage(url, width, height, completion)
}
