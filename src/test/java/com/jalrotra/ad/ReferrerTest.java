package com.jalrotra.ad;

import android.content.Intent;

import com.melverio.tinystation2.AppActivity;
import com.melverio.tinystation2.AppTesting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ReferrerTest {

    @Test
    public void installReferrerBroadcastIsReportedToTheServer() throws Exception {
        AppActivity activity = AppTesting.startApp();
        activity.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .setPackage(activity.getPackageName())
                .putExtra("referrer", "utm_source=test"));
        AppTesting.waitUntil(() -> StandInServer.count("referrer") == 1);
    }
}
