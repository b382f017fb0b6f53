/*
 * Stand-in for Google Play's side of billing (billing services are not rebuilt here): the
 * products on sale, the payments, and the purchases each user owns, all in memory. It answers
 * unpaid: only a test's own call to pay() lets the next purchase flow of a product succeed.
 */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class PlayStore {
    private static final Map<String, Long> sPricesMicros = new HashMap<>();
    private static final Set<String> sPaid = new HashSet<>();
    private static final Map<String, Purchase> sOwned = new LinkedHashMap<>();

    private PlayStore() {
    }

    /** Puts a one-time product on sale, as the Play Console does. */
    public static synchronized void addProduct(String sku, long priceAmountMicros) {
        sPricesMicros.put(sku, priceAmountMicros);
    }

    /** Marks the next purchase of a product paid; only tests call this. */
    public static synchronized void pay(String sku) {
        sPaid.add(sku);
    }

    /** Whether signedData is a purchase that is owned now, as the store issued it. */
    public static synchronized boolean isOwned(String signedData) {
        try {
            Purchase owned = sOwned.get(new JSONObject(signedData).optString("purchaseToken"));
            return owned != null && owned.getOriginalJson().equals(signedData);
        } catch (JSONException e) {
            return false;
        }
    }

    static synchronized SkuDetails details(String sku, String type) {
        Long micros = sPricesMicros.get(sku);
        if (micros == null) {
            return null;
        }
        try {
            return new SkuDetails(new JSONObject().put("productId", sku).put("type", type)
                    .put("price_amount_micros", micros).put("price_currency_code", "USD").toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static synchronized Purchase buy(String sku, String accountId, String profileId) {
        if (!sPaid.remove(sku)) {
            return null;
        }
        try {
            String token = UUID.randomUUID().toString();
            JSONObject json = new JSONObject()
                    .put("orderId", "GPA." + UUID.randomUUID())
                    .put("productId", sku)
                    .put("purchaseToken", token)
                    .put("purchaseState", Purchase.PurchaseState.PURCHASED)
                    .put("developerPayload", "")
                    .put("obfuscatedAccountId", accountId)
                    .put("obfuscatedProfileId", profileId);
            Purchase purchase = new Purchase(json.toString(), "");
            sOwned.put(token, purchase);
            return purchase;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static synchronized List<Purchase> owned() {
        return new ArrayList<>(sOwned.values());
    }

    static synchronized boolean consume(String purchaseToken) {
        return sOwned.remove(purchaseToken) != null;
    }
}
