/*
 * Links three lazily created stages so frames flow from a tracker session through a pipeline stage
 * into a texture binder. The targets are wired once at construction, and render then feeds each
 * frame's texture, size and optional CV data to the first stage and draws.
 */
package beauty.render

import app.miverel.ProcessorFactory
import app.pipeline.PipelineStage
import app.pipeline.RenderResult
import app.tracker.TrackerSession
import com.galravan.beauty.model.MMRenderFrameParams
import com.galravan.camera.cv.CMCVInfo

internal class BeautyPipeline {
    private val rootGroup: PipelineStage by lazy(ProcessorFactory.PIPELINE_STAGE)
    private val headerTextureInputFilter: TrackerSession by lazy(ProcessorFactory.TRACKER)
    private val modulesEndFilter: RenderResult by lazy(ProcessorFactory.TEXTURE_BINDER)

    /**
     * Reading each lazy property here creates all three stages while the pipeline is being
     * constructed.
     */
    init {
        headerTextureInputFilter.addTarget(rootGroup)
        val root = rootGroup
        root.addTarget(modulesEndFilter)
    }

    fun render(inputTexture: Int, frameParams: MMRenderFrameParams, cvInfo: CMCVInfo?) {
        val mgr = headerTextureInputFilter
        mgr.texture_in = inputTexture
        mgr.setWidth(frameParams.getFilterWidth())
        mgr.setHeight(frameParams.getFilterHeight())
        if (cvInfo != null) {
            mgr.setMMCVInfo(cvInfo)
        }
        mgr.drawFrame()
    }
}
