/*
 * Reports whether any network known to the connectivity service is in the CONNECTED state.
 */
package ir.alrinia.actorman;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CNS {
	public static boolean Check(Context ctx) {
		boolean CNfound = false;
		ConnectivityManager conMgr = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo[] info = conMgr.getAllNetworkInfo();
		int i = 0;
		// Stops at the first connected entry; an empty array returns false.
		while (i < info.length && !CNfound) {
			if (info[i].getState() == NetworkInfo.State.CONNECTED)
				CNfound = true;
			i++;
		}
		return CNfound;
	}

}
