/*
 * Sends game and purchase events to AppsFlyer through static methods that each build a key-value
 * map and pass it, with the stored Application, to AppsFlyerLib. init must run first: it records
 * the application, sets the init flag and starts tracking with the given developer key. Most event
 * methods check that flag and only log an error when it is unset. logPurchase and trackCustomEvent
 * skip the check and instead catch any Throwable, so a failure there is printed and not thrown to
 * the caller.
 */
package com.jalrotra.events;

import android.app.Activity;
import android.app.Application;

import com.appsflyer.AppsFlyerLib;
import com.jalrotra.internal.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class AppsFlyerEvents {

    private static String LOG_TAG                 = "AppsFlyerEvents";
    private static String _af_dev_key             = null;
    /**
     * Set by init and never cleared; it gates most of the event methods.
     */
    private static boolean _isInit                = false;
    /**
     * Taken from the activity passed to init. Every trackEvent call here uses it, so it stays null
     * until init runs.
     */
    public static Application _application        = null;

    public static void init(Activity activity, String AfDevKey){
        _isInit     = true;
        _af_dev_key = AfDevKey;
        _application      = activity.getApplication();
        AppsFlyerLib.getInstance().startTracking(_application, AfDevKey);
    }

    public static void achievementUnlock(String description){

        // Without init, the event is dropped after an error log, so nothing reaches the SDK.
        if (!_isInit)
        {
            LogUtil.e(LOG_TAG, "plz init first");
            return;
        }

        LogUtil.d(LOG_TAG, "AppsFlyer achievementUnlock " + description);

        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("af_achievement_id", description);
        AppsFlyerLib.getInstance().trackEvent(_application, "af_achievement_unlocked", parameters);
    }


    public static void registrationComplete(String registrationMethod)
    {
        if (!_isInit)
        {
            LogUtil.e(LOG_TAG, "plz init first");
            return;
        }

        LogUtil.d(LOG_TAG, "AppsFlyer registrationComplete " + registrationMethod);

        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("af_registration_method", registrationMethod);
        AppsFlyerLib.getInstance().trackEvent(_application, "af_complete_registration", parameters);
    }

    public static void contentView(String contentId, String contentType, Double price)
    {

        if (!_isInit)
        {
            LogUtil.e(LOG_TAG, "plz init first");
            return;
        }

        LogUtil.d(LOG_TAG, "AppsFlyer contentView " + contentId + " " + contentType + " " + price);

        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("af_content_id", contentId);
        parameters.put("af_content_type", contentType);
        parameters.put("af_currency", JalrotraEventsUtil.CURRENCY_TYPE);
        // Price is a boxed Double in currency units; JalrotraEvents.contentView passes dollars
        // already divided from cents, so 199 arrives as 1.99.
        parameters.put("af_price", price);
        AppsFlyerLib.getInstance().trackEvent(_application, "af_content_view", parameters);
    }

    public static void levelAchieved(int levelId)
    {
        if (!_isInit)
        {
            LogUtil.e(LOG_TAG, "plz init first");
            return;
        }

        LogUtil.d(LOG_TAG, "AppsFlyer levelAchieved " + String.valueOf(levelId));

        Map<String, Object> parameters = new HashMap<String, Object>();
        // The level goes into the map as a boxed Integer, not a string, so level 7 is sent as the
        // number 7.
        parameters.put("af_level", levelId);
        AppsFlyerLib.getInstance().trackEvent(_application, "af_level_achieved", parameters);
    }

    public static void spendCredits(String contentName, String contentType, double price)
    {
        if (!_isInit)
        {
            LogUtil.e(LOG_TAG, "plz init first");
            return;
        }

        LogUtil.d(LOG_TAG, "AppsFlyer spendCredits " + contentName+ " " + contentType + " " + String.valueOf(price));

        HashMap<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("af_content_id", contentName);
        eventValue.put("af_content_type", contentType);
        // Unlike contentView, no currency entry is added, so the spend carries only the id, type
        // and price.
        eventValue.put("af_price", price);
        AppsFlyerLib.getInstance().trackEvent(_application, "af_spent_credits", eventValue);
    }

    public static void tutorialComplete()
    {
        if (!_isInit)
        {
            LogUtil.e(LOG_TAG, "plz init first");
            return;
        }

        LogUtil.d(LOG_TAG, "AppsFlyer tutorialComplete");
        HashMap<String, Object> eventValue = new HashMap<String, Object>();
        // The map is empty, so the event name alone records the completion.
        AppsFlyerLib.getInstance().trackEvent(_application, "af_tutorial_completion", eventValue);
    }

    public static void trackFirstPurchase()
    {
        if (!_isInit)
        {
            LogUtil.e(LOG_TAG, "plz init first");
            return;
        }

        LogUtil.d(LOG_TAG, "AppsFlyer trackFirstPurchase");

        HashMap<String, Object> eventValue = new HashMap<String, Object>();
        // The event name is the shared constant from JalrotraEventsUtil, which the Facebook and
        // Firebase wrappers also use for this event.
        AppsFlyerLib.getInstance().trackEvent(_application, JalrotraEventsUtil.FIRST_PURCHASE, eventValue);
    }

    /**
     * There is no init check here. Any Throwable from building or sending the event is caught and
     * printed below, so the caller never sees a failure.
     */
    public static void logPurchase(String itemId, float priceDoller)
    {
        try
        {
            LogUtil.d(LOG_TAG, "AppsFlyer logPurchase " + itemId+ " " + priceDoller);

            HashMap<String, Object> eventValue = new HashMap<String, Object>();
            // Revenue is the float in currency units, for example 0.99f. The currency comes from
            // JalrotraEventsUtil.CURRENCY_TYPE.
            eventValue.put("af_revenue", priceDoller);
            eventValue.put("af_content_id", itemId);
            eventValue.put("af_currency", JalrotraEventsUtil.CURRENCY_TYPE);
            AppsFlyerLib.getInstance().trackEvent(_application, "af_purchase", eventValue);
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }
    }

    public static void trackCustomEvent(String customEventName, HashMap<String, Object> eventValue)
    {
        try
        {
            LogUtil.d(LOG_TAG, "AppsFlyer trackCustomEvent " + customEventName);

            // The caller's map is passed on as is. From JalrotraEvents it is either a one-entry
            // map or an empty one.
            AppsFlyerLib.getInstance().trackEvent(_application, customEventName, eventValue);
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }
    }

}
