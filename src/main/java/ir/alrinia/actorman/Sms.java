package ir.alrinia.actorman;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Sends the game to a friend: opens the SMS composer with a text that names the game and its
 * Bazaar page, then closes.
 */
public class Sms extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// No number follows smsto:, so the user picks the recipient.
		Intent sms = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
		sms.putExtra("sms_body", "بازی " + getResources().getString(R.string.app_name)
				+ " رو از بازار بگیر: http://cafebazaar.ir/app/ir.alrinia.actorman");
		startActivity(sms);
		// Closes right after the start, so nothing of this screen stays behind the composer.
		finish();
	}
}
