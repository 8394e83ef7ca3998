/*
 * Stand-in for the phone's EGL, on the test class path only. The real EGLContext.getEGL() loads
 * the native EGLImpl, which the JVM lacks. This one answers with a plain EGL10 that reports one
 * matching config and otherwise does nothing, so libGDX's GL ES 2.0 check passes.
 */
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {
	private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
			new Class<?>[] { EGL10.class }, (proxy, method, args) -> {
				if (method.getName().equals("eglChooseConfig")) {
					int[] numConfig = (int[]) args[4];
					if (numConfig != null) {
						numConfig[0] = 1;
					}
					return true;
				}
				Class<?> type = method.getReturnType();
				if (type == boolean.class) {
					return false;
				}
				return type == int.class ? 0 : null;
			});

	public static EGL getEGL() {
		return EGL_INSTANCE;
	}

	public abstract GL getGL();
}
