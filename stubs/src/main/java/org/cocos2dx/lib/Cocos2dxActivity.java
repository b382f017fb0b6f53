/*
 * Stand-in for the cocos2d-x engine's activity (the engine is not rebuilt here): it records the
 * package name for Cocos2dxHelper and loads the game's native library stand-in, as the engine
 * loads the game's library. There is no GL thread: GL tasks run on the UI thread.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class Cocos2dxActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Cocos2dxHelper.sPackageName = getApplicationInfo().packageName;
        System.loadLibrary("cocos2dlua");
        Log.i("Cocos2dxActivity", getClass().getSimpleName() + " created, native library cocos2dlua loaded");
    }

    public void runOnGLThread(Runnable runnable) {
        runOnUiThread(runnable);
    }
}
