package com.jalrotra.ad.interstitial;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.jalrotra.internal.utils.LogUtil;

/**
 * Singleton access through the holder class; each `init` call replaces the activity and unit id
 * and starts a new load.
 */
public class AdmobInterstitial extends AdListener implements IInterstitial {

    private static final String TAG = "AdmobInterstitial";
    private static class InterstitialHolder {
        public static final AdmobInterstitial INSTANCE = new AdmobInterstitial();
    }

    public static AdmobInterstitial getInstance(){
        return InterstitialHolder.INSTANCE;
    }

    private Activity _activity;
    private InterstitialAd _ads;
    private String ad_unit_id = "";

    @Override
    public void init(Activity activity, String id) {

        _activity = activity;
        ad_unit_id = id;
        // `init` only starts an asynchronous load, so `isready()` stays false until the load
        // callback arrives.
        loadAd();
    }

    @Override
    public boolean isready() {
        // Ready means a loaded ad is held. The reference is cleared on dismissal, so each loaded
        // ad shows at most once.
        return _ads != null;
    }

    @Override
    public void show() {
        if(isready()) {
            _ads.show(_activity);
        }else{
            // No load is started here; a not-ready show only logs.
            LogUtil.d(TAG,"The ad was not ready.");
        }
    }

    @Override
    public void onAdClosed() {
        loadAd();
    }

    @Override
    public void loadAd() {

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(
                _activity,
                ad_unit_id,
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        // The _ads reference stays null until an ad is loaded.
                        _ads = ad;
                            _ads.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Called when fullscreen content is dismissed.
                                        // Set the reference to null so the ad isn't
                                        // shown a second time.
                                        _ads = null;
                                        LogUtil.d(TAG, "The ad was dismissed.");
                                        // After a dismissal, every network in
                                        // JalrotraInterstitial's sequence that is not ready starts
                                        // loading, not just this one.
                                        JalrotraInterstitial.getInstance().loadad();
                                    }
                                });

                            LogUtil.d(TAG,"onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        LogUtil.d(TAG, loadAdError.getMessage());
                        // A failed load leaves the ad not ready and does not retry. The next
                        // attempt comes from `showAd` or `loadad` in JalrotraInterstitial.
                        _ads = null;
                    }
                });
    }

    public void onAdFailedToLoad(int i) {

        LogUtil.d(TAG,"onAdFailedToLoad " + i);
    }

    public void onAdLeftApplication() {
        // Code to be executed when the user has left the app.

        LogUtil.d(TAG,"onAdLeftApplication");
    }

    @Override
    public void onAdOpened() {
        // Code to be executed when the ad is displayed.
        LogUtil.d(TAG,"onAdOpened");
    }

    @Override
    public void onAdLoaded() {
        // Code to be executed when an ad finishes loading.
        LogUtil.d(TAG,"onAdLoaded");
    }

    @Override
    public String name() {

        // This name is the map key in JalrotraInterstitial and must match an entry of its sequence
        // for this network to be used.
        return "admob";
    }

}
