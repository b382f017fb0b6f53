/*
 * Stand-in for the Google Play Billing library (not served here; billing services are not
 * rebuilt): see BillingClient.
 */
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
