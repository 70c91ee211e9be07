/*
 * Starts the same 48-minute WebService poll as the receiver each time the service is started, and
 * shows a notification for each non-null response. Failures are ignored silently. onBind returns
 * null, so the service can be started but not bound.
 */
package ir.alrinia.actorman.pushnotification;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import ir.alrinia.actorman.G;
import ir.alrinia.actorman.R;

public class NotificationService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    @Deprecated
    public void onStart(Intent intent, int startId) {
        WebService.OnDataReceivedListener listener = new WebService.OnDataReceivedListener() {
            @Override
            public void OnFailed(String reason) {
            }

            @Override
            public void OnDataReceived(String data) {
                // A null payload comes from a failed stream read, so nothing is shown in that
                // case.
                if (data != null) {
                    Log.i("LOG","Data is Received");
                    G.sendNotification(R.drawable.ic_notifications_on_white_36dp,G.context);

                }

            }

        };
        WebService w = new WebService();
        w.listener(listener).timeOut(2 * 60 * 1000).url("http://notify-server.example/n/").interval(48 * 60 * 1000L).connect();
        super.onStart(intent, startId);
    }
}
