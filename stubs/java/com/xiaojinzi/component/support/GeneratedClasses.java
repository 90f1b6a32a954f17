// Part of the Component router library stand-in: finds a host's generated classes by name.
package com.xiaojinzi.component.support;

/**
 * A host's generated classes are named after the host with its first letter in upper case, e.g.
 * host "user" has impl.UserRouterGenerated.
 */
public class GeneratedClasses {

    private GeneratedClasses() {
    }

    public static String className(String packageName, String host, String suffix) {
        return packageName + "." + Character.toUpperCase(host.charAt(0)) + host.substring(1) + suffix;
    }

    /**
     * A new instance of the named class, or null when the tree has no such class.
     */
    public static <T> T newInstance(String className, Class<T> type) {
        Class<?> found;
        try {
            found = Class.forName(className);
        } catch (ClassNotFoundException e) {
            return null;
        }
        try {
            return type.cast(found.getDeclaredConstructor().newInstance());
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + className, e);
        }
    }
}
