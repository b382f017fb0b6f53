package com.aldevik.billing;

import org.json.JSONException;

/**
 * A purchase as the game verifies and delivers it; being a billing Purchase, it can be consumed
 * as it is.
 */
public class Purchase extends com.android.billingclient.api.Purchase {

	public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
		super(jsonPurchaseInfo, signature);
	}
}
