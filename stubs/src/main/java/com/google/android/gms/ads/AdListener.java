/* Stand-in for Google Mobile Ads (not served here; ad services are not rebuilt): a load fills with a blank ad, a show runs the SDK's callbacks. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }
}
