package com.aldevik.billing;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.jalrotra.events.JalrotraEvents;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;

/**
 * Joins the game's activity to GooglePlayBillingHelper: every paid purchase becomes
 * buyItemFinished(Purchase).
 */
public abstract class PurchaseActivity extends Cocos2dxActivity {
	private static final String TAG = "PurchaseActivity";

	protected final String base64EncodeKey;
	protected final int purchaseRequestCode;

	public PurchaseActivity(String base64EncodeKey, int purchaseRequestCode) {
		this.base64EncodeKey = base64EncodeKey;
		this.purchaseRequestCode = purchaseRequestCode;
	}

	/**
	 * Owned purchases are asked for at once when billing is already set up, so unconsumed ones
	 * are delivered again.
	 */
	protected void initPurchase() {
		GooglePlayBillingHelper helper = GooglePlayBillingHelper.getInstance();
		helper.setPurchaseListener(new GooglePlayBillingHelper.OnGPPurchaseFinishedListener() {
			@Override
			public void onGPPurchaseFinished(BillingResult result, com.android.billingclient.api.Purchase purchase) {
				if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || purchase == null) {
					Log.d(TAG, "purchase not finished: " + result.getResponseCode());
					return;
				}
				try {
					buyItemFinished(new Purchase(purchase.getOriginalJson(), purchase.getSignature()));
				} catch (JSONException e) {
					Log.e(TAG, "unreadable purchase", e);
				}
			}
		});
		if (helper.isSetupDone()) {
			helper.queryPurchases();
		}
	}

	public abstract void buyItemFinished(Purchase purchase);

	/**
	 * The price comes from the details that GooglePlayBillingHelper got for the sku.
	 */
	protected void logPurchase(String sku, String orderId) {
		for (SkuDetails details : GooglePlayBillingHelper.getInstance().mSkuDetailsList) {
			if (details.getSku().equals(sku)) {
				JalrotraEvents.logPurchase(orderId, sku, details.getPriceAmountMicros() / 1000000f);
				return;
			}
		}
	}

	protected void confirmPurchase(Purchase purchase) {
		GooglePlayBillingHelper.getInstance().consumeAsync(purchase);
	}
}
