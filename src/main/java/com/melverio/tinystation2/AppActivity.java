package com.melverio.tinystation2;

import android.os.Bundle;

import com.aldevik.billing.PurchaseOfflineActivity;

/**
 * The game's main activity: it joins billing, the engine and the Lua bridge. The game calls the
 * ad, event and billing APIs itself.
 */
public class AppActivity extends PurchaseOfflineActivity {

    private static final int PURCHASE_REQUEST_CODE = 10001;

    public AppActivity() {
        // The sources hold no Play public key.
        super("", PURCHASE_REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ContextHelper.init(this);
        FacebookLuaHelper.init(this);
    }

    @Override
    protected String getVerifyUrl() {
        return getString(R.string.verify_url);
    }

    @Override
    protected void buyItemFinished(String sku, String orderId, String developerPayload) {
        AppJniHelper.nativeBuyItemFinished(sku, orderId);
    }
}
