/*
 * Abstract Fresco drawee view that maps the ImageView scale type onto its hierarchy and sends URI
 * setters to a request resized to the layout size when that size is fixed. Blurred loads add a
 * box-blur postprocessor and install a new controller. Video thumbnails are decoded on an IO
 * coroutine and fed back through setImageURI as a PNG data URI. Coroutines run in a view-owned
 * scope cancelled on detach, and URIs that look like local resources or files are evicted from the
 * pipeline cache each time they are set.
 */
package com.dalsavan.imageloader

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.AttributeSet
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.interfaces.DraweeController
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor
import com.facebook.imagepipeline.request.ImageRequestBuilder

import java.io.ByteArrayOutputStream

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Suppress("LeakingThis")
abstract class AppImageView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : SimpleDraweeView(context, attrs, defStyle) {
    /**
     * Supervisor job, so one failed coroutine doesn't cancel the others; its children are cancelled
     * on detach while the job itself stays active for later launches.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Main.immediate + job)
    /**
     * Snapshot of the hierarchy at construction. It is still null while the ImageView superclass
     * constructor runs, which is why every use goes through ?.
     */
    var draweeHierarchy: GenericDraweeHierarchy? = hierarchy

    /**
     * Exposes the detach-bound scope so callers can launch work that stops when the view leaves
     * the window.
     */
    val viewScope: CoroutineScope get() = scope

    /**
     * Re-applies the scale type read from XML, because the superclass constructor's setScaleType
     * call ran while draweeHierarchy was still null; a null mapping leaves the hierarchy default.
     */
    init {
        val mappedScaleType = getMappedScaleType()
        if (mappedScaleType != null) {
            draweeHierarchy?.setActualImageScaleType(mappedScaleType)
        }
    }

    companion object {

        /**
         * Compresses the bitmap as lossless PNG, where the quality argument has no effect, then
         * returns Base64 text; the DEFAULT flag wraps the output with line breaks.
         */
        @JvmStatic
        fun encodeBitmapToBase64(
            view: AppImageView,
            image: Bitmap,
        ): String {
            return ByteArrayOutputStream().run {
                image.compress(Bitmap.CompressFormat.PNG, 100, this)
                val byteArray = this.toByteArray()
                Base64.encodeToString(byteArray, Base64.DEFAULT)
            }
        }

        @JvmStatic
        fun setPlaceholder(imageViewPlaceHolder: RoundedImageView, placeHolderId: Int) =
            setPlaceholderDrawable(imageViewPlaceHolder, placeHolderId)

        // Puts the drawable into the hierarchy's failure image slot
        @JvmStatic
        fun setPlaceholderDrawable(
            imageViewPlaceHolder: RoundedImageView,
            placeHolderId: Int,
        ) {
            // Fixed to CENTER_CROP, so the when always yields Fresco's CENTER_CROP for the failure
            // image.
            val scaleType: ImageView.ScaleType? = ImageView.ScaleType.CENTER_CROP
            val drawable = imageViewPlaceHolder.context.getDrawable(placeHolderId)
            val mappedScaleType = when (scaleType) {
                ImageView.ScaleType.CENTER_CROP   -> ScalingUtils.ScaleType.CENTER_CROP
                ImageView.ScaleType.CENTER        -> ScalingUtils.ScaleType.CENTER
                ImageView.ScaleType.CENTER_INSIDE -> ScalingUtils.ScaleType.CENTER_INSIDE
                ImageView.ScaleType.FIT_CENTER    -> ScalingUtils.ScaleType.FIT_CENTER
                ImageView.ScaleType.FIT_XY        -> ScalingUtils.ScaleType.FIT_XY
                ImageView.ScaleType.FIT_START     -> ScalingUtils.ScaleType.FIT_START
                ImageView.ScaleType.FIT_END       -> ScalingUtils.ScaleType.FIT_END
                ImageView.ScaleType.MATRIX        -> ScalingUtils.ScaleType.FOCUS_CROP
                else    -> null
            }
            if (mappedScaleType != null) {
                imageViewPlaceHolder.draweeHierarchy?.setFailureImage(drawable, mappedScaleType)
            } else {
                imageViewPlaceHolder.draweeHierarchy?.setFailureImage(drawable)
            }
        }
    }

