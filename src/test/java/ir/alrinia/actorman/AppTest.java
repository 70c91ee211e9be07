package ir.alrinia.actorman;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.GridView;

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
		// Every sound source reports 100 ms and no prepare delay; PlayTest swaps in null for a
		// device that plays nothing.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
	}

	/** MainActivity as SplashScreen opens it; its first launch also asks for Firstrun. */
	static MainActivity startMain() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** The next screen the app asked for, or null. */
	static Intent nextStarted() {
		// Posted starts land only after the looper idles; each call takes that intent away.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	static String screenOf(Intent intent) {
		return intent.getComponent().getClassName();
	}

	static SharedPreferences data() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("data", Context.MODE_PRIVATE);
	}

	/** The grid of level page (0-12) in MainActivity's pager. */
	static GridView levelGrid(MainActivity main, int page) {
		shadowOf(Looper.getMainLooper()).idle();
		// The tag FragmentPagerAdapter gives its pages; a page the pager has not made gives null.
		Fragment level = main.getSupportFragmentManager().findFragmentByTag(
				"android:switcher:" + R.id.jazzy_pager + ":" + page);
		return (GridView) level.getView().findViewById(R.id.gridView1);
	}

	/** Taps cell (0-15) of the level page that MainActivity opens on, and returns what it started. */
	static Intent tapCell(int cell) {
		MainActivity main = startMain();
		// Drops the Firstrun start of a first launch.
		nextStarted();
		GridView grid = levelGrid(main, main.vp.getCurrentItem());
		grid.performItemClick(grid.getChildAt(cell), cell, cell);
		return nextStarted();
	}

	/** Opens the puzzle of an item with progress "id" at that item, from its level page. */
	static TVPlayer play(int item) {
		// Example: item 18 is level page 1, cell 1.
		data().edit().putInt("id", item).putInt("Citem", (item - 1) / 16).commit();
		return Robolectric.buildActivity(TVPlayer.class, tapCell((item - 1) % 16)).setup().get();
	}
}
