/*
 * Shows an about screen with no title bar. It fills three text views with string resources passed
 * through PersianReshape.reshape and gives all three the typeface loaded from the app's assets.
 */
package ir.alrinia.actorman;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

public class AboutActivity extends Activity {

	Typeface newtf;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.about);
		// Must run before the setTypeface calls below, since this is the only place newtf is
		// assigned.
		getFont();
		TextView licenseTextView = (TextView) findViewById(R.id.textView2);
		TextView appname = (TextView) findViewById(R.id.textViewSMS);
		TextView etitle = (TextView) findViewById(R.id.textView4);
		// The view held in licenseTextView receives the app_name string.
		licenseTextView.setText(PersianReshape.reshape(getResources().getString(
				R.string.app_name)));
		appname.setText(PersianReshape.reshape(getResources().getString(
				R.string.comentb)));
		etitle.setText(PersianReshape.reshape(getResources().getString(
				R.string.my_title)));

		licenseTextView.setTypeface(newtf);
		appname.setTypeface(newtf);
		etitle.setTypeface(newtf);
	}

	private void getFont() {
		newtf = Typeface
				.createFromAsset(getAssets(), "font/DroidNaskh-Regular.ttf");

	}
}
