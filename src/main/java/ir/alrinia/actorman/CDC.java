/*
 * Dialog shown over a host Activity that asks how many coins to buy and offers three buttons.
 * onCreate inflates the layout and registers the dialog itself as the click listener. onClick
 * checks connectivity through CNS.Check using the host's application context, then either starts
 * HighPay or shows a short error toast, and finally dismisses the dialog.
 */
package ir.alrinia.actorman;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Coin purchase dialog with three buttons, each opening the purchase screen HighPay when a network
 * is connected.
 */
public class CDC extends Dialog implements
		android.view.View.OnClickListener {

	/**
	 * Host activity; it supplies the application context, the assets for the typeface and the
	 * startActivity call.
	 */
	public Activity c;
	public Dialog d;
	public Button p1;
	public Button p2;
	public Button p3;

	public CDC(Activity a) {
		super(a);
		this.c = a;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.custom_dialog);

		p1 = (Button) findViewById(R.id.pay1);
		p2 = (Button) findViewById(R.id.pay2);
		p3 = (Button) findViewById(R.id.pay3);
		TextView txt = (TextView) findViewById(R.id.txt_dia);

		p1.setOnClickListener(this);
		p2.setOnClickListener(this);
		p3.setOnClickListener(this);
		txt.setText(PersianReshape.reshape("قصد خرید چقدر سکه را دارید ؟"));

		// The typeface is read from the host's assets on every onCreate and applied to the three
		// buttons and the prompt.
		Typeface byekan = Typeface.createFromAsset(c.getAssets(),
				"font/belham.TTF");
		p1.setText(PersianReshape.reshape(" "));
		p2.setText(PersianReshape.reshape(" "));
		p3.setText(PersianReshape.reshape(" "));
		p1.setTypeface(byekan);
		p2.setTypeface(byekan);
		p3.setTypeface(byekan);
		txt.setTypeface(byekan);

	}

	@Override
	public void onClick(View v) {
		// All three pay buttons run the same branch and open the same HighPay screen; any other id
		// falls to default.
		switch (v.getId()) {
		case R.id.pay1:

			if (CNS.Check(c.getApplicationContext())) {
				c.startActivity(new Intent(c.getApplicationContext(), HighPay.class));
			} else {
				Toast.makeText(
						c.getApplicationContext(),
						PersianReshape.reshape("خطا در اتصال به اینترنت"), Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.pay2:
			if (CNS.Check(c.getApplicationContext())) {
				c.startActivity(new Intent(c.getApplicationContext(), HighPay.class));
			} else {
				Toast.makeText(
						c.getApplicationContext(),
						PersianReshape.reshape("خطا در اتصال به اینترنت"), Toast.LENGTH_SHORT).show();
			}
			break;

		case R.id.pay3:
			if (CNS.Check(c.getApplicationContext())) {
				c.startActivity(new Intent(c.getApplicationContext(), HighPay.class));
			} else {
				Toast.makeText(
						c.getApplicationContext(),
						PersianReshape.reshape("خطا در اتصال به اینترنت"), Toast.LENGTH_SHORT).show();
			}
			break;

		default:
			break;
		}
		// Runs after every branch, including the offline toast, so any click closes the dialog.
		dismiss();
	}
}
