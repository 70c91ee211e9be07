/*
 * Checks how coins are bought and granted. The coin dialog and the puzzle's pay buttons start
 * HighPay only while a network is up, and HighPay changes the balance only on a paid store answer.
 * Long presses on the name add a bonus. The balance lives under "my_money" in the "data"
 * preferences, which start empty, so MainActivity shows 250 until something writes it.
 */
package ir.alrinia.actorman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

public class CoinsTest extends AppTest {
	/**
	 * The toast text expected when a purchase is tried offline, reshaped as the app shows it.
	 */
	private static final String NO_NETWORK = PersianReshape.reshape("خطا در اتصال به اینترنت");

	/**
	 * Marks every network type the connectivity service knows as disconnected, so the app's next
	 * check finds no network for the rest of the test.
	 */
	private static void offline() {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		for (NetworkInfo info : manager.getAllNetworkInfo())
			shadowOf(manager).setNetworkInfo(info.getType(), ShadowNetworkInfo.newInstance(
					NetworkInfo.DetailedState.DISCONNECTED, info.getType(), 0, false, NetworkInfo.State.DISCONNECTED));
	}

	private static String shownCoins(Activity main) {
		return ((TextView) main.findViewById(R.id.e1)).getText().toString();
	}

	/** Opens the coin dialog from a view of MainActivity and taps one of its buttons. */
	private static Intent buyFrom(MainActivity main, int opener, int pay) {
		main.findViewById(opener).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof CDC && dialog.isShowing());
		// The pay button closes the dialog whether or not a screen is then started, so the
		// returned intent is null when nothing opened.
		dialog.findViewById(pay).performClick();
		assertFalse(dialog.isShowing());
		return nextStarted();
	}

	@Test
	public void theCoinDialogOpensHighPayOnlyWithANetwork() {
		MainActivity main = startMain();
		nextStarted();
		// Three views of MainActivity each open a coin dialog, and each of the pay buttons pay1 to
		// pay3 is tried once.
		assertEquals(HighPay.class.getName(), screenOf(buyFrom(main, R.id.etebar, R.id.pay1)));
		assertEquals(HighPay.class.getName(), screenOf(buyFrom(main, R.id.button1, R.id.pay2)));
		offline();
		assertNull(buyFrom(main, R.id.Button06, R.id.pay3));
		assertEquals(NO_NETWORK, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void thePuzzleOpensHighPayOnlyWithANetwork() {
		TVPlayer player = play(1);
		// add_circle brings up the puzzle's own pay buttons, which start HighPay like the dialog's
		// do.
		player.findViewById(R.id.add_circle).performClick();
		player.findViewById(R.id.pay2).performClick();
		assertEquals(HighPay.class.getName(), screenOf(nextStarted()));
		offline();
		player.findViewById(R.id.pay3).performClick();
		assertNull(nextStarted());
		assertEquals(NO_NETWORK, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theStoreAnswerUnpaidLeavesTheBalance() {
		HighPay pay = Robolectric.buildActivity(HighPay.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(pay.progressDialog.isShowing());
		assertTrue(ShadowLog.getLogsForTag(HighPay.TAG).stream()
				.anyMatch(log -> log.msg.startsWith("Error purchasing")));
		// With no store answer at all, setup alone must not write a balance.
		assertFalse(data().contains("my_money"));
	}

	@Test
	public void onlyAPaidAnswerAddsFiftyToTheBalanceShown() {
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals("250", shownCoins(main.get()));
		HighPay pay = Robolectric.buildActivity(HighPay.class).setup().get();
		String[] answers = pay.getResources().getStringArray(R.array.calculateRequest);

		// The store's reply is fed in directly: RESULT_OK with RESPONSE_CODE 0 shows answers[0]
		// and adds 50, taking the balance from 250 to 300.
		pay.onActivityResult(HighPay.RC_REQUEST, Activity.RESULT_OK, new Intent().putExtra("RESPONSE_CODE", 0));
		assertEquals(answers[0], ShadowToast.getTextOfLatestToast());
		// The pause and resume lets MainActivity show the balance as it now stands.
		main.pause().resume();
		assertEquals("300", shownCoins(main.get()));

		// A cancelled answer with code 1 shows answers[1], so the toast is picked by response
		// code, and the balance stays at 300.
		pay.onActivityResult(HighPay.RC_REQUEST, Activity.RESULT_CANCELED, new Intent().putExtra("RESPONSE_CODE", 1));
		assertEquals(answers[1], ShadowToast.getTextOfLatestToast());
		assertEquals(300, data().getInt("my_money", 0));
	}

	@Test
	public void theNameOpensAboutAndItsSeventhLongPressGivesAHundredCoins() {
		MainActivity main = startMain();
		nextStarted();
		main.findViewById(R.id.my_name).performClick();
		assertEquals(AboutActivity.class.getName(), screenOf(nextStarted()));
		// Seven long presses take the balance from 250 to 350, and an eighth adds nothing more.
		for (int press = 1; press <= 7; press++)
			main.findViewById(R.id.my_name).performLongClick();
		assertEquals("350", shownCoins(main));
		main.findViewById(R.id.my_name).performLongClick();
		assertEquals(350, data().getInt("my_money", 0));
	}
}
