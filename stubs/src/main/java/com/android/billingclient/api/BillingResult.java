/*
 * Stand-in for the Google Play Billing library (not served here; billing services are not
 * rebuilt): see BillingClient.
 */
package com.android.billingclient.api;

public final class BillingResult {
    private final int mResponseCode;

    BillingResult(int responseCode) {
        mResponseCode = responseCode;
    }

    public int getResponseCode() {
        return mResponseCode;
    }
}
