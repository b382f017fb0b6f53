/*
 * Stand-in for Facebook App Events (not served here; analytics services are not rebuilt): it
 * writes each event it is given, with every parameter, to the app's log instead of sending it.
 */
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.Map;
import java.util.TreeMap;

public class AppEventsLogger {
    private static final String TAG = "AppEventsLogger";

    public static void activateApp(Context context) {
        Log.i(TAG, "activateApp " + context.getPackageName());
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        Log.i(TAG, "logEvent " + eventName);
    }

    public void logEvent(String eventName, Bundle parameters) {
        Log.i(TAG, "logEvent " + eventName + " " + values(parameters));
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        Log.i(TAG, "logEvent " + eventName + " valueToSum=" + valueToSum + " " + values(parameters));
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency) {
        Log.i(TAG, "logPurchase " + purchaseAmount + " " + currency.getCurrencyCode());
    }

    private static Map<String, Object> values(Bundle parameters) {
        Map<String, Object> values = new TreeMap<>();
        for (String key : parameters.keySet()) {
            values.put(key, parameters.get(key));
        }
        return values;
    }
}
