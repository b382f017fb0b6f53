/*
 * Tests for the two native ad kinds. JalrotraNative loads at init into a NativeAdView placed in
 * the activity's window, hidden until showAd makes it visible and hide hides it again; an empty
 * unit id leaves nothing to show. JalrotraNativeExpress is not ready after init and becomes ready
 * only once showAd is called.
 */
package com.jalrotra.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.jalrotra.ad.nativeAds.JalrotraNative;
import com.jalrotra.ad.nativeAds.JalrotraNativeExpress;
import com.jalrotra.ad.nativeAds.NativeAdsListner;
import com.melverio.tinystation2.AppActivity;
import com.melverio.tinystation2.AppTesting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class NativeAdsTest {

    /**
     * Depth-first search of the view tree for the first NativeAdView, or null if there is none.
     */
    private static NativeAdView findAdView(View view) {
        if (view instanceof NativeAdView) {
            return (NativeAdView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NativeAdView found = findAdView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void nativeAdLoadsIntoItsOverlayAndShowsAndHides() throws Exception {
        AppActivity activity = AppTesting.startApp();
        // An empty unit id never loads, so isReady stays false and no ad view is added.
        JalrotraNative.init(activity, "");
        assertFalse(JalrotraNative.isReady());
        JalrotraNative.showAd();
        assertEquals(null, findAdView(activity.getWindow().getDecorView()));
        // Init and the show together are expected to log exactly two load failures.
        assertEquals(2, ShadowLog.getLogsForTag("JalrotraNative").stream()
                .filter(item -> item.msg.startsWith("FailedToload")).count());

        JalrotraNative.init(activity, "unit-n");
        assertTrue(JalrotraNative.isReady());
        NativeAdView adView = findAdView(activity.getWindow().getDecorView());
        // The loaded view is added hidden, so init alone never shows it.
        assertEquals(View.GONE, adView.getVisibility());
        JalrotraNative.showAd();
        assertEquals(View.VISIBLE, adView.getVisibility());
        JalrotraNative.hide();
        assertEquals(View.GONE, adView.getVisibility());
    }

    @Test
    public void nativeExpressAdLoadsWhenShown() throws Exception {
        AppActivity activity = AppTesting.startApp();
        JalrotraNativeExpress.init(activity, "unit-x");
        // The listener interface has no methods, so an empty one is enough.
        JalrotraNativeExpress.setListener(new NativeAdsListner() {
        });
        assertFalse(JalrotraNativeExpress.isReady());
        JalrotraNativeExpress.showAd();
        // The express ad starts loading on showAd, which is why it is ready only now.
        assertTrue(JalrotraNativeExpress.isReady());
    }
}
