package com.jalrotra.ad.nativeAds;

/**
 * The game's listener for native express ads; JalrotraNativeExpress only keeps it.
 */
public interface NativeAdsListner {
}
