/* Stand-in for Google Mobile Ads (not served here; ad services are not rebuilt): a load fills with a blank ad, a show runs the SDK's callbacks. */
package com.google.android.gms.ads.nativead;

import android.util.Log;

import com.google.android.gms.ads.MediaContent;

/** A blank native ad: an empty headline and media with nothing to play. */
public final class NativeAd {
    private MediaContent mediaContent = new MediaContent() {
    };

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public String getHeadline() {
        return "";
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public void destroy() {
        Log.d("GoogleMobileAds", "native ad destroyed");
        mediaContent = null;
    }
}
