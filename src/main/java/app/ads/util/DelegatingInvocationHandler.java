/*
 * Reroutes proxy calls to a held object by looking up the interface method again inside the
 * delegate's own class loader. This lets a proxy built against one loader drive an object loaded
 * by another.
 */
package app.ads.util;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

// Forwards each proxied call to the same-named method on the delegate, resolved through the delegate's class loader.
public final class DelegatingInvocationHandler implements InvocationHandler {
	public final Object delegate;

	public DelegatingInvocationHandler(Object delegate) {
		this.delegate = delegate;
	}

	@Override
	public final Object invoke(Object target, Method method, Object[] args) throws Throwable {
		Object realTarget = delegate;
		ClassLoader loader = realTarget.getClass().getClassLoader();
		try {
			Class<?> c = Class.forName(method.getDeclaringClass().getName(), true, loader);
			Class<?>[] parameterTypes = method.getParameterTypes();
			Method realMethod = c.getDeclaredMethod(method.getName(), parameterTypes);
			return realMethod.invoke(realTarget, args);
		} catch (InvocationTargetException e) {
			// Unwraps the delegate's own exception so callers see it rather than the reflective
			// wrapper.
			throw e.getTargetException();
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException("Reflection failed for method " + method, e);
		}
	}
}
