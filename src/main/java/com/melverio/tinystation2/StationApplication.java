/*
 * Starts billing setup and the Jalrotra library when the process starts, and releases the billing
 * helper on termination.
 */
package com.melverio.tinystation2;

import androidx.multidex.MultiDexApplication;

import com.aldevik.billing.GooglePlayBillingHelper;
import com.jalrotra.Jalrotra;

public class StationApplication extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        initIabHelper();
        // Before any activity or receiver: the install referrer broadcast can come first.
        Jalrotra.init(this, getString(R.string.jalrotra_server_url));
    }

    @Override
    public void onTerminate() {
        // 정리를 한다.
        GooglePlayBillingHelper.getInstance().dispose();
        super.onTerminate();
    }

    private void initIabHelper()
    {
        GooglePlayBillingHelper.getInstance().init(this);
        // This only begins connecting; billing calls made before the connection callback reports
        // OK will throw.
        GooglePlayBillingHelper.getInstance().startSetup();
    }
}
