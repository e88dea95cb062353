/*
 * Splices a patch class loader into an existing loader chain so that classes in added dex files
 * take precedence. The constructor takes over the original loader's parent and then makes itself
 * that loader's parent, so every lookup through the original loader first delegates here. Patch
 * dex files must be added with addDexFile before findClass can return anything. Library and
 * resource lookups are forwarded by reflection to the original loader's own find methods.
 */
package com.taobao.sophix.core.dex.coldloader;

import com.taobao.sophix.util.Logger;

import dalvik.system.DexFile;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

class ColdClassLoader extends ClassLoader {

    private Method findLibraryMethod;
    private Method findClassMethod;
    private Method findResourceMethod;

    private ClassLoader originalLoader;
    private List<DexFile> dexFiles = new ArrayList<>();

    ColdClassLoader(ClassLoader classLoader) throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException, NoSuchMethodException {
        // Reusing the original parent keeps normal parent-first delegation for platform classes
        // before the patch dex files are searched.
        super(classLoader.getParent());
        // insert this loader as the parent of the original loader
        synchronized (classLoader) {
            setParent(classLoader, this);
        }
        originalLoader = classLoader;
        //reflect
        Class<?> baseDexClassLoaderClass = Class.forName("java.lang.ClassLoader");
        findLibraryMethod = baseDexClassLoaderClass.getDeclaredMethod("findLibrary", String.class);
        findLibraryMethod.setAccessible(true);
        findClassMethod = baseDexClassLoaderClass.getDeclaredMethod("findClass", String.class);
        findClassMethod.setAccessible(true);
        findResourceMethod = baseDexClassLoaderClass.getDeclaredMethod("findResource", String.class);
        findResourceMethod.setAccessible(true);
    }

    /**
     * Replaces the parent of the given class loader by reflection.
     */
    private void setParent(ClassLoader classLoader, ClassLoader newParent)
            throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException {
        Class<?> classLoader_Class = Class.forName("java.lang.ClassLoader");
        Field parent = classLoader_Class.getDeclaredField("parent");
        parent.setAccessible(true);
        parent.set(classLoader, newParent);
    }

    /**
     * add patch dexFile
     *
     * @param dexFile dexFile
     */
    boolean addDexFile(File dexFile) {
        Logger.info("ColdClassLoader", "addDexFile", dexFile.getAbsolutePath());
        try {
            // The optimized output is written next to the input with ".odex" appended. On
            // IOException nothing is added and false is returned.
            DexFile df = DexFile.loadDex(dexFile.getPath(), dexFile.getPath() + ".odex", 0);
            dexFiles.add(df);
            return true;
        } catch (IOException e) {
            Logger.error("ColdClassLoader", "addDexFile", e);
            return false;
        }
    }

    @Override
    public Class<?> findClass(String name)
            throws ClassNotFoundException {
        //find class
        for (DexFile dexFile : dexFiles) {
            if (name.startsWith("com.taobao.sophix")) {
                try {
                    return (Class<?>) findClassMethod.invoke(originalLoader, name);
                } catch (Exception e) {
                    Logger.warn("ColdClassLoader", "Fail to invoke method!");
                }
            }
            // Classes are defined with originalLoader, so their own references resolve through it
            // and so back through this loader first. A null result means the class is not in this
            // dex file.
            Class<?> clazz = dexFile.loadClass(name, originalLoader);
            if (clazz != null) {
                return clazz;
            }
        }
        // Throwing lets the original loader's loadClass fall back to its own findClass.
        throw new ClassNotFoundException();
    }


    @Override
    public String findLibrary(String libraryName) {
        String result;
        try {
            // 对于so的查询不影响，使用正常逻辑即可
            result = (String) findLibraryMethod.invoke(originalLoader, libraryName);
        } catch (Exception e) {
            Logger.error("ColdClassLoader", "findLibrary", e);
            // Any reflective failure is reported as "not found" rather than rethrown.
            result = null;
        }
        return result;
    }

    @Override
    public URL findResource(String name) {
        URL resource;
        try {
            resource = (URL) findResourceMethod.invoke(originalLoader, name);
        } catch (Exception e) {
            Logger.error("ColdClassLoader", "findResource", e);
            resource = null;
        }
        return resource;
    }

}
