/*
 * Keeps each platform's keys in a static EnumMap where getPlatform creates the entry on first
 * lookup, so it never returns null. Each setter writes to every platform it names, e.g. setWeixin
 * fills both WEIXIN and WEIXIN_CIRCLE.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

/**
 * Stand-in for the UMeng share SDK's platform keys (com.umeng.socialize.PlatformConfig): keeps the
 * app id, key and file provider that the app sets for each platform.
 */
public class PlatformConfig {

    /** The keys set for one platform. */
    public static class Platform {
        public String appId;
        public String appKey;
        public String redirectUrl;
        public String fileProvider;
    }

    private static final Map<SHARE_MEDIA, Platform> CONFIGS = new EnumMap<>(SHARE_MEDIA.class);

    static synchronized Platform getPlatform(SHARE_MEDIA media) {
        Platform p = CONFIGS.get(media);
        if (p == null) {
            p = new Platform();
            CONFIGS.put(media, p);
        }
        return p;
    }

    private static void set(String id, String key, String redirect, SHARE_MEDIA... medias) {
        for (SHARE_MEDIA m : medias) {
            Platform p = getPlatform(m);
            p.appId = id;
            p.appKey = key;
            p.redirectUrl = redirect;
        }
    }

    private static void setProvider(String provider, SHARE_MEDIA... medias) {
        for (SHARE_MEDIA m : medias) {
            getPlatform(m).fileProvider = provider;
        }
    }

    public static void setWeixin(String id, String key) {
        set(id, key, null, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    public static void setQQZone(String id, String key) {
        set(id, key, null, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE);
    }

    public static void setSinaWeibo(String id, String key, String redirectUrl) {
        set(id, key, redirectUrl, SHARE_MEDIA.SINA);
    }

    public static void setWXFileProvider(String provider) {
        setProvider(provider, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    public static void setQQFileProvider(String provider) {
        setProvider(provider, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE);
    }

    public static void setSinaFileProvider(String provider) {
        setProvider(provider, SHARE_MEDIA.SINA);
    }
}
