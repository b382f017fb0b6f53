/*
 * Checks that each event reaches every initialised tracker once, in the order sent, and none
 * before its init. It fixes the names and parameters Firebase, the Facebook logger and AppsFlyer
 * get. Prices given in cents arrive as units (499 becomes 4.99), and custom events are prefixed
 * "Jalrotra_". It also checks that AppLovin sends purchases only after onActivityResult has been
 * called.
 */
package com.jalrotra.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.melverio.tinystation2.AppActivity;
import com.melverio.tinystation2.AppTesting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    /**
     * All messages logged under the tag, in order.
     */
    private static List<String> sent(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void eventsReachEachInitialisedTrackerOnce() throws Exception {
        AppActivity activity = AppTesting.startApp();
        FirebaseEvents.levelAchieved(3);
        JalrotraEvents.levelAchieved(3);
        // Before init, Firebase only warns, and nothing is logged.
        assertTrue(AppTesting.logged("FirebaseEvents", "plz init first"));
        assertTrue(sent("FirebaseAnalytics").isEmpty());

        JalrotraEvents.initFirebaseEvents(activity);
        JalrotraEvents.initFacebookEvents(activity);
        JalrotraEvents.initAppsFlyerEvents(activity, "dev-key");
        JalrotraEvents.levelAchieved(12);
        // The price 499 is reported as 4.99 to all three trackers, with currency USD.
        JalrotraEvents.contentView("sword", "weapon", 499);
        // The credit amount 20 is reported as 20.0.
        JalrotraEvents.spendCredits("potion", "item", 20);
        JalrotraEvents.trackCustomEvent("boss", "stage", "3");

        assertEquals(Arrays.asList(
                "logEvent level_up {level=12}",
                "logEvent view_item {currency=USD, item_category=weapon, item_id=sword, item_name=sword, price=4.99}",
                "logEvent spend_virtual_currency {item_name=potion, value=20.0, virtual_currency_name=virtualCurrency}",
                "logEvent Jalrotra_boss {stage=3}"), sent("FirebaseAnalytics"));
        assertEquals(Arrays.asList(
                "activateApp com.melverio.tinystation2",
                "logEvent fb_mobile_level_achieved {fb_level=12}",
                "logEvent fb_mobile_content_view valueToSum=4.99 {fb_content_id=sword, fb_content_type=weapon, fb_currency=USD}",
                "logEvent fb_mobile_spent_credits valueToSum=20.0 {fb_content_id=potion, fb_content_type=item}",
                "logEvent Jalrotra_boss {stage=3}"), sent("AppEventsLogger"));
        assertEquals(Arrays.asList(
                "startTracking dev-key",
                "trackEvent af_level_achieved {af_level=12}",
                "trackEvent af_content_view {af_content_id=sword, af_content_type=weapon, af_currency=USD, af_price=4.99}",
                "trackEvent af_spent_credits {af_content_id=potion, af_content_type=item, af_price=20.0}",
                "trackEvent Jalrotra_boss {stage=3}"), sent("AppsFlyerLib"));
    }

    @Test
    public void appLovinPurchaseIsSentOnlyAfterItsIntent() throws Exception {
        AppLovinEvents.init(AppTesting.startApp());
        AppLovinEvents.logPurchase(4.99f);
        // Before onActivityResult, the purchase is dropped, not queued: it does not appear later.
        assertTrue(sent("AppLovinEventService").isEmpty());

        AppLovinEvents.onActivityResult(new Intent());
        AppLovinEvents.logPurchase(4.99f);
        AppLovinEvents.trackFirstPurchase();
        assertEquals(Arrays.asList("trackInAppPurchase {amount=4.99, currency=USD}", "trackEvent first_purchase"),
                sent("AppLovinEventService"));
    }
}
