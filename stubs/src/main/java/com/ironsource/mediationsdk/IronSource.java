/* Stand-in for IronSource (not served here; ad services are not rebuilt): init fills with a blank rewarded video, a show runs the SDK's callbacks. */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.util.Log;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public final class IronSource {
    private static RewardedVideoListener listener;
    private static boolean available;

    public enum AD_UNIT { REWARDED_VIDEO }

    private IronSource() {
    }

    public static void setRewardedVideoListener(RewardedVideoListener l) {
        listener = l;
    }

    public static void setUserId(String userId) {
        Log.d("IronSource", "user id set " + userId);
    }

    /**
     * Unlike IronSource, which loads a video in the background and reports availability later,
     * init here marks a video available and calls the listener before returning.
     */
    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        if (appKey == null || appKey.isEmpty()) {
            Log.d("IronSource", "init failed: empty app key; rewarded video stays unavailable");
            return;
        }
        for (AD_UNIT unit : adUnits) {
            if (unit == AD_UNIT.REWARDED_VIDEO) {
                available = true;
                Log.d("IronSource", "rewarded video loaded " + appKey);
                if (listener != null) {
                    listener.onRewardedVideoAvailabilityChanged(true);
                }
            }
        }
    }

    public static boolean isRewardedVideoAvailable() {
        return available;
    }

    /**
     * Always false here, whereas IronSource reports whether the placement has reached its capping
     * limit.
     */
    public static boolean isRewardedVideoPlacementCapped(String placementName) {
        return false;
    }

    public static void showRewardedVideo() {
        showRewardedVideo("DefaultRewardedVideo");
    }

    public static void showRewardedVideo(String placementName) {
        String name = placementName == null || placementName.isEmpty() ? "DefaultRewardedVideo" : placementName;
        RewardedVideoListener l = listener;
        if (!available) {
            Log.d("IronSource", "show failed: no rewarded video available " + name);
            if (l != null) {
                l.onRewardedVideoAdShowFailed(new IronSourceError(509, "no ads to show"));
            }
            return;
        }
        Log.d("IronSource", "rewarded video shown " + name);
        if (l != null) {
            l.onRewardedVideoAdOpened();
            l.onRewardedVideoAdStarted();
            l.onRewardedVideoAdEnded();
            l.onRewardedVideoAdRewarded(new Placement(name));
            l.onRewardedVideoAdClosed();
        }
        // The next blank ad is loaded at once, so it stays available.
    }
}
