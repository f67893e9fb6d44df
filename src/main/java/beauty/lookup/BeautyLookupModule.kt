/*
 * Applies a lookup effect through the lightning engine filter, and each call is skipped while the
 * gesture feature flag is off. setEffect splits a resource path into a library directory and a
 * two-segment lookup path. setIntensity and clear act on the same filter.
 */
package beauty.lookup

import android.util.Log
import app.miverel.ProcessorFactory
import beauty.render.GestureTriggerRegistry
import com.galravan.beauty.module.lookup.ILookupModule
import java.io.File

class BeautyLookupModule : ILookupModule() {

    private val authLazy = lazy(ProcessorFactory.FILTER_EFFECT)
    val lookupLevel by authLazy

    override fun clear() {
        if (!GestureTriggerRegistry.isFeatureEnabled()) return
        getLightningEngineFilter()?.clearLookup()
    }

    override fun removeModule() {
        if (GestureTriggerRegistry.isFeatureEnabled()) {
            getLightningEngineFilter()?.clearLookup()
        }
        // super.removeModule runs even with the feature off; only the filter clearing depends on
        // the flag.
        super.removeModule()
    }

    override fun setEffect(abslutePath: String) {
        if (!GestureTriggerRegistry.isFeatureEnabled()) return
        val array = abslutePath.split(File.separator)
        // With fewer than three segments there would be no library part left in front of the
        // lookup path.
        if (array.size <3) {
            Log.e("beauty-render","lookup resource dir structure error,check please!!!")
            return
        }

        // the last two path segments form the lookup path, the rest is the library path
        val path = array[array.size - 2] + File.separator + array[array.size - 1]

        // Example: /data/fx/lut/a.png gives lookup path lut/a.png and library path /data/fx/,
        // keeping the trailing separator.
        getLightningEngineFilter()?.addLibraryPath(abslutePath.removeSuffix(path))
        getLightningEngineFilter()?.setLookup0Path(path)
    }

    override fun setIntensity(intensity: Float) {
        if (!GestureTriggerRegistry.isFeatureEnabled()) return
        getLightningEngineFilter()?.setLookup0Intensity(intensity)
    }
}
