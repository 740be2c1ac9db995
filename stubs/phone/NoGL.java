/*
 * Stand-in for the phone's OpenGL ES 1.0 driver (javax.microedition.khronos.opengles.GL10). It
 * draws nothing: glGen* hand out distinct ids, glGetString and glGetIntegerv answer, and every
 * other call returns zero, false or null, so glReadPixels leaves its buffer as it is.
 */
package phone;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

final class NoGL {

	private static final int MAX_TEXTURE_SIZE = 8192;

	private NoGL() {
	}

	static GL10 create() {
		int[] nextId = { 1 };
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
				(proxy, method, args) -> {
					String name = method.getName();
					if (name.startsWith("glGen")) {
						int n = (Integer) args[0];
						for (int i = 0; i < n; i++) {
							put(args, i, nextId[0]++);
						}
					} else if (name.equals("glGetIntegerv") && (Integer) args[0] == GL10.GL_MAX_TEXTURE_SIZE) {
						put(args, 0, MAX_TEXTURE_SIZE);
					} else if (name.equals("glGetString")) {
						return "phone stand-in";
					}
					Class<?> type = method.getReturnType();
					if (type == boolean.class) {
						return Boolean.FALSE;
					}
					return type == int.class ? Integer.valueOf(0) : null;
				});
	}

	/** Stores a value at index i of the call's IntBuffer, or of its int[] after the given offset. */
	private static void put(Object[] args, int i, int value) {
		if (args[1] instanceof IntBuffer) {
			IntBuffer buffer = (IntBuffer) args[1];
			buffer.put(buffer.position() + i, value);
		} else {
			((int[]) args[1])[(Integer) args[2] + i] = value;
		}
	}
}
