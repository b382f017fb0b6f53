/* Stand-in for Google Mobile Ads (not served here; ad services are not rebuilt): a load fills with a blank ad, a show runs the SDK's callbacks. */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public final class InterstitialAd {
    private final String unitId;
    private FullScreenContentCallback callback;

    private InterstitialAd(String unitId) {
        this.unitId = unitId;
    }

    public static void load(Context context, String unitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        if (unitId == null || unitId.isEmpty()) {
            Log.d("GoogleMobileAds", "load failed: empty ad unit id");
            loadCallback.onAdFailedToLoad(new LoadAdError(1, "empty ad unit id"));
            return;
        }
        Log.d("GoogleMobileAds", "interstitial loaded " + unitId);
        loadCallback.onAdLoaded(new InterstitialAd(unitId));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * Displays nothing and ignores the activity: shown and dismissed fire in a row before this
     * returns, while the real ad waits for the user to close it.
     */
    public void show(Activity activity) {
        Log.d("GoogleMobileAds", "interstitial shown " + unitId);
        FullScreenContentCallback cb = callback;
        if (cb != null) {
            cb.onAdShowedFullScreenContent();
            cb.onAdDismissedFullScreenContent();
        }
    }
}
