/*
 * Reports the GPU's renderer, vendor and version as one string. It briefly builds an offscreen
 * OpenGL ES 2.0 context through EGL10: it initializes the default display and picks an RGBA 8-bit
 * config with no depth or stencil. It then creates a context and a small pbuffer surface and makes
 * them current, so the GLES20 queries have a context to answer from. Afterwards it unbinds and
 * destroys everything. Any throwable raised along the way is printed and yields an empty string.
 */
package com.fenvarex;

import android.opengl.EGL14;
import android.opengl.GLES20;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class GpuUtils {
    public static String getGpuInfo() {
        // EGL10 has no OpenGL ES 2 renderable-type constant, so the bit is declared locally for
        // the config request.
        int EGL_OPENGL_ES2_BIT = 4;
        // The 100x100 pbuffer exists only so a context can be made current; nothing is drawn to
        // it.
        int[] attribList0 = new int[]{EGL10.EGL_WIDTH, 100, EGL10.EGL_HEIGHT, 100, EGL10.EGL_NONE};
        String info;
        try {
            EGL10 egl = (EGL10) EGLContext.getEGL();
            EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            int[] version = new int[2];
            egl.eglInitialize(display, version);

            int[] configAttributes = new int[]{
                    EGL10.EGL_DEPTH_SIZE, 0, EGL10.EGL_STENCIL_SIZE, 0, EGL10.EGL_RED_SIZE, 8,
                    EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8, EGL10.EGL_ALPHA_SIZE, 8,
                    EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT, EGL10.EGL_NONE};
            int[] configsNum = new int[1];
            // With a null array and size 0, this call only writes the number of matching configs
            // into configsNum.
            egl.eglChooseConfig(display, configAttributes, null, 0, configsNum);
            int configsCount = configsNum[0];

            EGLConfig[] configs = new EGLConfig[configsCount];
            egl.eglChooseConfig(display, configAttributes, configs, configsCount, configsNum);
            // If no config matched, the array is empty and this index throws, which the catch
            // turns into "".
            EGLConfig config = configs[0];

            // Asking for client version 2 makes the context valid for the GLES20 calls below.
            int[] attrList = new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE};
            EGLContext context = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, attrList);
            EGLSurface surface = egl.eglCreatePbufferSurface(display, config, attribList0);
            egl.eglMakeCurrent(display, surface, surface, context);

            // glGetString needs a current context, which is why the query comes after
            // eglMakeCurrent.
            info = GLES20.glGetString(GLES20.GL_RENDERER) + ", "
                    + GLES20.glGetString(GLES20.GL_VENDOR) + ", "
                    + GLES20.glGetString(GLES20.GL_VERSION);

            // The context is unbound before the surface and context are destroyed.
            egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            egl.eglDestroySurface(display, surface);
            egl.eglDestroyContext(display, context);
            egl.eglTerminate(display);
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }

        return info;
    }
}
