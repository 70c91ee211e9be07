/*
 * Checks the menu, help, about, SMS, exit and first-run screens: which screen or outside intent
 * each button starts, and which texts are reshaped. Store links use Bazaar and fall back to web
 * pages when nothing handles bazaar: links. tap drains the next started activity, so each
 * assertion sees only what that tap started.
 */
package ir.alrinia.actorman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class ScreensTest extends AppTest {

	private static Intent tap(Activity screen, int view) {
		screen.findViewById(view).performClick();
		return nextStarted();
	}

	private static <T extends Activity> T open(Class<T> screen) {
		return Robolectric.buildActivity(screen).setup().get();
	}

	private static void assertOpens(String action, String address, Intent started) {
		assertEquals(action, started.getAction());
		assertEquals(address, started.getDataString());
	}

	/** A device without Bazaar: nothing takes a bazaar: link, and a browser views http pages. */
	private static void withoutBazaar() {
		// Registers a browser for http VIEW intents and turns on activity checking. Starting an
		// intent that no activity resolves then throws ActivityNotFoundException, which the
		// fallback tests rely on.
		Application app = RuntimeEnvironment.getApplication();
		ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
		IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
		web.addCategory(Intent.CATEGORY_DEFAULT);
		web.addDataScheme("http");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
		shadowOf(app).checkActivities(true);
	}

	private static String text(Activity screen, int view) {
		return ((TextView) screen.findViewById(view)).getText().toString();
	}

	@Test
	public void theMenuOpensSmsHelpAboutAndSharesTheApp() {
		MainActivity main = startMain();
		nextStarted();
		assertEquals(Sms.class.getName(), screenOf(tap(main, R.id.Button01)));
		assertEquals(Help.class.getName(), screenOf(tap(main, R.id.button2)));
		assertEquals(AboutActivity.class.getName(), screenOf(tap(main, R.id.Button03)));
		Intent chooser = tap(main, R.id.Button02);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the real share intent, a SEND of the APK MIME type.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("application/vnd.android.package-archive", share.getType());
	}

	@Test
	public void smsOpensTheComposerWithTheGameAndCloses() {
		Sms sms = open(Sms.class);
		Intent composer = nextStarted();
		// The composer intent names no recipient, only the scheme.
		assertOpens(Intent.ACTION_SENDTO, "smsto:", composer);
		String body = composer.getStringExtra("sms_body");
		assertTrue(body.contains(sms.getString(R.string.app_name)));
		assertTrue(body.contains("http://cafebazaar.ir/app/ir.alrinia.actorman"));
		// Sms starts the composer and finishes within its own creation.
		assertTrue(sms.isFinishing());
	}

	@Test
	public void helpAndAboutShowTheirTextsReshaped() {
		Help help = open(Help.class);
		// Each text must equal its reshaped string resource, so the view holds presentation forms
		// rather than plain letters.
		assertEquals(PersianReshape.reshape(help.getString(R.string.help)), text(help, R.id.textView1));
		AboutActivity about = open(AboutActivity.class);
		assertEquals(PersianReshape.reshape(about.getString(R.string.app_name)), text(about, R.id.textView2));
		assertEquals(PersianReshape.reshape(about.getString(R.string.comentb)), text(about, R.id.textViewSMS));
		assertEquals(PersianReshape.reshape(about.getString(R.string.my_title)), text(about, R.id.textView4));
	}

	@Test
	public void theMenuStoreLinksOpenBazaarOrTheWeb() {
		MainActivity main = startMain();
		nextStarted();
		// With Bazaar present, the app page opens with ACTION_EDIT and the developer page with
		// ACTION_VIEW, both on bazaar: addresses.
		assertOpens(Intent.ACTION_EDIT, "bazaar://details?id=ir.alrinia.footbalist", tap(main, R.id.Button05));
		assertOpens(Intent.ACTION_VIEW, "bazaar://collection?slug=by_author&aid=sampledev", tap(main, R.id.Button04));
		// From here on, bazaar: intents can't be resolved, so both buttons fall back to the web
		// pages.
		withoutBazaar();
		assertOpens(Intent.ACTION_VIEW, "http://cafebazaar.ir/app/ir.alrinia.footbalist", tap(main, R.id.Button05));
		assertOpens(Intent.ACTION_VIEW, "http://cafebazaar.ir/developer/sampledev/", tap(main, R.id.Button04));
	}

	@Test
	public void backOpensTheExitScreenWhichLeavesOrCloses() {
		MainActivity main = startMain();
		nextStarted();
		// Back from MainActivity opens Exidialog instead of leaving.
		main.onBackPressed();
		assertEquals(Exidialog.class.getName(), screenOf(nextStarted()));

		Exidialog exit = open(Exidialog.class);
		// Button01 leaves to the home screen and closes the exit screen.
		Intent home = tap(exit, R.id.Button01);
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
		assertTrue(exit.isFinishing());
		// btnfirst and imageView1 each only close the screen; a fresh screen is opened for each,
		// so one close can't hide the other.
		for (int close : new int[] { R.id.btnfirst, R.id.imageView1 }) {
			exit = open(Exidialog.class);
			exit.findViewById(close).performClick();
			assertTrue(exit.isFinishing());
		}
	}

	@Test
	public void theExitScreenStoreLinksOpenBazaarOrTheWeb() {
		Exidialog exit = open(Exidialog.class);
		// The exit screen links to a different app and developer than the menu does, with the same
		// fallback.
		assertOpens(Intent.ACTION_EDIT, "bazaar://details?id=ir.alrinia.kamardardvat", tap(exit, R.id.Button02));
		assertOpens(Intent.ACTION_VIEW, "bazaar://collection?slug=by_author&aid=devexample01", tap(exit, R.id.Button03));
		withoutBazaar();
		assertOpens(Intent.ACTION_VIEW, "http://cafebazaar.ir/app/ir.alrinia.kamardardvat", tap(exit, R.id.Button02));
		assertOpens(Intent.ACTION_VIEW, "http://cafebazaar.ir/developer/devexample01/", tap(exit, R.id.Button03));
	}

	@Test
	public void firstrunClosesAndDialogexitShowsAboutUs() {
		// Both close buttons are tried, each on its own Firstrun.
		for (int close : new int[] { R.id.Button01, R.id.imageView1 }) {
			Firstrun first = open(Firstrun.class);
			first.findViewById(close).performClick();
			assertTrue(first.isFinishing());
		}
		Dialogexit screen = open(Dialogexit.class);
		screen.findViewById(R.id.button1).performClick();
		// Dialogexit's button1 shows a dialog whose own button1 dismisses it, while Dialogexit
		// stays open.
		Dialog about = ShadowDialog.getLatestDialog();
		assertEquals("درباره ما", shadowOf(about).getTitle().toString());
		about.findViewById(R.id.button1).performClick();
		assertFalse(about.isShowing());
		assertFalse(screen.isFinishing());
	}
}
