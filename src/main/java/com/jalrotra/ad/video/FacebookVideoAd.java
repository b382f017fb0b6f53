/*
 * Wraps a rewarded video ad from the Facebook Audience Network SDK behind the shared provider
 * interface. Init records the activity and placement id and loads at once. Each load destroys any
 * previous ad object and builds a fresh one whose callbacks forward completion, close, error and
 * load to the VideoAdListener. Readiness comes from the SDK's loaded flag, and the placement and
 * limited variants fall through to plain isReady and show.
 */
package com.jalrotra.ad.video;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.jalrotra.internal.utils.LogUtil;

public class FacebookVideoAd extends AbstractVideoAd {
    private static final String TAG = "FacebookVideoAd";
    private boolean _isReady;
    private RewardedVideoAd _rewardVideoAd;
    private String placementId;
    private boolean isInit = false;

    @Override
    protected void init(Activity activity, String id, String limitedPlacement, VideoAdListener listener) {
        // A repeated init with the same activity is skipped, so the ad is rebuilt only when the
        // activity changes; the first call passes because _activity starts null.
        if (this._activity != activity) {
            LogUtil.d(TAG, "facebook init");
            super.init(activity, id, limitedPlacement, listener);
            this.placementId = id;
            this.isInit = true;
            loadAd();
        }
    }

    @Override
    protected String name() {
        return "facebook_video";
    }

    @Override
    protected void loadAd() {
        this._isReady = false;
        // isInit keeps loadAd from building an ad before init has set the activity and placement
        // id.
        if (this.isInit) {
            // The previous ad object is destroyed before a new one takes its place, so this class
            // holds at most one SDK ad at a time.
            if (_rewardVideoAd != null) {
                _rewardVideoAd.destroy();
                _rewardVideoAd = null;
            }

            this._rewardVideoAd = new RewardedVideoAd(_activity, placementId);
            this._rewardVideoAd.setAdListener(new RewardedVideoAdListener() {
                @Override
                public void onRewardedVideoCompleted() {
                    LogUtil.d(TAG, "onRewardedVideoCompleted");
                    if (_listener != null) {
                        _listener.onVideoComplete();
                    }
                }
                @Override
                public void onLoggingImpression(Ad ad) {
                    LogUtil.d(TAG, "onLoggingImpression");
                }
                @Override
                public void onRewardedVideoClosed() {
                    LogUtil.d(TAG, "onRewardedVideoClosed");
                    if (_listener != null) {
                        _listener.onVideoDismiss();
                    }
                }
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Errors reach the listener as onVideoError; nothing in this class reloads
                    // afterwards, so a new ad needs another loadAd call.
                    LogUtil.w(TAG, "facebook ad load error " + adError.getErrorCode() + " " + adError.getErrorMessage());
                    if (_listener != null) {
                        _listener.onVideoError();
                    }
                }
                @Override
                public void onAdLoaded(Ad ad) {
                    LogUtil.d(TAG, "adReceived");
                    if (_listener != null) {
                        _listener.onVideoReady();
                    }
                }
                @Override
                public void onAdClicked(Ad ad) {
                    LogUtil.d(TAG, "onAdClicked");
                }
            });
            this._rewardVideoAd.loadAd();
        }
    }

    @Override
    protected boolean isReady() {
        // _isReady is not read here; readiness comes straight from the SDK object, so it is false
        // before onAdLoaded fires and whenever no ad exists.
        return this._rewardVideoAd != null && this._rewardVideoAd.isAdLoaded();
    }

    @Override
    protected boolean isReadyWithPlacement(String placement) {
        return this.isReady();
    }

    @Override
    protected boolean isLimitedReady() {
        return this.isReady();
    }

    @Override
    protected void showLimited() {
        this.show();
    }

    @Override
    protected void showWithPlacement(String placement) {
        this.show();
    }

    @Override
    protected void show() {
        // When the ad is not loaded this does nothing and no listener callback follows.
        if (this.isReady()) {
            this._rewardVideoAd.show();
        }
    }

    /**
     * Releases the current SDK ad; the field keeps its reference.
     */
    public void onDestroy() {
        if (this._rewardVideoAd != null) {
            this._rewardVideoAd.destroy();
        }
    }
}
