/*
 * Registers a single X5Fragment factory under the key webview.X5Fragment for the webview host,
 * removes it in onDestroy, and reports that key from getFragmentNameSet.
 */
package com.xiaojinzi.component.impl.fragment;

import android.app.Application;
import android.os.Bundle;

import com.teltavia.x5webviewcomponent.fragment.X5Fragment;
import com.xiaojinzi.component.support.Function1;

import java.util.HashSet;

public final class WebviewFragmentGenerated extends MuduleFragmentImpl {

    @Override
    public void onCreate(Application application) {
        super.onCreate(application);
        FragmentManager.register("webview.X5Fragment", new Function1<Bundle, X5Fragment>() {
            @Override
            public X5Fragment apply(Bundle t) {
                // Substituting an empty Bundle for null gives each new X5Fragment non-null
                // arguments.
                if (t == null) {
                    t = new Bundle();
                }
                X5Fragment fragment = new X5Fragment();
                fragment.setArguments(t);
                return fragment;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FragmentManager.unregister("webview.X5Fragment");
    }

    /**
     * 宿主名
     */
    @Override
    public String getHost() {
        return "webview";
    }

    /**
     * 所有Fragment的url
     */
    @Override
    public HashSet<String> getFragmentNameSet() {
        // A fresh one-element set is built per call, and it must hold the same key that onCreate
        // registers and onDestroy unregisters.
        HashSet<String> set = new HashSet<>();
        set.add("webview.X5Fragment");
        return set;
    }

}
