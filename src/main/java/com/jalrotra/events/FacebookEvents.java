/*
 * Sends game and purchase events to the Facebook app events logger through static methods that
 * fill a Bundle and call one shared AppEventsLogger. init must run first: it activates app event
 * logging for the application context and creates the logger that every other method uses. Six
 * event methods drop the event with an error log if init has not run or the logger is null.
 * logPurchase and trackCustomEvent instead catch any Throwable and print it.
 */
package com.jalrotra.events;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;
import com.jalrotra.internal.utils.LogUtil;

import java.math.BigDecimal;
import java.util.Currency;

public class FacebookEvents {

    private static String LOG_TAG        = "FacebookEvents";
    /**
     * Created by init from the application context; it stays null until then.
     */
    private static AppEventsLogger _logger = null;
    private static Context _context        = null;
    private static boolean _isInit         = false;

    public static void init(Activity activity)
    {
        _isInit  = true;
        _context = activity.getApplicationContext();
        AppEventsLogger.activateApp(_context);
        _logger  = AppEventsLogger.newLogger(_context);
    }

    public static void achievementUnlock(String description) {

        // Both the flag and the logger are checked, so an event is dropped with an error log
        // instead of reaching a null logger.
        if (!_isInit || _logger == null)
        {
            LogUtil.e(LOG_TAG, "plz init first");
            return;
        }

        LogUtil.d(LOG_TAG, "facebook achievementUnlock " + description);
        Bundle parameters = new Bundle();
        parameters.putString("fb_description", description);
        _logger.logEvent("fb_mobile_achievement_unlocked", parameters);
    }

    public static void registrationComplete(String registrationMethod)
    {
        if (!_isInit || _logger == null)
        {
            LogUtil.e(LOG_TAG, "plz init first");
            return;
        }

        LogUtil.d(LOG_TAG, "facebook registrationComplete " + registrationMethod);
        Bundle parameters = new Bundle();
        parameters.putString("fb_registration_method", registrationMethod);
        _logger.logEvent("fb_mobile_complete_registration", parameters);
    }

    public static void contentView(String contentId, String contentType, Double price)
    {
        if (!_isInit || _logger == null)
        {
            LogUtil.e(LOG_TAG, "plz init first");
            return;
        }

        LogUtil.d(LOG_TAG, "facebook contentView " + contentId + " " + contentType + " " + price);

        Bundle parameters = new Bundle();
        parameters.putString("fb_content_type", contentType);
        parameters.putString("fb_content_id",   contentId);
        parameters.putString("fb_currency",     JalrotraEventsUtil.CURRENCY_TYPE);
        // The price is sent as the event's value sum rather than as a bundle entry. Unboxing means
        // a null price throws NullPointerException here.
        _logger.logEvent("fb_mobile_content_view",  price.doubleValue(), parameters);
    }

    public static void levelAchieved(int levelId)
    {
        if (!_isInit || _logger == null)
        {
            LogUtil.e(LOG_TAG, "plz init first");
            return;
        }
        LogUtil.d(LOG_TAG, "facebook levelAchieved " + String.valueOf(levelId));
        Bundle parameters = new Bundle();
        // The level is stored as a string, so 7 becomes "7"; the other services receive a number
        // instead.
        parameters.putString("fb_level", String.valueOf(levelId));
        _logger.logEvent("fb_mobile_level_achieved", parameters);
    }

    public static void spendCredits(String contentName, String contentType, double price)
    {
        if (!_isInit || _logger == null)
        {
            LogUtil.e(LOG_TAG, "plz init first");
            return;
        }

        LogUtil.d(LOG_TAG, "facebook spendCredits " + contentName+ " " + contentType + " " + String.valueOf(price));

        Bundle parameters = new Bundle();
        parameters.putString("fb_content_id", contentName);
        parameters.putString("fb_content_type", contentType);
        // The price is the event's value sum, and no currency parameter is added here.
        _logger.logEvent("fb_mobile_spent_credits", price, parameters);
    }

    public static void tutorialComplete()
    {
        if (!_isInit || _logger == null)
        {
            LogUtil.e(LOG_TAG, "plz init first");
            return;
        }

        LogUtil.d(LOG_TAG, "facebook tutorialComplete");
        // No parameters are sent; the event name alone records the completion.
        _logger.logEvent("fb_mobile_tutorial_completion");
    }

    public static void trackFirstPurchase()
    {
        // Only the init flag is checked here, not the logger.
        if (!_isInit)
        {
            LogUtil.e(LOG_TAG, "plz init first");
            return;
        }

        LogUtil.d(LOG_TAG, "facebook trackFirstPurchase");
        _logger.logEvent(JalrotraEventsUtil.FIRST_PURCHASE);
    }

    /**
     * The currency is fixed to "USD" here rather than taken from JalrotraEventsUtil.CURRENCY_TYPE.
     */
    public static void logPurchase(String itemId, float priceDoller)
    {
        LogUtil.d(LOG_TAG, "facebook logPurchase " + itemId+ " " + priceDoller);
        try
        {
            // The float becomes a BigDecimal through its double value, so 0.99f gives
            // 0.9900000095367432 rather than exactly 0.99.
            _logger.logPurchase(BigDecimal.valueOf(priceDoller), Currency.getInstance("USD"));
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }
    }

    public static void trackCustomEvent(String eventName, Bundle parameters)
    {
        try
        {
            LogUtil.d(LOG_TAG, "facebook trackCustomEvent " + eventName);
            // The name and bundle pass straight through. From JalrotraEvents, the bundle holds at
            // most one string entry.
            _logger.logEvent(eventName, parameters);
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }
    }

}
