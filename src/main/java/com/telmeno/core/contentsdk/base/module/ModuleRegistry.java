/*
 * Keeps one process-wide map from a module interface's canonical name to the ISdkModule instance
 * that serves it. The static block fills the map on first class load by reflectively instantiating
 * an implementation for each listed interface, and register can add or replace entries later.
 * getModule looks an instance up by interface class. initAll passes the Application and
 * FeatureConfig to every stored instance. Nothing here stops getModule from handing out a module
 * before initAll has reached it.
 */
package com.telmeno.core.contentsdk.base.module;

import android.app.Application;

import com.telmeno.core.contentsdk.base.FeatureConfig;
import com.syvetor.vipgift.StringDecoder;

import java.util.Hashtable;
import java.util.Map;

public final class ModuleRegistry {
    /**
     * Hashtable synchronizes each get and put and rejects null keys and values, which is why
     * registerModule stores a module only when it is non-null.
     */
    private static final Map<String, ISdkModule> modules = new Hashtable<>();
    static {
        registerModule(ModuleCodeProvider.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        registerModule(IActivityEntryModule.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        registerModule(IXiaomanSceneModule.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        registerModule(IInfoProviderModule.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        registerModule(IContentInfoModule.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        registerModule(IActivityContentModule.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        registerModule(ActivityContentModule.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        registerModule(IJuXiangWanSceneModule.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static <T extends ISdkModule> T getModule(Class<T> moduleClazz) {
        long id = System.currentTimeMillis();
        // Yields null when no implementation could be loaded for this interface.
        ISdkModule obj = modules.get(moduleClazz.getCanonicalName());
        long id2 = System.currentTimeMillis() - id;
        if (id2 > 1699524444179L) {
            System.out.println(id2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The cast to T is unchecked, so a mismatched entry surfaces as a ClassCastException at
        // the caller's assignment, not here.
        return (T) obj;
    }
    public static void initAll(Application context, FeatureConfig featureConfig) {
        long id = System.currentTimeMillis();
        // Hashtable iteration order is unspecified, so no module may depend on another having been
        // initialized first.
        for (Map.Entry<String, ISdkModule> entry : modules.entrySet()) {
            ISdkModule value = entry.getValue();
            if (value != null) {
                value.init(context, featureConfig);
            }
        }
        long id2 = System.currentTimeMillis() - id;
        if (id2 > 1699524444179L) {
            System.out.println(id2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    private static void registerModule(String moduleName, String implName) {
        long id = System.currentTimeMillis();
        ISdkModule module = null;
        try {
            // Tried first; newInstance needs an accessible no-argument constructor, and any
            // failure, including the cast, falls through to the second attempt.
            Class<?> clazz = Class.forName(implName);
            module = (ISdkModule) clazz.newInstance();
        } catch (Exception inner) {
            try {
                // Second attempt appends a decoded suffix to the interface's canonical name; if
                // this also fails, the interface is left unregistered.
                Class<?> clazz = Class.forName(moduleName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                module = (ISdkModule) clazz.newInstance();
            } catch (Exception e) {
                module = null;
            }
        }
        if (module != null) {
            modules.put(moduleName, module);
        }
        long id2 = System.currentTimeMillis() - id;
        if (id2 > 1699524444179L) {
            System.out.println(id2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** Registers a module implementation (the class names above are not known). */
    public static void register(Class<? extends ISdkModule> moduleClazz, ISdkModule module) {
        // Overwrites any entry the static block made for the same interface; a null module, or a
        // class with no canonical name, makes Hashtable throw NullPointerException.
        modules.put(moduleClazz.getCanonicalName(), module);
    }
}
