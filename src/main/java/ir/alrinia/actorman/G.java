/*
 * Application subclass that publishes app-wide state through static fields. onCreate fills
 * context, default preferences and vibrator, and recreates a working directory on external
 * storage. sendNotification walks the static notifications list, posts one system notification per
 * entry and records its id in the default preferences, so it relies on onCreate having run first.
 */
package ir.alrinia.actorman;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.text.Html;

import java.io.File;
import java.util.ArrayList;

public class G extends Application {

	public static Context context;
	public static Vibrator vibrator;
	public static SharedPreferences preferences;
	public static Handler handler = new Handler();
	public static ArrayList<StructNotification> notifications = new ArrayList<StructNotification>();
	public static final String DIR_SDCARD = Environment
			.getExternalStorageDirectory().getAbsolutePath();
	public static final String DIR_APP = DIR_SDCARD + "/example";

	@Override
	public void onCreate() {
		super.onCreate();

		context = getApplicationContext();
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

		// File.delete removes only an empty directory, so an existing directory that holds files
		// stays, and mkdirs then leaves it in place.
		File f = new File(G.DIR_APP);
		if (f.exists()) {
			f.delete();
		}
		f.mkdirs();
	}

	public static void sendNotification(int ic_notification, Context mContext) {
		PendingIntent pi;
		for (StructNotification n: notifications) {
			Intent intent;
			// An entry whose buttonText is "ok" gets an ACTION_INSERT intent and any other text
			// gets ACTION_VIEW, both on n.url; buttonText must not be null.
			if (n.buttonText.equals("ok")) {
				intent = new Intent(
						android.content.Intent.ACTION_INSERT,
						Uri.parse(n.url));
			}
			else {
				intent = new Intent(
						android.content.Intent.ACTION_VIEW,
						Uri.parse(n.url));
			}
			pi = PendingIntent.getActivity(mContext.getApplicationContext(),
					0, intent,
					PendingIntent.FLAG_IMMUTABLE);
			
			Notification no = new NotificationCompat.Builder(
					mContext)
					.setContentTitle(Html.fromHtml(n.title))
					.setContentText(Html.fromHtml(n.desc))
					.setSmallIcon(ic_notification) // second logo
					.setLargeIcon(
							BitmapFactory.decodeResource(mContext.getResources(),
									R.drawable.note)) // logo
					.setContentIntent(pi).setAutoCancel(false)
					.build();

			NotificationManager notificationManager = (NotificationManager) mContext
					.getSystemService(Context.NOTIFICATION_SERVICE);

			// Notifications are keyed by n.id, so two entries with the same id leave only the
			// later one shown.
			notificationManager.notify(n.id, no);
			SharedPreferences.Editor editor = preferences.edit();
			// The key is "ID" plus the id, so id 5 is stored as ID5 = 5; commit writes
			// synchronously once per notification.
			editor.putInt("ID"+n.id, n.id);
			editor.commit();
			
		}
	}
}
