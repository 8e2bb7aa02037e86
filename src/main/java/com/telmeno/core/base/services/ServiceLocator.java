package com.telmeno.core.base.services;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Service registry: implementations are registered per interface at start; an unregistered interface answers its
// default implementation (below, or one nested in the interface).
public class ServiceLocator {
    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();
    private static final Map<Class<?>, Class<?>> DEFAULTS = new ConcurrentHashMap<>();

    static {
        DEFAULTS.put(IUserService.class, UserService.class);
        DEFAULTS.put(IModuleSceneAdService.class, ModuleSceneAdService.class);
        DEFAULTS.put(ISdkConfigService.class, SdkConfigService.class);
        DEFAULTS.put(ISupportService.class, com.telmeno.core.support.SupportService.class);
    }

    public static <T> void register(Class<T> type, T impl) {
        SERVICES.put(type, impl);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> type) {
        Object service = SERVICES.get(type);
        if (service == null) {
            Class<?> impl = DEFAULTS.get(type);
            if (impl == null) {
                for (Class<?> nested : type.getDeclaredClasses()) {
                    if (type.isAssignableFrom(nested)) impl = nested;
                }
            }
            if (impl != null) {
                try {
                    service = impl.getDeclaredConstructor().newInstance();
                    Object prev = SERVICES.putIfAbsent(type, service);
                    if (prev != null) service = prev;
                } catch (Exception ignored) {
                }
            }
        }
        return (T) service;
    }

    public static <T> T get(Class<T> type) {
        return getService(type);
    }
}
