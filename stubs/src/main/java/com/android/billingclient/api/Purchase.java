/*
 * Stand-in for the Google Play Billing library (not served here; billing services are not
 * rebuilt): see BillingClient.
 */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/** A purchase built from its JSON and signature; the getters read that JSON. */
public class Purchase {
    private final String mOriginalJson;
    private final String mSignature;
    private final JSONObject mParsedJson;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        mOriginalJson = jsonPurchaseInfo;
        mSignature = signature;
        mParsedJson = new JSONObject(jsonPurchaseInfo);
    }

    /**
     * Only PURCHASED is defined here; the library also has PENDING and UNSPECIFIED_STATE.
     */
    public static final class PurchaseState {
        public static final int PURCHASED = 1;
    }

    public static class PurchasesResult {
        private final BillingResult mBillingResult;
        private final List<Purchase> mPurchaseList;

        public PurchasesResult(BillingResult billingResult, List<Purchase> purchaseList) {
            mBillingResult = billingResult;
            mPurchaseList = purchaseList;
        }

        public BillingResult getBillingResult() {
            return mBillingResult;
        }

        public List<Purchase> getPurchasesList() {
            return mPurchaseList;
        }
    }

    public String getOriginalJson() {
        return mOriginalJson;
    }

    public String getSignature() {
        return mSignature;
    }

    public String getOrderId() {
        return mParsedJson.optString("orderId");
    }

    public String getSku() {
        return mParsedJson.optString("productId");
    }

    public String getPurchaseToken() {
        return mParsedJson.optString("purchaseToken");
    }

    public int getPurchaseState() {
        return mParsedJson.optInt("purchaseState");
    }

    public String getDeveloperPayload() {
        return mParsedJson.optString("developerPayload");
    }
}
