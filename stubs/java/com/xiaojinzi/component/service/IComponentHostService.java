// Stands in for the Component router library's service-table interface of a host.
package com.xiaojinzi.component.service;

import android.app.Application;

/**
 * A host's service table (impl.service.&lt;Host&gt;ServiceGenerated): onCreate registers the host's
 * service implementations with ServiceManager, onDestroy removes them.
 */
public interface IComponentHostService {

    void onCreate(Application application);

    void onDestroy();

    String getHost();
}
