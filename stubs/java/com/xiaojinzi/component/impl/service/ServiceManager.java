// Stands in for the Component router library's service registry.
package com.xiaojinzi.component.impl.service;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Service implementations by interface. Each is created on its first get and then kept.
 */
public class ServiceManager {

    private static final Map<Class<?>, Callable<?>> creators = new HashMap<>();
    private static final Map<Class<?>, Object> instances = new HashMap<>();

    private ServiceManager() {
    }

    public static synchronized <T> void register(Class<T> serviceClass, Callable<? extends T> creator) {
        creators.put(serviceClass, creator);
        instances.remove(serviceClass);
    }

    public static synchronized void unregister(Class<?> serviceClass) {
        creators.remove(serviceClass);
        instances.remove(serviceClass);
    }

    /**
     * The implementation registered for the interface, or null when none is.
     */
    public static synchronized <T> T get(Class<T> serviceClass) {
        Object instance = instances.get(serviceClass);
        if (instance == null) {
            Callable<?> creator = creators.get(serviceClass);
            if (creator == null) {
                return null;
            }
            try {
                instance = creator.call();
            } catch (Exception e) {
                throw new IllegalStateException("cannot create " + serviceClass.getName(), e);
            }
            instances.put(serviceClass, instance);
        }
        return serviceClass.cast(instance);
    }
}
