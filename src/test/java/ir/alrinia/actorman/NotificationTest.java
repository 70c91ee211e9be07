/*
 * Checks that the notification service polls the local server, shows each new entry as a
 * notification keyed by its id, and skips entries already recorded. Each test serves a JSON file
 * from its own temporary folder through the HTTP proxy settings. Until serve writes that file, the
 * server answers 404.
 */
package ir.alrinia.actorman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.sun.net.httpserver.HttpServer;

import ir.alrinia.actorman.pushnotification.NotificationService;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import notify.NotifyServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

public class NotificationTest extends AppTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private Path served;
	private HttpServer server;
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void startServer() throws Exception {
		served = folder.getRoot().toPath().resolve("notifications.json");
		// Port 0 picks a free port, and the JVM-wide proxy properties route the app's HTTP calls
		// to it before each test.
		server = NotifyServer.start(served, 0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private void serve(String body) throws Exception {
		Files.write(served, body.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Builds one entry as JSON; "title n" and "text n" let a test tell entries apart, and the
	 * button text sets the notification's action, as the first test shows.
	 */
	private static String entry(int id, String button) {
		return "{\"notification_id\": " + id + ", \"notification_title\": \"title " + id
				+ "\", \"notification_desc\": \"text " + id + "\", \"image_url\": \"\", "
				+ "\"notification_url\": \"http://example.org/" + id + "\", \"button_text\": \"" + button + "\"}";
	}

	private ShadowNotificationManager notifications() {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
	}

	/** Waits for WebService's first poll, one second after it starts, and its answer. */
	private static void polled() throws Exception {
		Thread.sleep(2500);
		// The idle then runs whatever the poll's answer posted to the main thread.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void runService() throws Exception {
		Robolectric.buildService(NotificationService.class).create().startCommand(0, 1);
		polled();
	}

	private String action(Notification shown) {
		// The action of the intent the notification opens when tapped.
		return shadowOf(shown.contentIntent).getSavedIntent().getAction();
	}

	@Test
	public void theServiceShowsEachNewEntryOnceAndRecordsIt() throws Exception {
		startMain();
		assertEquals(NotificationService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());
		// Marks entry 3 as already shown in the default preferences, so only entries 1 and 2
		// appear.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("ID3", 3).commit();
		serve("[" + entry(1, "ok") + ", " + entry(2, "view") + ", " + entry(3, "view") + "]");
		runService();

		assertEquals(2, notifications().size());
		Notification first = notifications().getNotification(1);
		assertEquals("title 1", first.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("text 1", first.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// An "ok" button gives an ACTION_INSERT intent and a "view" button gives an ACTION_VIEW
		// one.
		assertEquals(Intent.ACTION_INSERT, action(first));
		assertEquals(Intent.ACTION_VIEW, action(notifications().getNotification(2)));
		// Each shown entry n is recorded as "IDn" with value n.
		assertEquals(2, G.preferences.getInt("ID2", 0));
		assertNull(notifications().getNotification(3));

		// Entry 7 reuses entry 2's address; showing it must leave the pending intent of
		// notification 2 uncanceled.
		serve("[" + entry(7, "view").replace("org/7", "org/2") + "]");
		runService();
		assertFalse(shadowOf(notifications().getNotification(2).contentIntent).isCanceled());
	}

	@Test
	public void theReceiverShowsNewEntriesOnAConnectivityChange() throws Exception {
		serve("[" + entry(4, "view") + "]");
		// The broadcast is delivered when the main looper idles, and polled then waits for the
		// entry to arrive.
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		polled();
		assertEquals("title 4", notifications().getNotification(4).extras
				.getCharSequence(Notification.EXTRA_TITLE).toString());
	}

	@Test
	public void aMissingListOrABodyThatIsNoArrayShowsNothing() throws Exception {
		// No file has been written yet, so the server answers 404 and nothing shows.
		runService();
		assertEquals(0, notifications().size());

		serve("[" + entry(5, "view") + "]");
		runService();
		assertEquals(1, notifications().size());
		((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
		// Notifications are cleared first, so a body that is one object rather than an array must
		// add none.
		serve("{\"notification_id\": 6}");
		runService();
		assertTrue(notifications().getAllNotifications().isEmpty());
	}
}
