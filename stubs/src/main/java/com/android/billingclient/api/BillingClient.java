/*
 * Stand-in for the Google Play Billing library (not served here; billing services are not
 * rebuilt). The client works against PlayStore, a small in-memory store: the connection
 * succeeds, details come back for the asked ids that the store sells, and a purchase flow ends
 * unpaid (USER_CANCELED, no purchase) unless a test's own call marked that product paid.
 * Results reach the listeners synchronously.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    private static final String TAG = "BillingClient";

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
    }

    private final PurchasesUpdatedListener mListener;

    private BillingClient(PurchasesUpdatedListener listener) {
        mListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener mListener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            mListener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(mListener);
        }
    }

    /**
     * Reports OK at once, in the calling thread, and never calls onBillingServiceDisconnected; the
     * real client binds to the Play Store service and answers later.
     */
    public void startConnection(BillingClientStateListener listener) {
        Log.d(TAG, "connected");
        listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.mSkus) {
            SkuDetails found = PlayStore.details(sku, params.mType);
            if (found != null) {
                details.add(found);
            }
        }
        Log.d(TAG, "details for " + params.mSkus + ": " + details.size());
        listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), details);
    }

    /**
     * The listener hears the outcome before this returns and no purchase screen appears; the real
     * flow shows Play's screen and reports later.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        Purchase purchase = PlayStore.buy(params.mSkuDetails.getSku(), params.mAccountId, params.mProfileId);
        BillingResult result = new BillingResult(purchase != null ? BillingResponseCode.OK : BillingResponseCode.USER_CANCELED);
        Log.d(TAG, "purchase flow " + params.mSkuDetails.getSku() + " ended with " + result.getResponseCode());
        mListener.onPurchasesUpdated(result, purchase != null ? Collections.singletonList(purchase) : null);
        return result;
    }

    /**
     * skuType is ignored and every owned purchase comes back; the library returns only purchases
     * of the asked type.
     */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(new BillingResult(BillingResponseCode.OK), PlayStore.owned());
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        boolean consumed = PlayStore.consume(params.getPurchaseToken());
        Log.d(TAG, "consume " + params.getPurchaseToken() + ": " + consumed);
        listener.onConsumeResponse(new BillingResult(consumed ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED),
                params.getPurchaseToken());
    }
}
