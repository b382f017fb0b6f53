package com.jalrotra.offerwall;

import android.app.Activity;

import com.ironsource.mediationsdk.IronSource;

public class IronSourceManager {

    /**
     * Starts IronSource for rewarded video; the user id is set first so that rewards are credited
     * to it.
     */
    public static void init(Activity activity, String appKey, String userId) {
        IronSource.setUserId(userId);
        IronSource.init(activity, appKey, IronSource.AD_UNIT.REWARDED_VIDEO);
    }
}
