/*
 * Stand-in for the cocos2d-x engine's helper (the engine is not rebuilt here): it holds the
 * package name that Cocos2dxActivity records.
 */
package org.cocos2dx.lib;

public class Cocos2dxHelper {
    static String sPackageName;

    public static String getCocos2dxPackageName() {
        return sPackageName;
    }
}
