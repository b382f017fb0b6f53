/*
 * Fans each game event out to whichever of the Firebase, Facebook and AppsFlyer wrappers have been
 * switched on. Each init method sets its service's flag and initializes that wrapper, so a service
 * receives events only after its own init call, in any order. Event methods adapt arguments where
 * the services differ, such as cents to dollars and a default virtual-currency name. They then
 * call the enabled wrappers in the order Facebook, Firebase, AppsFlyer. Custom events get a common
 * name prefix, and their single key-value pair is packed both as a Bundle and as a map.
 */
package com.jalrotra.events;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;

public class JalrotraEvents {

    private static String LOG_TAG             = "JalrotraEvents";

    /**
     * The flags start false and are set to true only by the init methods; nothing here sets them
     * back to false.
     */
    private static boolean enableFirebase            = false;
    private static boolean enableFacebook            = false;
    private static boolean enableAppsFlyer           = false;

    public static void initFirebaseEvents(Activity activity)
    {
        enableFirebase            = true;
        FirebaseEvents.init(activity);
    }

    public static void initFacebookEvents(Activity activity)
    {
        enableFacebook            = true;
        FacebookEvents.init(activity);
    }

    public static void initAppsFlyerEvents(Activity activity, String AfDevKey)
    {
        enableAppsFlyer           = true;
        AppsFlyerEvents.init(activity, AfDevKey);
    }

    public static void achievementUnlock(String description)
    {
        if (enableFacebook)
            FacebookEvents.achievementUnlock(description);

        if (enableFirebase)
            FirebaseEvents.achievementUnlock(description);

        if (enableAppsFlyer)
            AppsFlyerEvents.achievementUnlock(description);
    }


    public static void registrationComplete(String registrationMethod)
    {
        if (enableFacebook)
            FacebookEvents.registrationComplete(registrationMethod);

        if (enableFirebase)
            FirebaseEvents.registrationComplete(registrationMethod);

        if (enableAppsFlyer)
            AppsFlyerEvents.registrationComplete(registrationMethod);
    }

    public static void contentView(String contentId, String contentName, String contentType, int price)
    {
        // Price arrives in cents and is divided as a double to keep the fraction, so 199 becomes
        // 1.99, where integer division would give 1.
        double doublePrice = ((double)price) / 100;

        // The double is autoboxed into the Double that the Facebook and AppsFlyer wrappers take.
        if (enableFacebook)
            FacebookEvents.contentView(contentId, contentType, doublePrice);

        if (enableFirebase)
            FirebaseEvents.contentView(contentId, contentName, contentType, doublePrice);

        if (enableAppsFlyer)
            AppsFlyerEvents.contentView(contentId, contentType, doublePrice);

    }

    public static void contentView(String contentId, String contentType, int price)
    {
        // The id doubles as the content name, so Firebase receives the same value as both item id
        // and item name.
        contentView(contentId, contentId, contentType, price);
    }

    public static void levelAchieved(int levelId)
    {
        if (enableFacebook)
            FacebookEvents.levelAchieved(levelId);

        if (enableFirebase)
            FirebaseEvents.levelAchieved(levelId);

        if (enableAppsFlyer)
            AppsFlyerEvents.levelAchieved(levelId);
    }

    public static void spendCredits(String contentName, String contentType, double price)
    {
        // Facebook and AppsFlyer ignore the currency name; only Firebase receives
        // "virtualCurrency".
        spendCredits(contentName, contentType, "virtualCurrency", price);
    }

    public static void spendCredits(String contentName, String contentType, String currencyType, double price)
    {
        if (enableFacebook)
            FacebookEvents.spendCredits(contentName, contentType, price);

        if (enableFirebase)
            FirebaseEvents.spendCredits(contentName, currencyType, price);

        if (enableAppsFlyer)
            AppsFlyerEvents.spendCredits(contentName, contentType, price);
    }

    public static void tutorialComplete()
    {
        if (enableFacebook)
            FacebookEvents.tutorialComplete();

        if (enableFirebase)
            FirebaseEvents.tutorialComplete();

        if (enableAppsFlyer)
            AppsFlyerEvents.tutorialComplete();
    }


    public static void logPurchase(String orderId, String itemId, float priceDoller)
    {
        // The price is passed through as the float given, with no conversion from cents, unlike
        // contentView.
        if (enableFacebook)
            FacebookEvents.logPurchase(itemId, priceDoller);

        if (enableFirebase) {
        }
        if (enableAppsFlyer)
            AppsFlyerEvents.logPurchase(itemId, priceDoller);
    }

    public static void trackFirstPurchase()
    {
        if (enableFacebook)
            FacebookEvents.trackFirstPurchase();

        if (enableFirebase)
            FirebaseEvents.trackFirstPurchase();

        if (enableAppsFlyer)
            AppsFlyerEvents.trackFirstPurchase();
    }

    public static void trackCustomEvent(String logName, String logKey, String logValue)
    {
        try
        {
            // Every custom name gets the "Jalrotra_" prefix; for example, "boss" becomes
            // "Jalrotra_boss".
            final String eventName = "Jalrotra_" + logName;

            // The same pair is packed twice because Facebook and Firebase take a Bundle while
            // AppsFlyer takes a map.
            Bundle bundle = new Bundle();
            bundle.putString(logKey, logValue);

            HashMap<String, Object> eventValue = new HashMap<String, Object>();
            eventValue.put(logKey, logValue);

            if (enableFacebook)
                FacebookEvents.trackCustomEvent(eventName, bundle);

            if (enableFirebase)
                FirebaseEvents.trackCustomEvent(eventName, bundle);

            if (enableAppsFlyer)
                AppsFlyerEvents.trackCustomEvent(eventName, eventValue);
        }
        catch (Throwable t)
        {
            // Any Throwable that escapes a wrapper is printed here. It skips the services called
            // after the failing one but never reaches the caller.
            t.printStackTrace();
        }
    }

    public static void trackCustomEvent(String logName)
    {
        try
        {
            final String eventName = "Jalrotra_" + logName;

            // The empty bundle and empty map send the prefixed name with no parameters.
            Bundle bundle = new Bundle();

            HashMap<String, Object> eventValue = new HashMap<String, Object>();

            if (enableFacebook)
                FacebookEvents.trackCustomEvent(eventName, bundle);

            if (enableFirebase)
                FirebaseEvents.trackCustomEvent(eventName, bundle);

            if (enableAppsFlyer)
                AppsFlyerEvents.trackCustomEvent(eventName, eventValue);
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }

    }

}
