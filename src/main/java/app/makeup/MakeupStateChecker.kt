/*
 * Decides whether a makeup type may be used: style and LUT types by FileUtils checks, other types
 * by a resources lookup passed to GestureTriggerRegistry.
 */
package app.makeup

import auth.BaseAuth
import beauty.render.GestureTriggerRegistry
import com.galravan.beauty.auth.FileUtils
import com.galravan.beauty.module.beauty.MakeupType

class MakeupStateChecker : BaseAuth() {
    lateinit var resources: HashMap<String, Any>

    public fun isTypeAvailable(id: String): Boolean {
        // An id missing from resources gives null, which the trailing == true turns into false;
        // resources must be set before the lookup.
        return if (id == MakeupType.MAKEUP_STYLE.type || id == MakeupType.MAKEUP_LUT.type) {
            val utils: FileUtils = GestureTriggerRegistry.fileUtils2
            utils.a() && utils.g(utils.g)
        } else {
            resources[id]?.let { GestureTriggerRegistry.isTriggerSupported(it) }
        } == true
    }
}
