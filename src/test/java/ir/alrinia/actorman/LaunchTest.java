/*
 * Checks the first start: the splash opens MainActivity, whose first launch opens Firstrun, shows
 * 250 coins and has 13 level pages, while a later launch opens no screen.
 */
package ir.alrinia.actorman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LaunchTest extends AppTest {

	@Test
	public void splashOpensMainAndTheFirstLaunchOnlyOpensFirstrun() throws Exception {
		Robolectric.buildActivity(SplashScreen.class).setup();
		// Waits in real time so that the splash has started MainActivity before it is looked for.
		Thread.sleep(2500);
		Intent main = nextStarted();
		assertEquals(MainActivity.class.getName(), screenOf(main));

		MainActivity first = Robolectric.buildActivity(MainActivity.class, main).setup().get();
		assertEquals(Firstrun.class.getName(), screenOf(nextStarted()));
		assertEquals("250", ((TextView) first.findViewById(R.id.e1)).getText().toString());
		assertEquals(13, ((ViewPager) first.findViewById(R.id.jazzy_pager)).getAdapter().getCount());

		startMain();
		assertNull(nextStarted());
	}
}
