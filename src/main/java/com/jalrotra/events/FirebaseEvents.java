/*
 * Maps game events onto Firebase Analytics standard events, building a Bundle for each call and
 * logging it through one shared FirebaseAnalytics instance. init must run first: it sets the init
 * flag and gets that instance from the activity. Every event method checks the flag, and when it
 * is unset the method logs an error and returns without sending. First-purchase and custom events
 * go out under names supplied by JalrotraEventsUtil or the caller.
 */
package com.jalrotra.events;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.jalrotra.internal.utils.LogUtil;

public class FirebaseEvents {

    private static String LOG_TAG              = "FirebaseEvents";
    private static boolean _isInit             = false;
    /**
     * Set only by init; every logEvent call goes through it.
     */
    private static FirebaseAnalytics mFirebaseAnalytics = null;

    public static void init(Activity activity)
    {
        _isInit             = true;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
    }

    public static void achievementUnlock(String description) {

        if (!_isInit)
        {
            LogUtil.e(LOG_TAG, "plz init first");
            return;
        }

        LogUtil.d(LOG_TAG, "firebase achievementUnlock " + description);
        Bundle parameters = new Bundle();
        // The description string is used as the standard achievement id.
        parameters.putString(FirebaseAnalytics.Param.ACHIEVEMENT_ID, description);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.UNLOCK_ACHIEVEMENT, parameters);
    }

    public static void registrationComplete(String registrationMethod)
    {
        if (!_isInit)
        {
            LogUtil.e(LOG_TAG, "plz init first");
            return;
        }

        LogUtil.d(LOG_TAG, "firebase registrationComplete " + registrationMethod);

        Bundle parameters = new Bundle();
        parameters.putString(FirebaseAnalytics.Param.SIGN_UP_METHOD, registrationMethod);
        // Registration is reported as the standard sign-up event, with the method as its
        // parameter.
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, parameters);
    }

    public static void contentView(String contentId, String contentName, String contentType, Double price)
    {
        if (!_isInit)
        {
            LogUtil.e(LOG_TAG, "plz init first");
            return;
        }

        LogUtil.d(LOG_TAG, "firebase contentView " + contentId + " " + contentName + " " + contentType + " " + price);

        Bundle parameters = new Bundle();
        parameters.putString(FirebaseAnalytics.Param.ITEM_ID,       contentId);
        parameters.putString(FirebaseAnalytics.Param.ITEM_NAME,     contentName);
        // contentType fills the item category and contentName the item name. JalrotraEvents'
        // three-argument contentView passes the id as the name, so item id and item name then
        // match.
        parameters.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, contentType);
        parameters.putString(FirebaseAnalytics.Param.CURRENCY,      JalrotraEventsUtil.CURRENCY_TYPE);
        // putDouble takes a primitive, so a null price throws on unboxing before anything is
        // logged.
        parameters.putDouble(FirebaseAnalytics.Param.PRICE,         price);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM,  parameters);
    }

    public static void levelAchieved(int levelId)
    {
        if (!_isInit)
        {
            LogUtil.e(LOG_TAG, "plz init first");
            return;
        }
        LogUtil.d(LOG_TAG, "firebase levelAchieved " + String.valueOf(levelId));

        Bundle parameters = new Bundle();
        // The int widens to a long, so level 7 is stored as the number 7L rather than a string.
        parameters.putLong(FirebaseAnalytics.Param.LEVEL, levelId);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.LEVEL_UP, parameters);
    }

    public static void spendCredits(String contentName, String currencyType, double price)
    {
        if (!_isInit)
        {
            LogUtil.e(LOG_TAG, "plz init first");
            return;
        }

        LogUtil.d(LOG_TAG, "firebase spendCredits contentName " + String.valueOf(price));

        Bundle parameters = new Bundle();
        parameters.putString(FirebaseAnalytics.Param.ITEM_NAME,              contentName);
        // The second argument here is a virtual-currency name, not a content type. JalrotraEvents
        // passes "virtualCurrency" unless the caller gives one.
        parameters.putString(FirebaseAnalytics.Param.VIRTUAL_CURRENCY_NAME,  currencyType);
        // The price becomes the event's value, so spending 50 credits sends 50.0.
        parameters.putDouble(FirebaseAnalytics.Param.VALUE,                  price);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SPEND_VIRTUAL_CURRENCY, parameters);
    }

    public static void tutorialComplete()
    {

        if (!_isInit)
        {
            LogUtil.e(LOG_TAG, "plz init first");
            return;
        }

        LogUtil.d(LOG_TAG, "firebase tutorialComplete ");
        Bundle parameters = new Bundle();
        // An empty bundle is sent, so the event name alone carries the meaning.
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.TUTORIAL_COMPLETE, parameters);
    }

    public static void trackFirstPurchase()
    {
        if (!_isInit)
        {
            LogUtil.e(LOG_TAG, "plz init first");
            return;
        }

        LogUtil.d(LOG_TAG, "firebase trackFirstPurchase");

        Bundle parameters = new Bundle();
        // Uses the shared first-purchase name, so it matches what the Facebook and AppsFlyer
        // wrappers send.
        mFirebaseAnalytics.logEvent(JalrotraEventsUtil.FIRST_PURCHASE, parameters);
    }

    public static void trackCustomEvent(String logName, Bundle bundle)
    {
        if (!_isInit)
        {
            LogUtil.e(LOG_TAG, "plz init first");
            return;
        }

        LogUtil.d(LOG_TAG, "firebase trackCustomEvent " + logName);

        // The name and bundle are passed straight through. When called from JalrotraEvents, the
        // name already carries the "Jalrotra_" prefix.
        mFirebaseAnalytics.logEvent(logName, bundle);
    }

}
