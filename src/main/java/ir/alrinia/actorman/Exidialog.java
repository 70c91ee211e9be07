/*
 * Exit screen with four actions: open a store page for a fixed package, open a developer's app
 * list, go to the home screen, or just close. Store links first try the store app's own URI
 * scheme. When starting that activity throws, they retry with a web page. The close image and the
 * no button both only finish the activity.
 */
package ir.alrinia.actorman;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class Exidialog extends Activity {
	SharedPreferences prefs;
	Typeface typeface;

	String font;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.exidialog);
Button bazaar=(Button)findViewById(R.id.Button02);
bazaar.setOnClickListener(new View.OnClickListener() {
	
	@Override
	public void onClick(View arg0) {
		// finish() runs before the store intent is started; the activity is marked to close, but
		// the rest of this handler still runs.
		finish();
		
		final String appPackageName = "ir.alrinia.kamardardvat";
	    String url="bazaar://details?id=" +appPackageName;

			Intent next = new Intent(Intent.ACTION_EDIT);
			// If no activity handles the store intent, startActivity throws and the catch switches
			// to ACTION_VIEW with a web address for the same package.
			try {
				next.setData(Uri.parse(url));
				startActivity(next);
			} catch (Exception e) {
				next.setAction(Intent.ACTION_VIEW);
				next.setData(Uri
						.parse("http://cafebazaar.ir/app/"+appPackageName));
				startActivity(next);
			}
		
	}
});
Button otherapps=(Button)findViewById(R.id.Button03);
otherapps.setOnClickListener(new View.OnClickListener() {
	
	@Override
	public void onClick(View arg0) {
		final String Developer = "devexample01";
	     String url="bazaar://collection?slug=by_author&aid=" +Developer;

			Intent next = new Intent(Intent.ACTION_VIEW);
			try {
				next.setData(Uri.parse(url));
				startActivity(next);
			} catch (Exception e) {
				next.setData(Uri
						.parse("http://cafebazaar.ir/developer/"+Developer+"/"));
				startActivity(next);
			}
		
	}
});
		Button yes = (Button) findViewById(R.id.Button01);

		yes.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// go to the home screen
				Intent homeIntent = new Intent(Intent.ACTION_MAIN);
				homeIntent.addCategory(Intent.CATEGORY_HOME);
				// The intent targets the launcher's home activity, which moves the app to the
				// background; finish() then closes this screen.
				homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(homeIntent);
				finish();
			}
		});
		ImageView close = (ImageView) findViewById(R.id.imageView1);
		close.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				finish();
			}
		});
		Button nobt = (Button) findViewById(R.id.btnfirst);
		nobt.setOnClickListener(new View.OnClickListener() {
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
