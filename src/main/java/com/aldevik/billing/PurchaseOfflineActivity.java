/*
 * Runs a server check on each finished purchase before granting it to the game, and records
 * granted order ids so a repeat delivery is only confirmed. buyItemFinished(Purchase) shows a
 * blocking progress dialog and starts PurchaseVerifyTask. On success it runs the subclass
 * callback, logging, dealPurchase, id recording and confirmation on the GL thread. Subclasses
 * supply buyItemFinished(sku, orderId, payload) and may override getVerifyUrl and dealPurchase.
 */
package com.aldevik.billing;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import com.game.framework.R;

public abstract class PurchaseOfflineActivity extends PurchaseActivity {
	private ProgressDialog _progressDialog = null;

	protected String VERIFY_URL_DEFAULT = "http://billing.example/main/Verify.php";

	public PurchaseOfflineActivity(String base64EncodeKey,
			int purchaseRequestCode) {
		super(base64EncodeKey, purchaseRequestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initPurchase();
	}
	
	protected String getVerifyUrl() {
		return VERIFY_URL_DEFAULT;
	}
	
	/**
	 * Empty hook, run after the subclass callback and logPurchase for a verified purchase;
	 * override it to add handling.
	 */
	public void dealPurchase(Purchase purchase) {
		
	}
	
	@Override
	public void buyItemFinished(Purchase purchase) {
		final String orderId = purchase.getOrderId();
		// A new order id, or an empty one, goes to the server; an id already stored was granted
		// before and is only confirmed.
		if (!DataProvider.getDP().isExist(orderId) || orderId.isEmpty()) {
			showLoading();

			new PurchaseVerifyTask(purchase, getVerifyUrl(), new PurchaseVerifyTask.VerifyListener() {
				@Override
				public void onVerifyFinished(ErrorType result) {
					// The listener runs from onPostExecute on the main thread, so the dialog can
					// be dismissed here directly.
					hideLoading();
					if (result == ErrorType.NONE) {
						// 回调购买成功
						Runnable runnable = new Runnable() {
							@Override
							public void run() {
								String sku = purchase.getSku();

								buyItemFinished(sku, orderId, purchase.getDeveloperPayload());
								
								logPurchase(sku, orderId);
								dealPurchase(purchase);
								
								// 记录订单号
								DataProvider.getDP().add(orderId);
								confirmPurchase(purchase);
							}
						};
						runOnGLThread(runnable);
					} else if (result == ErrorType.SERVER_VERIFY_ERROR) {
					} else {
						alertVerifyingError();
					}
				}
			}).execute();
		} else {
			// 已经记录交易成功，但未确定完成，开始确定
			confirmPurchase(purchase);
		}
	}

	protected abstract void buyItemFinished(String sku, String orderId, String developerPayload);

	private void showLoading() {
		// Dismissing an earlier dialog first keeps overlapping verifications from leaving one on
		// screen.
		if (_progressDialog != null) {
			_progressDialog.dismiss();
		}

		_progressDialog = ProgressDialog.show(this, "",
				getString(R.string.purchase_verifying_tip), true, false);
	}

	private void hideLoading() {
		if (_progressDialog != null) {
			_progressDialog.dismiss();
			_progressDialog = null;
		}
	}

	void alertVerifyingError() {
		AlertDialog.Builder bld = new AlertDialog.Builder(this);
		bld.setMessage(R.string.purchase_verify_error_message);
		bld.setCancelable(false);
		bld.setPositiveButton(android.R.string.ok, null);
		bld.create().show();
	}
}
