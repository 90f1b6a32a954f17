package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK's initializer (com.baidu.mapapi.SDKInitializer). The map and
 * search stand-ins need no key check and no native engine, so there is nothing to set up.
 */
public class SDKInitializer {
    /**
     * Empty here, whereas the library sets up its map engine.
     */
    public static void initialize(Context context) {
    }
}
