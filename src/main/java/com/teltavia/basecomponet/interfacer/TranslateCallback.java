/*
 * Callback invoked with a single string once translation is done.
 */
package com.teltavia.basecomponet.interfacer;

public interface TranslateCallback {
    void onTranslateDone(String org);
}
