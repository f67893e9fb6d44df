/*
 * Records which module categories have been seen by setting volatile flags as modules are
 * classified. The flags have private setters and are only ever set to true, so once raised they
 * stay raised for the tracker's lifetime.
 */
package beauty.render

import com.cm.beauty.sticker.StickerModuleImpl
import com.galravan.beauty.module.IModule
import com.galravan.beauty.module.beauty.IBeautyBodyModule
import com.galravan.beauty.module.beauty.IBeautyModule
import com.galravan.beauty.module.makeup.IMakeupBeautyModule
import java.util.concurrent.CopyOnWriteArrayList

class ModuleFlagTracker(val moduleList: CopyOnWriteArrayList<IModule>) {

    @Volatile
    var hasBeautyModule: Boolean = false
        private set

    @Volatile
    var hasBeautyBodyModule: Boolean = false
        private set

    var isDirty: Boolean = false
    var isLoaded: Boolean = false

    /**
     * Sets the flag of the category that [module] belongs to.
     */
    fun classifyModule(module: IModule) {
        // A module can raise both flags, and a module matching neither check leaves them
        // unchanged.
        if (module is StickerModuleImpl || module is IBeautyModule || module is IMakeupBeautyModule) {
            hasBeautyModule = true
        }
        if (module is IBeautyBodyModule) {
            hasBeautyBodyModule = true
        }
    }
}
