/* Stand-in for Google Mobile Ads (not served here; ad services are not rebuilt): a load fills with a blank ad, a show runs the SDK's callbacks. */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/**
 * Unlike Google Mobile Ads, which fetches an ad over the network and reports the result later,
 * load here answers before returning and fails only on a null or empty unit id; show displays
 * nothing and grants the reward at once.
 */
public final class RewardedAd {
    private final String unitId;
    private FullScreenContentCallback callback;

    private RewardedAd(String unitId) {
        this.unitId = unitId;
    }

    public static void load(Context context, String unitId, AdRequest request, RewardedAdLoadCallback loadCallback) {
        if (unitId == null || unitId.isEmpty()) {
            Log.d("GoogleMobileAds", "load failed: empty ad unit id");
            loadCallback.onAdFailedToLoad(new LoadAdError(1, "empty ad unit id"));
            return;
        }
        Log.d("GoogleMobileAds", "rewarded ad loaded " + unitId);
        loadCallback.onAdLoaded(new RewardedAd(unitId));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        FullScreenContentCallback cb = callback;
        if (activity == null || activity.isFinishing()) {
            Log.d("GoogleMobileAds", "rewarded ad not shown: app not in foreground " + unitId);
            if (cb != null) {
                cb.onAdFailedToShowFullScreenContent(new AdError(3, "app not in foreground"));
            }
            return;
        }
        Log.d("GoogleMobileAds", "rewarded ad shown " + unitId);
        if (cb != null) {
            cb.onAdShowedFullScreenContent();
        }
        if (rewardListener != null) {
            rewardListener.onUserEarnedReward(new RewardItem());
        }
        if (cb != null) {
            cb.onAdDismissedFullScreenContent();
        }
    }
}
