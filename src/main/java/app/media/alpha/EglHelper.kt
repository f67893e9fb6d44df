/*
 * Holds the EGL display, surface, context and config plus the Android Surface for one render
 * target, and presents finished frames from it.
 */
package app.media.alpha

import android.view.Surface
import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLContext
import javax.microedition.khronos.egl.EGLDisplay
import javax.microedition.khronos.egl.EGLSurface

class EglHelper {
    var display = EGL10.EGL_NO_DISPLAY
    var eglSurface = EGL10.EGL_NO_SURFACE
    var config: EGLConfig? = null
    var context = EGL10.EGL_NO_CONTEXT
    var egl: EGL10? = null
    var surface: Surface? = null
    /**
     * Does nothing while the display, EGL surface or egl is null; the result of eglSwapBuffers is
     * ignored, so a failed swap is not reported.
     */
    fun swapBuffers() {
        val eGLDisplay = display
        if (eGLDisplay != null) {
            val eGLSurface = eglSurface
            if (eGLSurface != null) {
                val eGL10 = egl
                if (eGL10 != null) {
                    eGL10.eglSwapBuffers(eGLDisplay, eGLSurface)
                }
            }
        }
    }

    companion object
}
