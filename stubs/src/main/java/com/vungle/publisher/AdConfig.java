/* Stand-in for Vungle (not served here; ad services are not rebuilt): only the global ad config, which keeps the incentivized user id. */
package com.vungle.publisher;

import android.util.Log;

public class AdConfig {
    private String incentivizedUserId;

    public void setIncentivizedUserId(String userId) {
        Log.d("Vungle", "incentivized user id set " + userId);
        incentivizedUserId = userId;
    }
}