    /**
     * Maps the current ImageView scale type to Fresco's; MATRIX becomes FOCUS_CROP and a null
     * scale type yields null.
     */
    fun getMappedScaleType(): ScalingUtils.ScaleType? {
        return when (scaleType) {
            ImageView.ScaleType.CENTER        -> ScalingUtils.ScaleType.CENTER
            ImageView.ScaleType.CENTER_CROP   -> ScalingUtils.ScaleType.CENTER_CROP
            ImageView.ScaleType.CENTER_INSIDE -> ScalingUtils.ScaleType.CENTER_INSIDE
            ImageView.ScaleType.FIT_CENTER    -> ScalingUtils.ScaleType.FIT_CENTER
            ImageView.ScaleType.FIT_XY        -> ScalingUtils.ScaleType.FIT_XY
            ImageView.ScaleType.FIT_START     -> ScalingUtils.ScaleType.FIT_START
            ImageView.ScaleType.FIT_END       -> ScalingUtils.ScaleType.FIT_END
            ImageView.ScaleType.MATRIX        -> ScalingUtils.ScaleType.FOCUS_CROP
            else    -> null
        }
    }

    /**
     * Walks up the ancestors and returns the first positive layout height, skipping MATCH_PARENT
     * (-1), WRAP_CONTENT (-2) and 0. A non-ViewGroup parent, at the top of the tree, falls back to
     * the screen height. Example: a MATCH_PARENT FrameLayout inside a 600 px LinearLayout gives
     * 600.
     */
    fun getParentHeight(child: View): Int {
        val parent = child.parent
        return when(parent) {
            is ViewGroup -> {
                val layoutParams = parent.layoutParams
                if (layoutParams.height > 0) {
                    layoutParams.height
                } else {
                    getParentHeight(parent as View)
                }
            }
            else -> context.resources.displayMetrics.heightPixels
        }
    }

    fun getParentWidth(child: View): Int {
        val parent = child.parent
        return when(parent) {
            is ViewGroup -> {
                val layoutParams = parent.layoutParams
                if (layoutParams.width > 0) {
                    layoutParams.width
                } else {
                    getParentWidth(parent as View)
                }
            }
            else -> context.resources.displayMetrics.widthPixels
        }
    }

    /**
     * True only when both layout dimensions are explicit pixel sizes, so MATCH_PARENT,
     * WRAP_CONTENT and 0 count as not fixed; unset layout params also count as not fixed.
     */
    fun hasFixedSize(): Boolean {
        val params = layoutParams ?: return false
        return params.width > 0 && params.height > 0
    }


    /**
     * Decodes toward the layout size, e.g. 200x200 px for a 200x200 view. Any failure, such as a
     * null url reaching Uri.parse, is printed and the current image stays.
     */
    fun loadUrl(url: String?) {
        try {
            val resizeOptions = ResizeOptions(layoutParams.width, layoutParams.height)
            val request =
                ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                    .setResizeOptions(resizeOptions)
                    .build()
            setImageRequest(request)
        }catch (e:Exception) {
            e.printStackTrace()
        }
    }

