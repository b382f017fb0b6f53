package com.melverio.tinystation2;

import androidx.multidex.MultiDexApplication;

import com.aldevik.billing.GooglePlayBillingHelper;

public class StationApplication extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        initIabHelper();
    }

    @Override
    public void onTerminate() {
        // 정리를 한다.
        GooglePlayBillingHelper.getInstance().dispose();
        super.onTerminate();
    }

    private void initIabHelper()
    {
        // init must run before startSetup, because startSetup builds the billing client from the
        // stored application context.
        GooglePlayBillingHelper.getInstance().init(this);
        GooglePlayBillingHelper.getInstance().startSetup();
    }
}
