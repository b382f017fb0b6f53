package com.jalrotra.internal.utils;

public class ResUtil {

    /**
     * Whether the named class can be loaded, so that an optional SDK is used only when present.
     */
    public static boolean isClass(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
