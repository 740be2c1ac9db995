/*
 * Stand-in for android-all's EGLContextImpl, placed before it on the test class path. EGL10's
 * static initialiser builds EGL_NO_CONTEXT with it, and the real constructor reaches GL's natives.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {

	long mEGLContext;

	public EGLContextImpl(long ctx) {
		mEGLContext = ctx;
	}

	@Override
	public GL getGL() {
		return null;
	}
}
