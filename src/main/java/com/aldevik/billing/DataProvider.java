package com.aldevik.billing;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The order ids of delivered purchases, kept in the app's preferences so that they outlive a
 * restart.
 */
public class DataProvider {
	private static final DataProvider INSTANCE = new DataProvider();

	public static DataProvider getDP() {
		return INSTANCE;
	}

	private SharedPreferences prefs() {
		return GooglePlayBillingHelper.getInstance().mContext
				.getSharedPreferences("purchase_orders", Context.MODE_PRIVATE);
	}

	public boolean isExist(String orderId) {
		return prefs().getBoolean(orderId, false);
	}

	public void add(String orderId) {
		prefs().edit().putBoolean(orderId, true).apply();
	}
}
