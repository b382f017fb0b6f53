/*
 * Stand-in for the cocos2d-x Lua bridge (the engine and its Lua VM are not rebuilt here): instead
 * of calling into Lua, it logs which Lua function got which value.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {

    public static int callLuaFunctionWithString(int functionId, String value) {
        Log.i("Cocos2dxLuaJavaBridge", "Lua function " + functionId + " <- " + value);
        return 0;
    }
}
