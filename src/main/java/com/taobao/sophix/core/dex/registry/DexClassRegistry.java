/*
 * Classes the app registers with the SDK (SophixInternal.registerDexClass), by name.
 */
package com.taobao.sophix.core.dex.registry;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class DexClassRegistry {
    private static final Set<String> CLASSES = Collections.synchronizedSet(new HashSet<String>());

    public static void register(Class<?> clazz) {
        CLASSES.add(clazz.getName());
    }
}
