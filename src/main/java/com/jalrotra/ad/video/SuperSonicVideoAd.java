/*
 * Adapts the IronSource mediation SDK's rewarded video to the provider interface, registering the
 * instance itself as the SDK's rewarded video listener. Init stores the limited placement name in
 * a static field and starts IronSourceManager with the app id and Jalrotra.getAdid(). Loading is
 * left to the SDK, so loadAd does nothing. Readiness asks the SDK for availability, and the
 * placement variants also require a non-empty, uncapped placement. SDK callbacks become
 * VideoAdListener calls, and an availability change also sets the user id on Vungle's global
 * config when that class is present.
 */
package com.jalrotra.ad.video;

import android.app.Activity;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.jalrotra.Jalrotra;
import com.jalrotra.internal.utils.LogUtil;
import com.jalrotra.internal.utils.ResUtil;
import com.jalrotra.offerwall.IronSourceManager;
import com.vungle.publisher.AdConfig;
import com.vungle.publisher.VunglePub;

public class SuperSonicVideoAd extends AbstractVideoAd implements RewardedVideoListener {
    private static final String TAG = "SuperSonicVideoAd";
    /**
     * Static, so every instance shares one limited placement and the most recent init decides it.
     */
    private static String _placementName = "";
    /**
     * Becomes true once the Vungle user id is applied; being static, it stays true for as long as
     * the class is loaded.
     */
    private static boolean hasSet = false;

    @Override
    protected String name() {
        return "supersonic";
    }

    @Override
    protected void init(Activity activity, String id, String limitedPlacement, VideoAdListener listener) {
        // Skipped when called again with the same activity, so the SDK listener and
        // IronSourceManager are set up once per activity.
        if (_activity != activity) {
            super.init(activity, id, limitedPlacement, listener);
            _placementName = limitedPlacement;
            IronSource.setRewardedVideoListener(this);
            IronSourceManager.init(this._activity, id, Jalrotra.getAdid());
            LogUtil.d(TAG, "supersonic rewarded video inited");
        }
    }

    @Override
    protected void loadAd() {

    }

    @Override
    protected boolean isReady() {
        // Before init there is no activity, so the SDK is not queried.
        if (_activity == null) {
            return false;
        }

        return IronSource.isRewardedVideoAvailable();
    }

    @Override
    protected boolean isLimitedReady() {
        LogUtil.d(TAG, "placement " + _placementName
                + " isReady " + this.isReady()
                + " capped " + IronSource.isRewardedVideoPlacementCapped(_placementName));
        // With an empty placement name, limited ads are never ready even when a video is
        // available; a capped placement also blocks them.
        return !"".equals(_placementName) && isReady() && !IronSource.isRewardedVideoPlacementCapped(_placementName);
    }

    @Override
    protected void show() {
        LogUtil.d(TAG, "show: " + this.isReady());
        if (isReady()) {
            IronSource.showRewardedVideo();
        }
    }

    @Override
    protected void showLimited() {
        if (isLimitedReady()) {
            IronSource.showRewardedVideo(_placementName);
        }
    }

    @Override
    protected boolean isReadyWithPlacement(String placement) {
        LogUtil.d(TAG, "placement " + placement
                + " isReady " + this.isReady()
                + " capped " + IronSource.isRewardedVideoPlacementCapped(placement));
        // Same rule as isLimitedReady but for a caller-given placement, e.g. a capped placement
        // returns false even if isReady() is true.
        return !"".equals(placement) && isReady() && !IronSource.isRewardedVideoPlacementCapped(placement);
    }

    @Override
    protected void showWithPlacement(String placement) {
        if (isReadyWithPlacement(placement)) {
            IronSource.showRewardedVideo(placement);
        }
    }

    @Override
    public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {
        if (_listener != null) {
            _listener.onVideoError();
        }

        LogUtil.d(TAG, "onRewardedVideoShowFail" + ironSourceError.getErrorCode() + " " + ironSourceError.getErrorMessage());
    }

    @Override
    public void onRewardedVideoAdOpened() {
        LogUtil.d(TAG, "onRewardedVideoAdOpened");
    }

    @Override
    public void onRewardedVideoAdClosed() {
        if (_listener != null) {
            _listener.onVideoDismiss();
        }

        LogUtil.d(TAG, "onRewardedVideoAdClosed");
    }

    @Override
    public void onRewardedVideoAdClicked(Placement placement) {
        LogUtil.d(TAG, "onRewardedVideoAdClicked");
    }

    @Override
    public void onRewardedVideoAvailabilityChanged(boolean available) {
        // Only a change to available notifies the listener; losing availability is logged but not
        // reported.
        if (_listener != null && available) {
            _listener.onVideoReady();
        }
        LogUtil.d(TAG, "onVideoAvailabilityChanged: " + available);

        // hasSet ends the Vungle setup after it succeeds; if the global config is null or the call
        // throws, it is tried again on the next availability change.
        if (_activity != null && !hasSet) {
            _activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The Vungle class is looked up by name first, so this step is skipped when
                    // that SDK is not on the classpath.
                    if (ResUtil.isClass("com.vungle.publisher.VunglePub")) {
                        try {
                            VunglePub vp = VunglePub.getInstance();
                            AdConfig ac = vp.getGlobalAdConfig();
                            if (ac != null) {
                                ac.setIncentivizedUserId(Jalrotra.getAdid());
                                hasSet = true;
                                LogUtil.d(TAG, "has set Vungle Config");
                            }
                        } catch (Exception e) {
                            LogUtil.e(TAG, "set Vungle Config", e);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onRewardedVideoAdStarted() {
        LogUtil.d(TAG, "onRewardedVideoAdStarted");
    }

    @Override
    public void onRewardedVideoAdEnded() {
        LogUtil.d(TAG, "onRewardedVideoAdEnded");
    }

    @Override
    public void onRewardedVideoAdRewarded(Placement placement) {
        // The reward, not the close, maps to onVideoComplete. In JalrotraVideo that triggers the
        // server report.
        if (_listener != null) {
            _listener.onVideoComplete();
        }

        LogUtil.d(TAG, "onRewardedVideoAdRewarded");
    }
}
