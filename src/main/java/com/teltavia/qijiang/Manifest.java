package com.teltavia.qijiang;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
    /**
     * Permission string declared for the push-message component; it is built from the app package
     * name, so it changes if that name changes.
     */
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.teltavia.qijiang.permission.JPUSH_MESSAGE";
    }
}
