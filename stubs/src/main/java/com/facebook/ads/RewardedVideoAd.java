/* Stand-in for Facebook Audience Network (not served here; ad services are not rebuilt): a load fills with a blank ad, a show runs the SDK's callbacks. */
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class RewardedVideoAd implements Ad {
    private final String placementId;
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public RewardedVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * Fills at once, in the calling thread, for any non-empty placement id; the real SDK fetches
     * over the network and calls back later.
     */
    public void loadAd() {
        if (placementId == null || placementId.isEmpty()) {
            Log.d("AudienceNetwork", "load failed: empty placement id");
            if (listener != null) {
                listener.onError(this, new AdError(1001, "empty placement id"));
            }
            return;
        }
        loaded = true;
        Log.d("AudienceNetwork", "rewarded video loaded " + placementId);
        if (listener != null) {
            listener.onAdLoaded(this);
        }
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * Plays nothing: impression, completion and close fire in a row before this returns, and
     * onAdClicked never fires.
     */
    public void show() {
        if (!loaded) {
            Log.d("AudienceNetwork", "show skipped: no ad loaded " + placementId);
            return;
        }
        loaded = false;
        Log.d("AudienceNetwork", "rewarded video shown " + placementId);
        RewardedVideoAdListener l = listener;
        if (l != null) {
            l.onLoggingImpression(this);
            l.onRewardedVideoCompleted();
            l.onRewardedVideoClosed();
        }
    }

    public void destroy() {
        Log.d("AudienceNetwork", "rewarded video destroyed " + placementId);
        loaded = false;
    }
}
