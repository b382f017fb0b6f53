/*
 * Stand-in for the AppLovin SDK (not served here; analytics services are not rebuilt): see
 * AppLovinEventService.
 */
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    private static final AppLovinSdk INSTANCE = new AppLovinSdk();
    private final AppLovinEventService mEventService = new AppLovinEventService();

    public static AppLovinSdk getInstance(Context context) {
        return INSTANCE;
    }

    public AppLovinEventService getEventService() {
        return mEventService;
    }
}
