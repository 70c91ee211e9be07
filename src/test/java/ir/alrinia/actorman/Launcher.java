package ir.alrinia.actorman;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in Robolectric as a device would (README: the start command). Not part of the
 * default test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher extends AppTest {

	@Test
	public void start() throws Exception {
		Robolectric.buildActivity(SplashScreen.class).setup();
		Thread.sleep(2500);
		Intent intent = nextStarted();
		MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		ViewPager pager = (ViewPager) main.findViewById(R.id.jazzy_pager);
		System.out.println("Coins: " + ((TextView) main.findViewById(R.id.e1)).getText());
		System.out.println("Level page: " + (pager.getCurrentItem() + 1) + " of " + pager.getAdapter().getCount());

		View screen = main.getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture of the main screen: target/main-screen.png");
	}
}
