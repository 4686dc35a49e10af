// Stand-in for the phone's EGL (a device): one display with one OpenGL ES 2.0 config, 8 bits a colour, a 16-bit
// depth buffer. Enough for libGDX's checks; drawing itself is the GL thread's, see phone/Phone.java and README.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * In this stub each lookup and create call returns the same display, config, context or surface,
 * and destroy, make-current and swap only report success, whereas a real EGL allocates and can
 * fail.
 */
public class EGLImpl implements EGL10 {
    private static final int EGL_OPENGL_ES2_BIT = 4;
    private static final EGLDisplay DISPLAY = new EGLDisplayImpl(1);
    private static final EGLConfig CONFIG = new EGLConfigImpl(1);
    private static final EGLContext CONTEXT = new EGLContextImpl(1);
    private static final EGLSurface SURFACE = new EGLSurfaceImpl(1);

    private static int attribute(int name) {
        switch (name) {
            case EGL_RED_SIZE: case EGL_GREEN_SIZE: case EGL_BLUE_SIZE: case EGL_ALPHA_SIZE: return 8;
            case EGL_DEPTH_SIZE: return 16;
            case EGL_RENDERABLE_TYPE: return EGL_OPENGL_ES2_BIT;
            default: return 0;
        }
    }

    /** The one config matches when each asked size is at most its own and the asked renderable type is its. */
    private static boolean matches(int[] attributes) {
        for (int i = 0; attributes != null && i + 1 < attributes.length && attributes[i] != EGL_NONE; i += 2) {
            int own = attribute(attributes[i]);
            // An attribute this config does not list reads as 0, so any positive request for it,
            // such as stencil bits, matches no config.
            boolean fits = attributes[i] == EGL_RENDERABLE_TYPE ? (attributes[i + 1] & ~own) == 0 : attributes[i + 1] <= own;
            if (!fits) return false;
        }
        return true;
    }

    private static boolean fill(EGLConfig[] configs, int size, int[] count) {
        if (configs != null && size > 0) configs[0] = CONFIG;
        if (count != null) count[0] = 1;
        return true;
    }

    public boolean eglChooseConfig(EGLDisplay display, int[] attributes, EGLConfig[] configs, int size, int[] count) {
        if (matches(attributes)) return fill(configs, size, count);
        if (count != null) count[0] = 0;
        return true;
    }
    public boolean eglGetConfigs(EGLDisplay display, EGLConfig[] configs, int size, int[] count) { return fill(configs, size, count); }
    public boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value) {
        value[0] = attribute(attribute);
        return config == CONFIG;
    }
    public boolean eglInitialize(EGLDisplay display, int[] version) {
        if (version != null) { version[0] = 1; version[1] = 4; }
        return true;
    }
    public EGLDisplay eglGetDisplay(Object nativeDisplay) { return DISPLAY; }
    public EGLDisplay eglGetCurrentDisplay() { return DISPLAY; }
    public EGLContext eglGetCurrentContext() { return CONTEXT; }
    public EGLContext eglCreateContext(EGLDisplay display, EGLConfig config, EGLContext share, int[] attributes) { return CONTEXT; }
    public EGLSurface eglGetCurrentSurface(int readDraw) { return SURFACE; }
    public EGLSurface eglCreateWindowSurface(EGLDisplay display, EGLConfig config, Object window, int[] attributes) { return SURFACE; }
    public EGLSurface eglCreatePbufferSurface(EGLDisplay display, EGLConfig config, int[] attributes) { return SURFACE; }
    public EGLSurface eglCreatePixmapSurface(EGLDisplay display, EGLConfig config, Object pixmap, int[] attributes) { return SURFACE; }
    public boolean eglCopyBuffers(EGLDisplay display, EGLSurface surface, Object pixmap) { return true; }
    public boolean eglDestroyContext(EGLDisplay display, EGLContext context) { return true; }
    public boolean eglDestroySurface(EGLDisplay display, EGLSurface surface) { return true; }
    public boolean eglMakeCurrent(EGLDisplay display, EGLSurface draw, EGLSurface read, EGLContext context) { return true; }
    public boolean eglQueryContext(EGLDisplay display, EGLContext context, int attribute, int[] value) { return false; }
    public boolean eglQuerySurface(EGLDisplay display, EGLSurface surface, int attribute, int[] value) { return false; }
    public String eglQueryString(EGLDisplay display, int name) { return ""; }
    /**
     * This stub always reports EGL_SUCCESS, even after calls a real EGL would reject.
     */
    public int eglGetError() { return EGL_SUCCESS; }
    public boolean eglReleaseThread() { return true; }
    public boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface) { return true; }
    public boolean eglTerminate(EGLDisplay display) { return true; }
    public boolean eglWaitGL() { return true; }
    public boolean eglWaitNative(int engine, Object bindTarget) { return true; }
}
