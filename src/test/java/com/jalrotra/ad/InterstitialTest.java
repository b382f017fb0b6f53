/*
 * Tests for JalrotraInterstitial with the admob network. A shown interstitial is reported to the
 * server, and the server's reply empties the show sequence, so a second showAd shows nothing. An
 * empty unit id fails to load, shows nothing and leaves the sequence as it was.
 */
package com.jalrotra.ad;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalrotra.ad.interstitial.JalrotraInterstitial;
import com.melverio.tinystation2.AppActivity;
import com.melverio.tinystation2.AppTesting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {

    /**
     * Counts the log lines that report a show of the given unit.
     */
    private static long shows(String unitId) {
        return ShadowLog.getLogsForTag("GoogleMobileAds").stream()
                .filter(item -> item.msg.equals("interstitial shown " + unitId)).count();
    }

    @Test
    public void shownInterstitialIsReportedAndTheServersSequenceTakesEffect() throws Exception {
        AppActivity activity = AppTesting.startApp();
        StandInServer.setSequence();
        JalrotraInterstitial ads = JalrotraInterstitial.getInstance();
        ads.init(activity, activity.getPackageName(), "app-1");
        ads.addAd("admob", "unit-1");

        ads.showAd();
        assertEquals(1, shows("unit-1"));
        // Waits for one "show" request at the server and for the sequence it sends back to take
        // effect.
        AppTesting.waitUntil(() -> StandInServer.count("show") == 1 && ads.getSequence().length == 0);

        ads.showAd();
        // The count stays at 1: with an empty sequence, no network is asked to show.
        assertEquals(1, shows("unit-1"));
    }

    @Test
    public void emptyUnitIdFailsToLoadAndNothingShows() throws Exception {
        AppActivity activity = AppTesting.startApp();
        JalrotraInterstitial ads = JalrotraInterstitial.getInstance();
        ads.init(activity, activity.getPackageName(), "app-1");
        ads.addAd("admob", "");

        ads.showAd();
        assertTrue(AppTesting.logged("AdmobInterstitial", "empty ad unit id"));
        assertEquals(0, shows(""));
        // The failed load leaves the network in the sequence.
        assertArrayEquals(new String[] {"admob"}, ads.getSequence());
    }
}
