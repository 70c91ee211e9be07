/*
 * Activity whose button opens a separate Dialog built from the same layout, titled and filled with
 * a fixed text; that dialog's own button closes it.
 */
package ir.alrinia.actorman;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class Dialogexit extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialogexit);
		Button b = (Button) findViewById(R.id.button1);

		b.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				// come here when you press the button
				final Dialog dl = new Dialog(Dialogexit.this);
				dl.setContentView(R.layout.dialogexit);
				dl.setTitle("درباره ما");
				TextView tv = (TextView) dl.findViewById(R.id.textView1);
				tv.setText("تیم برنامه نویسی  \n " +
						"برای دیدن آموزش های بیشتر به سایت ما \n" +
						"www..ir \n" +
						" مراجعه کنید");
				Button btn = (Button) dl.findViewById(R.id.button1);
				btn.setOnClickListener(new View.OnClickListener() {

					public void onClick(View arg0) {

						// Closes only the dialog; the activity underneath stays open.
						dl.dismiss(); // use this to close

					}

				});
				dl.show();

			}

		});

	}
		
}
