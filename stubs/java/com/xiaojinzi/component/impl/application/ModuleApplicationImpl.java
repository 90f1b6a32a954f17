// Stands in for the Component router library's base of the generated module applications.
package com.xiaojinzi.component.impl.application;

import android.app.Application;

import com.xiaojinzi.component.application.IComponentApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * A host's module application: runs the module applications in its list when the host starts and
 * stops. Subclasses add to the list in initList().
 */
public abstract class ModuleApplicationImpl implements IComponentApplication {

    protected List<IComponentApplication> moduleAppList;

    public void initList() {
        moduleAppList = new ArrayList<>();
    }

    @Override
    public void onCreate(Application application) {
        for (IComponentApplication moduleApp : moduleAppList) {
            moduleApp.onCreate(application);
        }
    }

    @Override
    public void onDestroy() {
        for (IComponentApplication moduleApp : moduleAppList) {
            moduleApp.onDestroy();
        }
    }

    public abstract String getHost();
}
