/*
 * Shows the help string, reshaped into joined Persian letter forms, in the Naskh font bundled with
 * the app's assets.
 */
package ir.alrinia.actorman;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

/**
 * How-to-play screen: one reshaped Persian text in the bundled Naskh font.
 */
public class Help extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView, because Android rejects
		// window features once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.help);
		TextView help = (TextView) findViewById(R.id.textView1);
		help.setText(PersianReshape.reshape(getResources().getString(
				R.string.help)));
		help.setTypeface(Typeface.createFromAsset(getAssets(),
				"font/DroidNaskh-Regular.ttf"));
	}
}
