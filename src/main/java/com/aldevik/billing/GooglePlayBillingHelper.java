/*
 * Wraps one Google Play Billing client in a single process-wide instance. init stores the
 * application context, startSetup builds the client with this object as its purchase listener and
 * connects, and the connection callback sets mSetupDone, which each billing operation checks
 * before touching the client. querySkuDetailsAsync caches product details in mSkuDetailsList, and
 * launchPurchaseFlow can only start a purchase for a SKU already in that cache. Purchase outcomes
 * from the billing flow callback and from queryPurchases go to the one registered
 * OnGPPurchaseFinishedListener. Calls must run in order: init, startSetup, wait for the
 * connection, then query, launch or consume.
 */
package com.aldevik.billing;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

public class GooglePlayBillingHelper implements PurchasesUpdatedListener, ConsumeResponseListener {

    /**
     * Null until startSetup builds it.
     */
    private BillingClient billingClient;
    Context mContext;
    /**
     * Set true only by an OK connection callback and cleared on disconnect or dispose;
     * checkSetupDone throws whenever it is false.
     */
    boolean mSetupDone = false;
    /**
     * Created eagerly, so every getInstance call returns this same object.
     */
    private static GooglePlayBillingHelper INSTANCE = new GooglePlayBillingHelper();

    /**
     * Only one listener is kept; setting another replaces it, and while it is null purchase
     * results are dropped.
     */
    private OnGPPurchaseFinishedListener mPurchaseListener;
    /**
     * Appended to by each querySkuDetailsAsync response and searched by launchPurchaseFlow;
     * nothing here removes entries.
     */
    List<SkuDetails> mSkuDetailsList = new ArrayList<>();
    /**
     * Sent as the account id with each billing flow; stays empty until setPurchaseUserAccount is
     * called.
     */
    private String mAccount = "";

    public interface QuerySkuDetailsFinishedListener {
        void onQuerySkuDetailsFinished(BillingResult result, List<SkuDetails> skuDetailsList);
    }
    public interface OnGPPurchaseFinishedListener {
        void onGPPurchaseFinished(BillingResult result, Purchase purchase);
    }

    private GooglePlayBillingHelper(){}

    public static GooglePlayBillingHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Keeping the application context means the singleton holds no Activity.
        mContext = context.getApplicationContext();
    }

    /**
     * init must run first, because the builder is given mContext.
     */
    public void startSetup() {
        // Only a completed OK setup blocks a second call; a call while connecting or after a
        // failed setup builds a new client.
        if(mSetupDone) {
            throw new IllegalStateException("GooglePlayBillingHelper is already set up.");
        }
        billingClient = BillingClient.newBuilder(mContext).setListener(this).enablePendingPurchases().build();
        // Asynchronous: startSetup returns before the result, so checked operations called right
        // after it throw until onBillingSetupFinished reports OK.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                // On any other code mSetupDone stays false and nothing retries.
                if(billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    return;
                }
                mSetupDone = true;
            }

            @Override
            public void onBillingServiceDisconnected() {
                // After a disconnect, checked operations throw until startSetup runs again.
                mSetupDone = false;
            }
        });
    }

    /**
     * After this, checked operations throw; init then startSetup must run again before billing
     * works.
     */
    public void dispose() {
        mSetupDone = false;
        mContext = null;
        mPurchaseListener = null;
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {
        // A purchase update arriving while mSetupDone is false, for example after dispose, throws
        // here instead of reaching the listener.
        checkSetupDone("onPurchasesUpdated");
        // OK with a list reports each purchase in its own call; OK with a null list falls to the
        // last branch and reports a single null purchase.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            // 거래가 성공했을 때
            for (Purchase purchase : list) {
                if (mPurchaseListener != null) {
                    mPurchaseListener.onGPPurchaseFinished(billingResult, purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.
            if (mPurchaseListener != null) {
                // Cancel and other errors both pass a null purchase, so the listener tells them
                // apart by the result's response code.
                mPurchaseListener.onGPPurchaseFinished(billingResult, null);
            }
        } else {
            // Handle any other error codes.
            if (mPurchaseListener != null) {
                mPurchaseListener.onGPPurchaseFinished(billingResult, null);
            }
        }
    }

    /**
     * Receives the outcome of each consumeAsync call; the body does nothing with it.
     */
    @Override
    public void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String s) {
    }

    /**
     * Consuming by purchase token lets the same in-app product be bought again.
     */
    public void consumeAsync(Purchase purchase) {
        checkSetupDone("consume");

        String purchaseToken = purchase.getPurchaseToken();

        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchaseToken)
                        .build();

        billingClient.consumeAsync(consumeParams,this);
    }

    /**
     * The message names the operation, e.g. "...Can't perform operation: consume".
     */
    void checkSetupDone(String operation) {
        if (!mSetupDone) throw new IllegalStateException("GooglePlayBillingHelper is not set up. Can't perform operation: " + operation);
    }

    public boolean isSetupDone() {
        return mSetupDone;
    }

    /**
     * Queries in-app products only; each returned detail is added to the cache before the listener
     * runs, so launchPurchaseFlow can find it from inside that callback.
     */
    public void querySkuDetailsAsync(QuerySkuDetailsFinishedListener listener, List<String> productIdList) {
        checkSetupDone("querySkuDetailsAsync");
        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
        builder.setSkusList(productIdList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(builder.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(@NonNull BillingResult billingResult, @Nullable List<SkuDetails> list) {
                // A null list means the listener is never called, whatever the response code.
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        SkuDetails details = list.get(i);
                        mSkuDetailsList.add(details);
                    }
                    listener.onQuerySkuDetailsFinished(billingResult, list);
                }
            }
        });
    }

    public void setPurchaseListener(OnGPPurchaseFinishedListener listener) {
        mPurchaseListener = listener;
    }

    /**
     * Uses the first cached entry whose SKU matches; an uncached SKU returns silently with no flow
     * and no listener call.
     */
    public void launchPurchaseFlow(Activity activity, String sku, String objectId) {
        checkSetupDone("launchPurchaseFlow");
        for (int i = 0; i < mSkuDetailsList.size(); i++) {
            SkuDetails details = mSkuDetailsList.get(i);
            if (details.getSku().equals(sku)) {
                BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
                // mAccount is attached as the account id and objectId as the profile id.
                BillingFlowParams billingFlowParams = builder.setObfuscatedAccountId(mAccount).setObfuscatedProfileId(objectId)
                        .setSkuDetails(details).build();
                billingClient.launchBillingFlow(activity, billingFlowParams);
                break;
            }
        }
    }

    /**
     * Synchronous: reads the client's in-app purchases and reports only those in PURCHASED state,
     * each with the query's own billing result.
     */
    public void queryPurchases() {
        checkSetupDone("queryPurchases");
        Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
        List<Purchase> purchasesList = purchasesResult.getPurchasesList();
        for (int i = 0; i < purchasesList.size(); i++) {
            Purchase purchase = purchasesList.get(i);
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                if (mPurchaseListener != null) {
                    mPurchaseListener.onGPPurchaseFinished(purchasesResult.getBillingResult(), purchase);
                }
            }
        }
    }

    /**
     * Only affects billing flows launched after this call.
     */
    public void setPurchaseUserAccount(String account) {
        mAccount = account;
    }
}
