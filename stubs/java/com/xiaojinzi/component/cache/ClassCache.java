// Stands in for the Component router library's cache of created instances.
package com.xiaojinzi.component.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * One instance per class (the interceptors given by class), created on first use.
 */
public class ClassCache {

    private static final Map<Class<?>, Object> instances = new HashMap<>();

    private ClassCache() {
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T get(Class<T> type) {
        Object instance = instances.get(type);
        if (instance == null) {
            try {
                instance = type.getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("cannot create " + type.getName(), e);
            }
            instances.put(type, instance);
        }
        return (T) instance;
    }

    public static synchronized void clear() {
        instances.clear();
    }
}
