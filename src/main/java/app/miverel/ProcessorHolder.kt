/*
 * Serves as a BeautyCallback holding one video processor, two frame-info objects and two
 * params-info objects, each built by its own ProcessorFactory index. It also carries four volatile
 * fields for shared status.
 */
package app.miverel

import app.util.LazyFactory
import com.cm.beauty.callback.BeautyCallback
import com.galravan.camera.cv.CMFrameInfo
import com.galravan.camera.cv.CMParamsInfo
import com.fenvarex.videoprocessor.VideoProcessor

/**
 * Holds the video processor and the frame and parameter objects, each created on first use.
 */
class ProcessorHolder : BeautyCallback {

    /**
     * The unchecked cast holds only because index 4 of invoke returns a VideoProcessor. If that
     * branch changed, the failure would appear on first read of the property.
     */
    private val mVideoProcessor: VideoProcessor by (LazyFactory.create(
        ProcessorFactory.VIDEO_PROCESSOR
    ) as Lazy<VideoProcessor>)
    val mMMParamsInfo: CMParamsInfo by (LazyFactory.create(
        ProcessorFactory.PARAMS_INFO_PRIMARY
    ) as Lazy<CMParamsInfo>)
    val mCMFrameInfo: CMFrameInfo by (LazyFactory.create(
        ProcessorFactory.FRAME_INFO_PRIMARY
    ) as Lazy<CMFrameInfo>)
    val mParamsInfo: CMParamsInfo by (LazyFactory.create(
        ProcessorFactory.PARAMS_INFO_SECONDARY
    ) as Lazy<CMParamsInfo>)
    val mMMFrame: CMFrameInfo by (LazyFactory.create(
        ProcessorFactory.FRAME_INFO_SECONDARY
    ) as Lazy<CMFrameInfo>)

    /**
     * Volatile makes each single write visible to other threads, but reading a field and then
     * writing it is not atomic.
     */
    @Volatile var cachedName: String? = null
    @Volatile var cachedValue: String? = null
    @Volatile var ready: Boolean = false
    @Volatile var initialized: Boolean = false
}
