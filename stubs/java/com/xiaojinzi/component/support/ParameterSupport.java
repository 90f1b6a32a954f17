// Stands in for the Component router library's helper that reads route data from an Intent.
package com.xiaojinzi.component.support;

import android.content.Intent;
import android.net.Uri;

/**
 * The router puts the route's uri into the Intent of each screen it opens.
 */
public class ParameterSupport {

    private static final String KEY_URI = "com.xiaojinzi.component.router.uri";

    private ParameterSupport() {
    }

    public static void putUri(Intent intent, Uri uri) {
        intent.putExtra(KEY_URI, uri.toString());
    }

    /**
     * The uri of the route that opened this Intent's screen, or null when no route did.
     */
    public static Uri getUri(Intent intent) {
        if (intent == null) {
            return null;
        }
        String uri = intent.getStringExtra(KEY_URI);
        return uri == null ? null : Uri.parse(uri);
    }
}
