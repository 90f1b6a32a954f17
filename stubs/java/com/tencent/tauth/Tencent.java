package com.tencent.tauth;

/**
 * Stand-in for the QQ open SDK's entry class (com.tencent.tauth.Tencent): holds the flag that
 * says the user has agreed to the SDK's privacy terms.
 */
public class Tencent {
    private static volatile boolean permissionGranted;

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }
}
