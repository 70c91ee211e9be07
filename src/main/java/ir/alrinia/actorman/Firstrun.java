/*
 * Dialog-style notice activity with no title bar, laid out from oncedialog. The yes button and the
 * close image both just finish it and return to whatever started it.
 */
package ir.alrinia.actorman;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class Firstrun extends Activity {
	SharedPreferences prefs;
	Typeface typeface;

	String font;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.oncedialog);

		Button yes = (Button) findViewById(R.id.Button01);

		yes.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				finish();
			}
		});
		// The close image behaves exactly like the yes button; neither sets a result.
		ImageView close = (ImageView) findViewById(R.id.imageView1);
		close.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				finish();
			}
		});
		TextView tex = (TextView) findViewById(R.id.txt_dia);
		tex.setTypeface(typeface);
		TextView view = (TextView) findViewById(R.id.TextView01);
		tex.setTypeface(typeface);

	}

}
