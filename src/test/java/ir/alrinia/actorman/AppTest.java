package ir.alrinia.actorman;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host's part for every test: a device that plays the app's sounds, and the app's screens
 * started as the app starts them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@Before
	public void hostPlaysSounds() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
	}

	/** MainActivity as SplashScreen opens it; its first launch also asks for Firstrun. */
	static MainActivity startMain() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** The next screen the app asked for, or null. */
	static Intent nextStarted() {
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	static String screenOf(Intent intent) {
		return intent.getComponent().getClassName();
	}
}
