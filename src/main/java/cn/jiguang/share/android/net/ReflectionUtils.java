/*
 * Reflection helpers: load a class by name, and call a public method by name on an object with the
 * given arguments (the first method of that name whose parameters take them).
 */
package cn.jiguang.share.android.net;

import java.lang.reflect.Method;

public final class ReflectionUtils {
    private ReflectionUtils() {
    }

    public static Class<?> loadClass(String name) throws ClassNotFoundException {
        return Class.forName(name);
    }

    public static Object invokeMethod(Object target, String name, Object[] args) throws Exception {
        for (Method method : target.getClass().getMethods()) {
            if (method.getName().equals(name) && accepts(method.getParameterTypes(), args)) {
                return method.invoke(target, args);
            }
        }
        throw new NoSuchMethodException(target.getClass().getName() + "." + name);
    }

    private static boolean accepts(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            boolean fits = args[i] == null ? !types[i].isPrimitive()
                    : types[i].isPrimitive() || types[i].isInstance(args[i]);
            if (!fits) {
                return false;
            }
        }
        return true;
    }
}
