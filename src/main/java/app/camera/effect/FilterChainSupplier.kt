/*
 * Produces a render object each time it is invoked, chosen by kind; kinds 0 and 1 require source
 * to be an MMRenderManager.
 */
package app.camera.effect

import beauty.render.BeautyPipeline
import beauty.render.ModuleFlagTracker
import app.sticker.FilterSupplierWrapper

class FilterChainSupplier(private val source: Any, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> BeautyPipeline().apply {
                // The !! throws if no lightning filter is set.
                rootGroup.addEndFilter((source as MMRenderManager).lightningFilter!!)
            }
            1 -> ModuleFlagTracker((source as MMRenderManager).modules)
            else -> FilterSupplierWrapper(this)
        }
    }
}
