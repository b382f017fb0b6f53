/*
 * Checks that an INSTALL_REFERRER broadcast sent to the app's package, with no activity started,
 * leads to exactly one "referrer" request at the server.
 */
package com.jalrotra.ad;

import android.app.Application;
import android.content.Intent;

import com.melverio.tinystation2.AppTesting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ReferrerTest {

    @Test
    public void installReferrerBroadcastIsReportedToTheServer() throws Exception {
        // As Play sends it: the application is created, no activity is launched yet.
        StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .setPackage(app.getPackageName())
                .putExtra("referrer", "utm_source=test"));
        // The request is sent off the main thread, so the test waits for the server's count.
        AppTesting.waitUntil(() -> StandInServer.count("referrer") == 1);
    }
}
