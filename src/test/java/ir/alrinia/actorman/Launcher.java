/*
 * Runs the app once from the splash against the local notify server and prints what a user would
 * see: the coin count, the current level page, a PNG of the main screen and the notifications that
 * arrive after the notification service polls.
 */
package ir.alrinia.actorman;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import ir.alrinia.actorman.pushnotification.NotificationService;

import java.io.FileOutputStream;
import java.nio.file.Paths;

import notify.NotifyServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in Robolectric as a device would (README: the start command). Not part of the
 * default test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher extends AppTest {

	@Test
	public void start() throws Exception {
		// Port 0 lets the system pick a free port, and the JVM-wide proxy properties send the
		// app's plain HTTP requests to it.
		HttpServer server = NotifyServer.start(Paths.get("stubs/notify/notifications.json"), 0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		Robolectric.buildActivity(SplashScreen.class).setup();
		Thread.sleep(2500);
		Intent intent = nextStarted();
		MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		ViewPager pager = (ViewPager) main.findViewById(R.id.jazzy_pager);
		System.out.println("Coins: " + ((TextView) main.findViewById(R.id.e1)).getText());
		// The page is printed counting from 1, so page 0 of 13 shows as 1 of 13.
		System.out.println("Level page: " + (pager.getCurrentItem() + 1) + " of " + pager.getAdapter().getCount());

		// The decor view is drawn into an ARGB bitmap of its own size; native graphics mode makes
		// that drawing produce real pixels.
		View screen = main.getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture of the main screen: target/main-screen.png");

		// The service the app asked to start is run by hand, since Robolectric only records
		// service starts; the wait and the looper idle let its poll finish and post notifications.
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		Robolectric.buildService(NotificationService.class, service).create().startCommand(0, 1);
		Thread.sleep(2500);
		shadowOf(Looper.getMainLooper()).idle();
		NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
		for (Notification shown : shadowOf(manager).getAllNotifications())
			System.out.println("Notification: " + shown.extras.getCharSequence(Notification.EXTRA_TITLE)
					+ " - " + shown.extras.getCharSequence(Notification.EXTRA_TEXT));
		server.stop(0);
	}
}
