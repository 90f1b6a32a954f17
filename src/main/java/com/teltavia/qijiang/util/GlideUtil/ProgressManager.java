/*
 * Keeps one static, process-wide list of progress listeners and ignores a null listener. Adds and
 * removals lock on the list itself, so they may come from different threads.
 */
package com.teltavia.qijiang.util.GlideUtil;

import com.teltavia.qijiang.interfacer.GlideInterface.OnProgressListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The listeners waiting for the download progress of Glide images.
 */
public class ProgressManager {

    private static final List<OnProgressListener> listeners = new ArrayList<OnProgressListener>();

    public static void addProgressListener(OnProgressListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (listeners) {
            // A listener already in the list is not added again, so a single
            // removeProgressListener takes it out.
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public static void removeProgressListener(OnProgressListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }
}
