// Stands in for the Component router library's module lifecycle interface.
package com.xiaojinzi.component.application;

import android.app.Application;

/**
 * A module's application hook: created when its host registers, destroyed when it unregisters.
 */
public interface IComponentApplication {

    void onCreate(Application application);

    void onDestroy();
}
