/*
 * On an install-referrer broadcast, builds a JSON body holding the request name "referrer", the
 * referrer extra, this install's ad id, the package name and SDK version. It hands the body to
 * JalrotraRequestController with no observer, so the outcome only shows in the log.
 */
package com.jalrotra.stats;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalrotra.Jalrotra;
import com.jalrotra.internal.net.JalrotraRequestController;
import com.jalrotra.internal.utils.LogUtil;

import org.json.JSONObject;

/**
 * Reports the install referrer to the Jalrotra server.
 */
public class JalrotraReferrerReceiver extends BroadcastReceiver {

    private static final String TAG = "JalrotraReferrer";

    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent.getStringExtra("referrer");
        LogUtil.d(TAG, "referrer " + referrer);
        JSONObject json = new JSONObject();
        try {
            json.put("f", "referrer");
            json.put("referrer", referrer);
            // Until Jalrotra.init has run, the ad id is null, and JSONObject.put with null leaves
            // the key out.
            json.put("ad_id", Jalrotra.getAdid());
            json.put("package", context.getPackageName());
            json.put("jalrotra_version", Jalrotra.getJalrotraVerison());
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }
        JalrotraRequestController.getInstance().postRequest(json.toString(), null);
    }
}
