/*
 * Connects AdMob rewarded ads to `AbstractVideoAd` for `JalrotraVideo`. The loaded ad, activity
 * and unit id are static, so every instance shares one ad and the latest `init` wins. `init`
 * stores the values and starts a load, and the load callbacks set or clear `rewardedAd` and report
 * ready or error through `_listener`. `show` attaches full-screen callbacks, then shows the ad. A
 * reward reports completion, while dismissal or a show failure clears the ad and asks
 * `JalrotraVideo` to reload its whole sequence.
 */
package com.jalrotra.ad.video;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class admobVideoAd extends AbstractVideoAd {
    private static final String TAG = "admobVideo";
    private static RewardedAd rewardedAd;
    private static boolean isLoading;
    private static Activity _activity;
    private static String ad_unit_id = "";

    @Override
    public void init(Activity parent, String id, String placement, VideoAdListener listener){
        // The superclass `init` runs first with the same arguments, before the static fields are
        // overwritten and loading starts.
        super.init(parent, id, placement, listener);
        _activity = parent;
        ad_unit_id = id;
        loadAd();
    }

    @Override
    protected boolean isReady() {
        return rewardedAd != null;
    }

    @Override
    protected void loadAd() {
        Log.d(TAG,"enter loadad");
        if(_activity == null){
            Log.d(TAG,"loadAd: _activity null");
        }else {
            Log.d(TAG,"loadAd: not null");
        }
        isLoading = true;
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(_activity , ad_unit_id,
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error.
                        Log.d(TAG, loadAdError.toString());
                        // A failed load also drops any ad loaded earlier, so `isReady` becomes
                        // false.
                        rewardedAd = null;
                        isLoading = false;
                        _listener.onVideoError();
                    }

                    @Override
                    public void onAdLoaded(@NonNull RewardedAd ad) {
                        Log.d(TAG, "onRewardadLoaded");
                        rewardedAd = ad;
                        isLoading = false;
                        // JalrotraVideo forwards this to the caller's listener.
                        _listener.onVideoReady();
                    }
                });
    }

    @Override
    protected void show() {
        Log.d(TAG,"show.");
        // Without a loaded ad this returns silently, with no error event sent to the listener.
        if (!isReady()) {
            Log.d(TAG, "The rewarded ad wasn't ready yet.");
            return;
        }
        // The callbacks are attached before `show` so that a dismissal or show failure of this ad
        // reaches them.
        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                // Called when ad is shown.
                Log.d(TAG, "onAdShowedFullScreenContent");
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Called when ad fails to show.
                Log.d(TAG, "onAdFailedToShowFullScreenContent");
                // Set the ad reference to null so the ad isn't
                // shown a second time.
                rewardedAd = null;
                // After a failed show the ad is cleared, a reload across the sequence is
                // requested, and then an error is reported.
                JalrotraVideo.getInstance().loadad(false);
                _listener.onVideoError();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when ad is dismissed.
                // Set the ad reference to null so the ad isn't
                // shown a second time.
                rewardedAd = null;
                Log.d(TAG, "onAdDismissedFullScreenContent");
                // A reload across JalrotraVideo's whole sequence is requested before the dismissal
                // is passed on.
                JalrotraVideo.getInstance().loadad(false);
                _listener.onVideoDismiss();
            }
        });
        // The reward callback raises `onVideoComplete`, which in `JalrotraVideo` may post the
        // completion report. It can arrive before the dismissal callback.
        rewardedAd.show(_activity, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                // Handle the reward.
                Log.d(TAG, "The user earned the reward.");
                _listener.onVideoComplete();
            }
        });
    }

    /**
     * This string is the map key in `JalrotraVideo` and matches its default sequence entry.
     */
    @Override
    protected String name(){ return "admob_video";}


}
