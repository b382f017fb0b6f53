/*
 * Keeps one static Context, stored by init and returned by getContext.
 */
package com.melverio.tinystation2;

import android.content.Context;

public class ContextHelper {
    
    private static Context CONTEXT_INSTANCE = null;
    
    public static void init(Context context) {
        CONTEXT_INSTANCE = context;
    }
    
    /**
     * Returns null until init runs, and the latest value if init runs again.
     */
    public static Context getContext() {
        return CONTEXT_INSTANCE;
    }
}
