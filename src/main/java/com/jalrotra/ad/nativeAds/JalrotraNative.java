/*
 * Shows a single native ad in an overlay layout laid over an activity's content, with all state
 * held in static fields. init stores the context, which must be an Activity, and the ad unit id,
 * then starts a load. The load callback destroys any previous ad, builds a NativeAdView with a
 * media view and headline, places it hidden at the bottom centre of the overlay and marks it
 * ready. showAd makes that view visible when ready and otherwise starts another load, while hide
 * sets it gone; each view change is posted to the UI thread through the stored activity.
 */
package com.jalrotra.ad.nativeAds;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.jalrotra.internal.utils.LogUtil;

public class JalrotraNative {
    private static String LOG_TAG = "JalrotraNative";
    /**
     * Every UI action posts through this activity; init casts the context, so a non-Activity
     * context throws ClassCastException.
     */
    private static Activity _activity;
    private static String ad_unit_id = "";
    /**
     * The one ad currently kept; the next successful load destroys and replaces it.
     */
    private static NativeAd _nativead = null;
    /**
     * Rebuilt on each successful load and null before the first one.
     */
    private static NativeAdView adView;
    private static AdLoader adLoader = null;
    /**
     * Created only once, in the activity that triggers the first load, and reused by later loads.
     */
    private static RelativeLayout layout;
    /**
     * Set by a successful load and cleared by a failed one.
     */
    private static boolean _isReady = false;

    public static void init(Context context, String unit_id) {
        _activity = (Activity) context;
        ad_unit_id = unit_id;
        initAdloader();
    }

    public static void showAd() {
        // Nothing is shown until a load has succeeded and stored an ad; until then a new load starts.
        if (_activity == null) {
            LogUtil.d(LOG_TAG, "_activity == null");
            return;
        }
        // Ready needs both the flag and a stored ad.
        if (!isReady()) {
            initAdloader();
            return;
        }
        LogUtil.d(LOG_TAG, "showAd");
        // Posted to the UI thread so showAd may be called from any thread.
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adView.setVisibility(View.VISIBLE);
            }
        });
    }

    public static void hide() {
        // Before the first successful load there is no view to hide.
        if (adView == null) return;
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adView.setVisibility(View.GONE);
            }
        });
    }

    public static boolean isReady() {
        if (!_isReady) {
            LogUtil.d(LOG_TAG, "Native Ads not get");
        }
        return _isReady && _nativead != null;
    }

    private static void initAdloader() {
        LogUtil.d(LOG_TAG, "init Native");

        // The whole load setup runs on the UI thread because it creates views and adds them to the
        // activity's content.
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The overlay is added only once, so repeated loads do not stack layouts over the
                // content.
                if (layout == null) {
                    layout = new RelativeLayout(_activity);
                    // MATCH_PARENT makes the ad's bottom alignment refer to the whole content
                    // area.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    _activity.addContentView(layout, layoutParams);
                }

                // Each call builds a new loader and issues one request.
                adLoader = new AdLoader.Builder(_activity, ad_unit_id)
                        .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                            @Override
                            public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                                // Only one ad is kept, so the previous one is destroyed before
                                // being replaced.
                                if(_nativead!=null) {
                                    _nativead.destroy();
                                }
                                _isReady = true;
                                _nativead = nativeAd;
                                LogUtil.d(LOG_TAG, "Successful loaded");

                                adView = new NativeAdView(_activity);


                                MediaView mediaView = new MediaView(_activity);
                                mediaView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                                mediaView.setMediaContent(_nativead.getMediaContent());

                                adView.addView(mediaView);
                                // The media view is both a child and the registered media asset,
                                // so the SDK knows which view shows the media.
                                adView.setMediaView(mediaView);

                                TextView headline = new TextView(_activity);
                                headline.setText(_nativead.getHeadline());
                                adView.addView(headline);
                                // Registered the same way as the headline asset.
                                adView.setHeadlineView(headline);

                                // Positions the ad view at the bottom of the overlay, centred
                                // horizontally.
                                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

                                // Binds the ad after its asset views have been registered.
                                adView.setNativeAd(_nativead);

                                // Starts hidden; only showAd makes it visible.
                                adView.setVisibility(View.GONE);
                                // Removes the previous ad view so only the latest sits in the
                                // overlay.
                                layout.removeAllViews();
                                layout.addView(adView, layoutParams);
                            }
                        })
                        .withAdListener(new AdListener() {
                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                                super.onAdFailedToLoad(adError);
                                // A failed load keeps the last ad object, but isReady then reports
                                // false and showAd starts a new load instead of showing it.
                                _isReady = false;
                                LogUtil.d(LOG_TAG, "FailedToload by " + ad_unit_id);
                                LogUtil.d(LOG_TAG, adError.toString());
                            }
                        })
                        .build();
                // Sends an empty default request.
                adLoader.loadAd(new AdRequest.Builder().build());

            }
        });
    }
}
