/*
 * Polls an HTTP address on a fixed schedule and hands each usable response to a listener. Callers
 * configure it through the chainable setters and then call connect(), which starts a Timer. Each
 * tick checks connectivity and fetches the body on the timer thread, then posts JSON parsing and
 * the listener callback to G.handler. parseJson rebuilds the shared G.notifications list on each
 * successful fetch, skipping ids already recorded in G.preferences. The timer is never cancelled
 * in this class, so every connect() call adds another poll that keeps repeating.
 */
package ir.alrinia.actorman.pushnotification;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import ir.alrinia.actorman.G;
import ir.alrinia.actorman.StructNotification;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebService {

    private String url;
    private long interval;
    private int timeOut;
    private OnDataReceivedListener listener;

    /**
     * Both callbacks are posted through G.handler rather than run on the timer thread.
     */
    public interface OnDataReceivedListener {
        void OnDataReceived(String result);

        void OnFailed(String reason);
    }

    public WebService listener(OnDataReceivedListener _listener) {
        listener = _listener;
        return this;
    }

    public WebService url(String _url) {
        url = _url;
        return this;
    }

    public WebService interval(long _interval) {
        interval = _interval;
        return this;
    }

    public WebService timeOut(int _timeOut) {
        timeOut = _timeOut;
        return this;
    }

    /**
     * The started thread only schedules the timer and then ends; the Timer's own thread does the
     * fetching.
     */
    private void readData() {
        final Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                final Timer timer = new Timer();
                // The first tick comes after 1000 ms, then one every interval ms at a fixed rate.
                // interval must be positive, or scheduleAtFixedRate throws
                // IllegalArgumentException.
                timer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        try {
                            // Without an active connection the tick is skipped and no callback
                            // fires.
                            if (checkConnectivity()) {
                                URL httpUrl = new URL(url);
                                final HttpURLConnection con = (HttpURLConnection) httpUrl.openConnection();
                                con.setConnectTimeout(timeOut);
                                con.setDoInput(true);
                                con.connect();
                                int code = con.getResponseCode();
                                // Codes other than 400, 401, 403, 404 and 500 go on to read the
                                // body. For other error codes such as 503, getInputStream throws,
                                // which lands in the IOException branch.
                                if (code != HttpURLConnection.HTTP_BAD_REQUEST &&
                                        code != HttpURLConnection.HTTP_FORBIDDEN &&
                                        code != HttpURLConnection.HTTP_NOT_FOUND &&
                                        code != HttpURLConnection.HTTP_UNAUTHORIZED &&
                                        code != HttpURLConnection.HTTP_INTERNAL_ERROR) {
                                    // The body is read on the timer thread. The connection stays
                                    // open until the posted task has parsed and called the
                                    // listener. Without a listener, the connection is not
                                    // disconnected here.
                                    final String data = convertStreamToString(con.getInputStream());
                                    if (listener != null) {
                                        G.handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                parseJson(data);
                                                listener.OnDataReceived(data);
                                                con.disconnect();
                                            }
                                        });
                                    }
                                } else {
                                    con.disconnect();
                                }
                            }
                        } catch (ClientProtocolException e) {
                            if (listener != null) {
                                G.handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.OnFailed("Client Protocol Exception");
                                    }
                                });
                            }
                        } catch (IOException e) {
                            if (listener != null) {
                                G.handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.OnFailed("IO Exception");
                                    }
                                });
                            }
                        }
                    }
                }, 1000, interval);
            }
        });
        t.start();
    }

    public void connect() {
        readData();
    }

    private void parseJson(String result) {
        // Clearing first means the list holds only the latest response. A null result leaves it
        // empty, and a parse error leaves only the entries added before it.
        G.notifications.clear();
        try {
            if (result != null) {
                JSONArray array = new JSONArray(result);
                for (int i = 0; i < array.length(); i++) {
                    StructNotification s = new StructNotification();
                    JSONObject obj = array.getJSONObject(i);
                    s.id = obj.getInt("notification_id");
                    // An id counts as shown when the preference ID+id holds that same id. For id
                    // 7, key ID7 with value 7 skips it, while a missing key gives 0 and the entry
                    // is added. An id of 0 always equals that default and is skipped.
                    if(s.id == G.preferences.getInt("ID"+s.id,0)){
                        Log.i("LOG","Notification is Already Shown!");
                    } else {
                        // getString throws if any key is missing, which ends the loop and drops
                        // this entry and all later ones.
                        s.title = obj.getString("notification_title");
                        s.desc = obj.getString("notification_desc");
                        s.imageUrl = obj.getString("image_url");
                        s.url = obj.getString("notification_url");
                        s.buttonText = obj.getString("button_text");
                        G.notifications.add(s);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins lines without separators, so lines a and b become ab. Returns null if reading fails,
     * and closes the reader either way.
     */
    private String convertStreamToString(InputStream is) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();

        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return sb.toString();
    }

    /**
     * Asks G.context for the active network; the result is true only when one exists and reports
     * connected.
     */
    private boolean checkConnectivity() {
        ConnectivityManager connectivityManager = (ConnectivityManager) G.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected())
            return true;
        else
            return false;
    }

}
