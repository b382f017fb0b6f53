/*
 * Loads a native ad through an AdMob `AdLoader`, keeping all state in static fields. `init` stores
 * the activity and unit id. `showAd` builds a new loader and sends a request, and its callbacks
 * only record whether the load succeeded, which `isReady` reports. The pause, resume, destroy and
 * hide methods have empty bodies.
 */
package com.jalrotra.ad.nativeAds;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.NativeAd;
import com.jalrotra.internal.utils.LogUtil;

public class JalrotraNativeExpress {


    private static String LOG_TAG = "JalrotraNativeExpress";
    private static AdLoader adLoader;

    private static int adHeight = 268;
    private static int adWidth = 300;

    private static VideoController mVideoController;
    private static Activity _activity;
    private static String ad_unit_id = "";
    private static NativeAdsListner _listener;
    private static boolean _isReady;
    private static boolean _canShow;

    public static void init(Context c, String id){
        // The Context is cast, so passing anything other than an Activity throws
        // ClassCastException here.
        _activity = (Activity) c;
        ad_unit_id = id;
    }
    public static void setListener(NativeAdsListner l){
        _listener = l;
    }
    /**
     * Despite its name, this only requests an ad. Each call replaces the previous loader, and
     * nothing is displayed.
     */
    public static void showAd() {
        if(_activity == null){
            LogUtil.d(LOG_TAG, "_activity == null");
            return;
        }

        LogUtil.d(LOG_TAG,"showAd");
        adLoader = new AdLoader.Builder(_activity, ad_unit_id)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                        // The flag stays true after one success until a later load fails, because
                        // only the failure callback resets it.
                        _isReady = true;
                        LogUtil.d(LOG_TAG,"Successful loaded");
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        _isReady = false;
                        LogUtil.d(LOG_TAG,"FailedToload");
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * The result reflects only the most recent load outcome. The log line is emitted on every call
     * while no ad has loaded.
     */
    public static boolean isReady(){

        if(!_isReady){
            LogUtil.d(LOG_TAG, "Native Ads not get");
        }
        return _isReady;
    }
    public static void onPause(){

    }
    public static void onResume(){

    }
    public static void onDestroy(){

    }
    public static void hideAd() {

    }
}
