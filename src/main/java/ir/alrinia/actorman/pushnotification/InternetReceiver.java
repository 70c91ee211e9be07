/*
 * Reacts to each broadcast it receives by starting a WebService poll. Each successful fetch posts
 * a notification through G, and each failure is only logged.
 */
package ir.alrinia.actorman.pushnotification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import ir.alrinia.actorman.G;
import ir.alrinia.actorman.R;

public class InternetReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        WebService.OnDataReceivedListener listener = new WebService.OnDataReceivedListener() {
            @Override
            public void OnFailed(String reason) {
                Log.e("LOG","Receiving Data is Broken Because : " + reason);
            }

            @Override
            public void OnDataReceived(String data) {
                // The payload is not checked here, so a notification is posted even when data is
                // null.
                G.sendNotification(R.drawable.ic_notifications_on_white_36dp, G.context);
            }
        };
        WebService w = new WebService();
        // The connect timeout is 2*60*1000 = 120,000 ms, and polls repeat every 48*60*1000 =
        // 2,880,000 ms, which is 48 minutes. Every broadcast starts another such poll.
        w.listener(listener).timeOut(2 * 60 * 1000).url("http://notify-server.example/n/").interval(48 * 60 * 1000L).connect();
    }

}
