/*
 * Base for rewarded-video providers: subclasses must load, report readiness and show, while the
 * placement and limited variants default to never ready and doing nothing.
 */
package com.jalrotra.ad.video;

import android.app.Activity;

public abstract class AbstractVideoAd {
    protected Activity _activity;
    protected VideoAdListener _listener;

    protected abstract String name();
    protected abstract void loadAd();
    protected abstract boolean isReady();
    protected abstract void show();

    /**
     * Stores only the activity and listener; subclasses use id and limitedPlacement themselves.
     */
    protected void init(Activity activity, String id, String limitedPlacement, VideoAdListener listener) {
        this._activity = activity;
        this._listener = listener;
    }

    protected boolean isReadyWithPlacement(String placement) {
        return false;
    }

    protected void showWithPlacement(String placement) {

    }

    protected boolean isLimitedReady() {
        return false;
    }
    protected void showLimited() {

    }
}
