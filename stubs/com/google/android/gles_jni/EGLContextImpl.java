// Stand-in for the phone's EGL context (a device): the JVM loads EGL10 itself, outside Robolectric, and EGL10's
// EGL_NO_CONTEXT is made from this class, whose Android original builds a native GL. See README.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
    final long handle;

    public EGLContextImpl(long handle) {
        this.handle = handle;
    }

    @Override
    public GL getGL() {
        return null;
    }
}
