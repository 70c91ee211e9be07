package util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Bazaar's in-app billing helper, which is not rebuilt here. It reaches no store and
 * answers unpaid: setup and the inventory query succeed with nothing owned, and every purchase
 * flow ends unpaid, cancelled by the user. It never reports a purchase. As with the store, each
 * answer comes later, on the main thread.
 */
public class IabHelper {
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int IABHELPER_USER_CANCELLED = -1005;

	private final Handler handler = new Handler(Looper.getMainLooper());

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	/**
	 * Both arguments are ignored here; the real helper keeps the key to check purchase signatures.
	 */
	public IabHelper(Context ctx, String base64PublicKey) {
	}

	public void startSetup(final OnIabSetupFinishedListener listener) {
		handler.post(new Runnable() {
			public void run() {
				listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
			}
		});
	}

	public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
		handler.post(new Runnable() {
			public void run() {
				listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK,
						"Inventory refresh successful."), new Inventory());
			}
		});
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode,
			final OnIabPurchaseFinishedListener listener) {
		handler.post(new Runnable() {
			public void run() {
				listener.onIabPurchaseFinished(new IabResult(IABHELPER_USER_CANCELLED,
						"User canceled."), null);
			}
		});
	}

	/** No purchase flow is ever left waiting for a result, so none is handled here. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void dispose() {
		handler.removeCallbacksAndMessages(null);
	}
}
