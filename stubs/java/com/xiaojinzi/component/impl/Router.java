// Stands in for the Component router library's entry for routes and fragments.
package com.xiaojinzi.component.impl;

import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * Router.with(context or fragment) opens a route's screen; Router.with(name) builds a registered
 * fragment.
 */
public class Router {

    private Router() {
    }

    public static Navigator with(Context context) {
        return new Navigator(context, null);
    }

    public static Navigator with(Fragment fragment) {
        return new Navigator(null, fragment);
    }

    public static FragmentNavigator with(String fragmentName) {
        return new FragmentNavigator(fragmentName);
    }
}
