// Stands in for the Component router library's fragment-table interface of a host.
package com.xiaojinzi.component.fragment;

import android.app.Application;

import java.util.Set;

/**
 * A host's fragment table (impl.fragment.&lt;Host&gt;FragmentGenerated): onCreate registers its
 * fragment factories, onDestroy removes them.
 */
public interface IComponentHostFragment {

    void onCreate(Application application);

    void onDestroy();

    String getHost();

    Set<String> getFragmentNameSet();
}
