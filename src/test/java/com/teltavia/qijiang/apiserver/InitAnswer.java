/*
 * Gives tests the live "init" config object that the API server answers initStart with, and
 * restores a saved copy into that same object. It does not swap in a new one.
 */
package com.teltavia.qijiang.apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/** What the server stand-in answers to initStart, for a test to change and put back. */
public final class InitAnswer {

    private InitAnswer() {
    }

    /**
     * Returns whatever store.cfg hands back for "init". Edits made to it change what the server
     * answers.
     */
    public static JsonObject of(ApiServer server) {
        return server.store.cfg("init");
    }

    public static void restore(ApiServer server, JsonObject saved) {
        JsonObject init = of(server);
        synchronized (server.store) {
            // The keys are read from a deep copy, so removing them does not disturb the iteration
            // over the live key set. The store's lock is held while the object is cleared and
            // refilled.
            for (String key : init.deepCopy().keySet()) {
                init.remove(key);
            }
            for (Map.Entry<String, JsonElement> e : saved.entrySet()) {
                // Each saved value is deep-copied, so later edits to the saved object do not reach
                // the server's config.
                init.add(e.getKey(), e.getValue().deepCopy());
            }
        }
    }
}
