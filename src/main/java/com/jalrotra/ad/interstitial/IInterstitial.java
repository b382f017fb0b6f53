package com.jalrotra.ad.interstitial;

import android.app.Activity;

/**
 * One interstitial network, keyed by name() in JalrotraInterstitial.
 */
public interface IInterstitial {

    void init(Activity activity, String id);

    boolean isready();

    void show();

    void loadAd();

    String name();
}
