// Stands in for the Component router library's module manager.
package com.xiaojinzi.component.impl.application;

import com.xiaojinzi.component.Component;
import com.xiaojinzi.component.support.GeneratedClasses;

import java.util.HashMap;
import java.util.Map;

/**
 * Starts and stops hosts. A host's module application is found by its generated name,
 * &lt;Host&gt;ModuleApplicationGenerated before &lt;Host&gt;ModuleApplicationGeneratedDefault.
 */
public class ModuleManager {

    private static final ModuleManager INSTANCE = new ModuleManager();

    private final Map<String, ModuleApplicationImpl> started = new HashMap<>();

    private ModuleManager() {
    }

    public static ModuleManager getInstance() {
        return INSTANCE;
    }

    public void registerArr(String... hosts) {
        for (String host : hosts) {
            register(host);
        }
    }

    public void register(String host) {
        if (started.containsKey(host)) {
            return;
        }
        ModuleApplicationImpl moduleApplication = findModuleApplication(host);
        if (moduleApplication == null) {
            throw new IllegalArgumentException("no module application for host " + host);
        }
        moduleApplication.initList();
        started.put(host, moduleApplication);
        moduleApplication.onCreate(Component.getApplication());
    }

    public void unregister(String host) {
        ModuleApplicationImpl moduleApplication = started.remove(host);
        if (moduleApplication != null) {
            moduleApplication.onDestroy();
        }
    }

    public static ModuleApplicationImpl findModuleApplication(String host) {
        String packageName = "com.xiaojinzi.component.impl.application";
        ModuleApplicationImpl moduleApplication = GeneratedClasses.newInstance(
                GeneratedClasses.className(packageName, host, "ModuleApplicationGenerated"),
                ModuleApplicationImpl.class);
        if (moduleApplication == null) {
            moduleApplication = GeneratedClasses.newInstance(
                    GeneratedClasses.className(packageName, host, "ModuleApplicationGeneratedDefault"),
                    ModuleApplicationImpl.class);
        }
        return moduleApplication;
    }
}
