/*
 * Forwards each MaskController call to one implementation chosen on first use: a
 * FaceMaskController when FuncVersionProxy reports support and the AuthFileProvider check passes,
 * otherwise a NoOpMaskController. The lazy `auth` property makes that choice once and keeps it for
 * the object's lifetime.
 */
package app.sticker

import beauty.render.AuthFileProvider
import beauty.render.FuncVersionProxy
import com.cm.beauty.filter.FilterChainOperator
import com.cm.beauty.sticker.StickerModuleImpl
import com.galravan.beauty.module.sticker.MaskLoadCallback
import com.galravan.camera.cv.CMCVInfo
import com.galravan.camera.mask.LightningEngineFilter
import java.io.File

class DelegatingMaskController(
    filter: LightningEngineFilter?,
    gestureDetectedListener: StickerModuleImpl.GestureCallback,
    filterChainOperator: FilterChainOperator?
) : MaskController() {

    /**
     * The `when` has only an `else` branch, so this always returns `auth`; the first call runs the
     * lazy check below.
     */
    fun getController(): MaskController {
        return when (auth) {
            else -> auth
        }
    }

    // 支持该功能且已授权时使用完整实现, 否则为空实现
    private val auth by lazy {
        // When `a()` returns false the check fails without calling `j`; both conditions must hold
        // for the full implementation.
        if (FuncVersionProxy.getDelegate().isSupported() &&
            AuthFileProvider.getInstance().let { if (!it.a()) false else it.j(it.g) }
        ) FaceMaskController(
            filter,
            gestureDetectedListener
        ) else NoOpMaskController()
    }

    override fun clearStickers() {
        getController().clearStickers()
    }

    override fun updateMMCVInfo(cvInfo: CMCVInfo?) {
        getController().updateMMCVInfo(cvInfo)
    }

    override fun loadMask(
        faceMaskFilePath: File, callback: MaskLoadCallback,
        listener: StickerModuleImpl?
    ) {
        getController().loadMask(faceMaskFilePath, callback, listener)
    }

    override fun release() {
        getController().release()
    }
}
