/*
 * Holds one process-wide handler for Facebook results; each call to the setter replaces the
 * previous handler, and the getter returns null until a handler has been set.
 */
package com.game.framework.facebook;

/**
 * Process-wide holder of the handler that gets Facebook results.
 */
public class FacebookHelper {

    private static final FacebookHelper INSTANCE = new FacebookHelper();

    private FacebookHelperCustomHandler mCustomHandler;

    public static FacebookHelper getInstance() {
        return INSTANCE;
    }

    public void setFacebookHelperCustomHandler(FacebookHelperCustomHandler handler) {
        mCustomHandler = handler;
    }

    public FacebookHelperCustomHandler getFacebookHelperCustomHandler() {
        return mCustomHandler;
    }
}
