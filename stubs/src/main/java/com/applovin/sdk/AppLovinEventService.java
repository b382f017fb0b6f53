/*
 * Stand-in for the AppLovin SDK's event service (not served here; analytics services are not
 * rebuilt): it writes each event it is given, with every parameter, to the app's log.
 */
package com.applovin.sdk;

import android.content.Intent;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class AppLovinEventService {
    private static final String TAG = "AppLovinEventService";

    public void trackInAppPurchase(Intent purchaseResultIntent, Map<String, String> parameters) {
        Log.i(TAG, "trackInAppPurchase " + new TreeMap<>(parameters));
    }

    public void trackEvent(String eventName) {
        Log.i(TAG, "trackEvent " + eventName);
    }
}
