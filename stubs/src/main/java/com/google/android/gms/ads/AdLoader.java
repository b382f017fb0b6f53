/* Stand-in for Google Mobile Ads (not served here; ad services are not rebuilt): a load fills with a blank ad, a show runs the SDK's callbacks. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.nativead.NativeAd;

public final class AdLoader {
    private final String unitId;
    private final NativeAd.OnNativeAdLoadedListener nativeListener;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        unitId = builder.unitId;
        nativeListener = builder.nativeListener;
        adListener = builder.adListener;
    }

    /**
     * Fills at once, in the calling thread, with a blank NativeAd for any non-empty unit id; the
     * real SDK requests over the network and answers later.
     */
    public void loadAd(AdRequest request) {
        if (unitId == null || unitId.isEmpty()) {
            Log.d("GoogleMobileAds", "load failed: empty ad unit id");
            if (adListener != null) {
                adListener.onAdFailedToLoad(new LoadAdError(1, "empty ad unit id"));
            }
            return;
        }
        Log.d("GoogleMobileAds", "native ad loaded " + unitId);
        if (nativeListener != null) {
            nativeListener.onNativeAdLoaded(new NativeAd());
        }
    }

    public static final class Builder {
        private final String unitId;
        private NativeAd.OnNativeAdLoadedListener nativeListener;
        private AdListener adListener;

        public Builder(Context context, String unitId) {
            this.unitId = unitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
