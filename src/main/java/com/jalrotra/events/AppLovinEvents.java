/*
 * Reports purchase events to the AppLovin SDK using static state filled in by earlier calls. init
 * stores the activity whose application context the later calls use. onActivityResult stores the
 * intent that logPurchase passes to the SDK as the purchase record. So logPurchase does nothing
 * until an intent has been stored, while trackFirstPurchase needs only init.
 */
package com.jalrotra.events;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.applovin.sdk.AppLovinEventService;
import com.applovin.sdk.AppLovinSdk;
import com.jalrotra.internal.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class AppLovinEvents {

    private static String LOG_TAG = "AppLovinEvents";

    public static Activity _activity = null;
    private static Intent _intent        = null;

    public static void init(Activity activity) {
        _activity = activity;
    }

    public static void onActivityResult(Intent intent)
    {
        _intent = intent;
    }

    public static void logPurchase(final float priceDoller) {

        // Without a stored intent, the purchase is logged locally and dropped rather than sent.
        if (_intent == null){
            LogUtil.d(LOG_TAG, "AppLovin logPurchase _intent == null");
            return;
        } 

        try
        {
            LogUtil.d(LOG_TAG, "AppLovin logPurchase " + priceDoller);

            Context context                    = _activity.getApplicationContext();
            AppLovinEventService eventService  = AppLovinSdk.getInstance(context).getEventService();
            Map<String, String> parameters     = new HashMap<String, String>();

            // The amount is sent as the float's decimal string, so 0.99f becomes "0.99".
            parameters.put("amount", Float.toString(priceDoller));
            parameters.put("currency", JalrotraEventsUtil.CURRENCY_TYPE);
            eventService.trackInAppPurchase(_intent, parameters);

        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }
    }

    public static void trackFirstPurchase()
    {
        LogUtil.d(LOG_TAG, "AppLovin trackFirstPurchase");

        Context context                    = _activity.getApplicationContext();
        AppLovinEventService eventService  = AppLovinSdk.getInstance(context).getEventService();

        eventService.trackEvent(JalrotraEventsUtil.FIRST_PURCHASE);
    }

}
