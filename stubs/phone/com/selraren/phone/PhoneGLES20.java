/*
 * Stand-in for the phone's OpenGL ES 2.0, on the test class path only: a Robolectric shadow of
 * android.opengl.GLES20 (named in robolectric.properties). Robolectric's own shadow leaves the
 * extension string null and answers only the int[] forms of the status queries; libGDX asks the
 * IntBuffer forms. Shaders compile and link, with no active attributes or uniforms. Nothing is drawn.
 */
package com.selraren.phone;

import java.nio.IntBuffer;

import android.opengl.GLES20;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

@Implements(GLES20.class)
public class PhoneGLES20 extends ShadowGLES20 {

	@Implementation
	protected static String glGetString(int name) {
		return "";
	}

	@Implementation
	protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
		params.put(params.position(), GLES20.GL_TRUE);
	}

	@Implementation
	protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
		boolean none = pname == GLES20.GL_ACTIVE_ATTRIBUTES || pname == GLES20.GL_ACTIVE_UNIFORMS;
		params.put(params.position(), none ? 0 : GLES20.GL_TRUE);
	}
}
