/*
 * Robolectric tests that drive the billing path through the app's activity, a simulated store and
 * a verify server. They cover listing sku details, a purchase that is never paid, and a paid
 * purchase that is verified, delivered, recorded, logged and consumed. They also cover a forged
 * order the server refuses, and a server outage followed by recovery through queryPurchases. Each
 * test starts from an app with two products on sale.
 */
package com.aldevik.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PlayStore;
import com.android.billingclient.api.SkuDetails;
import com.jalrotra.events.JalrotraEvents;
import com.melverio.tinystation2.AppActivity;
import com.melverio.tinystation2.AppTesting;
import com.melverio.tinystation2.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    private final GooglePlayBillingHelper helper = GooglePlayBillingHelper.getInstance();
    private AppActivity activity;

    @Before
    public void startAppWithProductsOnSale() throws Exception {
        activity = AppTesting.startApp();
        // Prices are in micros: 990000 is 0.99 and 4990000 is 4.99.
        PlayStore.addProduct("gem_small", 990000);
        PlayStore.addProduct("gem_big", 4990000);
        // Loads details for both products before any purchase. The paid-purchase test expects
        // af_revenue=4.99, which is 4990000 micros divided by 1000000, the same division
        // logPurchase does.
        helper.querySkuDetailsAsync((result, list) -> { }, Arrays.asList("gem_small", "gem_big"));
    }

    /**
     * A fresh client lists the in-app purchases still owned; an empty list means every one was
     * consumed.
     */
    private static List<com.android.billingclient.api.Purchase> owned() {
        return BillingClient.newBuilder(RuntimeEnvironment.getApplication()).build()
                .queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList();
    }

    /**
     * A consume that succeeded is logged with true, so this waits on a real consumption of that
     * token.
     */
    private static boolean consumeLogged(String token) {
        return AppTesting.logged("BillingClient", "consume " + token + ": true");
    }

    @Test
    public void detailsComeBackForTheAskedIdsOnSale_andNotBeforeSetUp() {
        List<String> skus = new ArrayList<>();
        helper.querySkuDetailsAsync((result, list) -> {
            for (SkuDetails details : list) {
                skus.add(details.getSku());
            }
        }, Arrays.asList("gem_small", "not_on_sale", "gem_big"));
        // The id not on sale is dropped, and the rest come back in the order asked.
        assertEquals(Arrays.asList("gem_small", "gem_big"), skus);

        // After dispose, the helper refuses queries with IllegalStateException until it is set up
        // again.
        helper.dispose();
        assertThrows(IllegalStateException.class,
                () -> helper.querySkuDetailsAsync((result, list) -> { }, Arrays.asList("gem_small")));
    }

    @Test
    public void unpaidPurchaseEndsCancelled() {
        helper.setPurchaseUserAccount("player-1");
        // With no pay call, the flow ends USER_CANCELED, so the listener in PurchaseActivity logs
        // and returns: no dialog, nothing owned.
        helper.launchPurchaseFlow(activity, "gem_small", "profile-1");

        assertTrue(AppTesting.logged("PurchaseActivity", "purchase not finished: " + BillingClient.BillingResponseCode.USER_CANCELED));
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(owned().isEmpty());
    }

    @Test
    public void paidPurchaseIsVerifiedDeliveredLoggedRecordedAndConsumedOnce() throws Exception {
        JalrotraEvents.initAppsFlyerEvents(activity, "dev-key");
        // Marking the product as paid lets the purchase flow end OK.
        PlayStore.pay("gem_big");
        helper.setPurchaseUserAccount("player-1");
        helper.launchPurchaseFlow(activity, "gem_big", "profile-1");

        Dialog verifying = ShadowDialog.getLatestDialog();
        // A progress dialog is shown while the order is being verified.
        assertTrue(verifying instanceof ProgressDialog && verifying.isShowing());
        com.android.billingclient.api.Purchase purchase = owned().get(0);
        // The account id given to setPurchaseUserAccount is carried into the purchase's JSON.
        assertTrue(purchase.getOriginalJson().contains("\"obfuscatedAccountId\":\"player-1\""));
        AppTesting.waitUntil(() -> consumeLogged(purchase.getPurchaseToken()));
        assertFalse(verifying.isShowing());
        // Delivery records the order id in DataProvider, and the purchase is no longer owned.
        assertTrue(DataProvider.getDP().isExist(purchase.getOrderId()));
        assertTrue(owned().isEmpty());
        assertTrue(AppTesting.logged("AppsFlyerLib", "trackEvent af_purchase {af_content_id=gem_big, af_currency=USD, af_revenue=4.99}"));

        // The same order again is only consumed: no second verification.
        activity.buyItemFinished(new Purchase(purchase.getOriginalJson(), purchase.getSignature()));
        // The token was already consumed above, so this second consume logs false.
        assertTrue(AppTesting.logged("BillingClient", "consume " + purchase.getPurchaseToken() + ": false"));
        // No new dialog appeared, so the repeated order was not verified again.
        assertEquals(verifying, ShadowDialog.getLatestDialog());
    }

    @Test
    public void purchaseTheServerRefusesIsNotDelivered() throws Exception {
        // An order the store never issued, with an empty signature.
        Purchase forged = new Purchase("{\"orderId\":\"GPA.forged\",\"productId\":\"gem_big\",\"purchaseToken\":\"forged\"}", "");
        activity.buyItemFinished(forged);

        Dialog verifying = ShadowDialog.getLatestDialog();
        AppTesting.waitUntil(() -> !verifying.isShowing());
        assertFalse(DataProvider.getDP().isExist("GPA.forged"));
        // Not even a consume attempt is logged for the refused token.
        assertFalse(AppTesting.logged("BillingClient", "consume forged: false"));
        // The verify dialog is still the latest alert, so the refusal showed no further alert.
        assertEquals(verifying, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void serverDownShowsTheErrorAndTheOwnedPurchaseIsRestoredLater() throws Exception {
        // With the server down, verification must fail.
        StandInServer.stop();
        PlayStore.pay("gem_small");
        helper.launchPurchaseFlow(activity, "gem_small", "profile-1");

        // Waits until an alert other than the progress dialog, the error message, replaces it.
        AppTesting.waitUntil(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(error.isShowing());
        assertEquals(activity.getString(R.string.purchase_verify_error_message), shadowOf(error).getMessage().toString());
        com.android.billingclient.api.Purchase purchase = owned().get(0);
        // The failed order is not recorded, and the purchase stays owned for a later retry.
        assertFalse(DataProvider.getDP().isExist(purchase.getOrderId()));

        StandInServer.start();
        // Asking for owned purchases delivers the unconsumed one again through the listener, so it
        // is verified and consumed now.
        helper.queryPurchases();
        AppTesting.waitUntil(() -> consumeLogged(purchase.getPurchaseToken()));
        assertTrue(DataProvider.getDP().isExist(purchase.getOrderId()));
    }
}