    /**
     * With a fixed size the request is also resized to the layout size, so the blur runs on the
     * resized decode; otherwise the full decode is blurred.
     */
    fun loadBlurredUrl(iterations:Int, blurRadius:Int, url: String?) {
        try {
            val imageRequest = if (hasFixedSize()) {
                var newWidth = layoutParams.width
                var newHeight = layoutParams.height

                Log.i("loadUrlByBlur","before newWidth:$newWidth")
                Log.i("loadUrlByBlur","before newHeight:$newHeight")
                if (newHeight <= 0) {
                    newHeight = getParentHeight(this)
                }

                if (newWidth <= 0) {
                    newWidth = getParentWidth(this)
                }
                Log.i("loadUrlByBlur","newWidth:$newWidth")
                Log.i("loadUrlByBlur","newHeight:$newHeight")

                val resizeOptions = ResizeOptions(newWidth, newHeight)
                val blurringPostProcessor = IterativeBoxBlurPostProcessor(iterations, blurRadius)

                ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                    .setResizeOptions(resizeOptions)
                    .setPostprocessor(blurringPostProcessor)
                    .build()
            } else {
                Log.i("loadUrlByBlur","before else")
                val blurringPostProcessor = IterativeBoxBlurPostProcessor(iterations, blurRadius)

                ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                    .setPostprocessor(blurringPostProcessor)
                    .build()
            }

            // Touches the loader singleton before using Fresco
            ImageLoader.instance
            // Passing the current controller as the old one lets Fresco reuse it rather than build
            // a fresh one.
            val factory = Fresco.newDraweeControllerBuilder()
                .setOldController(controller)
                .setImageRequest(imageRequest)
            controller = factory.build()
        }catch (e:Exception) {
            e.printStackTrace()
        }
    }

    fun loadVideoThumbnail(url: String?) {
        if (url.isNullOrEmpty()) {
            return
        }
        // Created on the caller's thread but used only inside the IO coroutine, whose finally
        // releases it on success, failure or cancellation.
        val mediaMetadataRetriever: MediaMetadataRetriever = MediaMetadataRetriever()
        scope.launch(Dispatchers.IO) {
            try {
                // The headers overload also accepts network URLs; the empty map adds no headers.
                mediaMetadataRetriever.setDataSource(url, HashMap())
                val frame = mediaMetadataRetriever.frameAtTime
                if (frame != null) {
                    val base64 = encodeBitmapToBase64(this@AppImageView, frame)
                    // Returns to the main thread before touching the view; a fixed-size view then
                    // gets a resized request through setImageURI(String).
                    withContext(Dispatchers.Main) {
                        setImageURI("data:image/png;base64,$base64")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                mediaMetadataRetriever.release()
            }
        }
    }



    /**
     * Cancels any running thumbnail load; its finally block still releases the retriever.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        job.cancelChildren()
    }

    override fun setController(controller: DraweeController?) {
        super.setController(controller)
    }

    fun setFilePath(path: String) {
        val imageString = "file://$path"
        this.setImageURI(imageString)
    }

    override fun setImageURI(uri: Uri?) {
        if (hasFixedSize()) {
            loadUrl(uri?.toString())
        } else {
            super.setImageURI(uri)
        }

        if (uri?.toString()?.let { url -> url.contains("res") || url.contains("file") } == true) {
            // Touches the loader singleton before using Fresco
            ImageLoader.instance
            val imagePipeline = Fresco.getImagePipeline()
            imagePipeline?.evictFromCache(uri)
        }
    }

    /**
     * Same routing and substring eviction as the Uri overload; the string is parsed only for the
     * eviction.
     */
    override fun setImageURI(uriString: String?) {
        if (hasFixedSize()) {
            loadUrl(uriString)
        } else {
            super.setImageURI(uriString)
        }

        if (uriString?.let { url -> url.contains("res") || url.contains("file") } == true) {
            // Touches the loader singleton before using Fresco
            ImageLoader.instance
            val imagePipeline = Fresco.getImagePipeline()
            imagePipeline?.evictFromCache(Uri.parse(uriString))
        }
    }

    /**
     * Calls super first so scaleType already holds the new value when it is mapped; a null mapping
     * is passed through to the hierarchy.
     */
    override fun setScaleType(scaleType: ImageView.ScaleType?) {
        super.setScaleType(scaleType)
        val mappedScaleType = getMappedScaleType()
        draweeHierarchy?.setActualImageScaleType(mappedScaleType)
    }
}
