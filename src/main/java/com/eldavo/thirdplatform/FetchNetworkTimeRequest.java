/*
 * Gets the current time from a web server's Date response header instead of the device clock. init
 * stores the activity and listener and must come before start. start makes a HEAD request on a new
 * thread and, on success, hands the time in milliseconds to the listener on the UI thread. Every
 * call of start makes its own thread and request.
 */
package com.eldavo.thirdplatform;

import android.app.Activity;
import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reads the time from the Date header of a server's answer.
 */
public class FetchNetworkTimeRequest {
    private static final String TAG = "FetchNetworkTimeRequest";
    private static final String TIME_URL = "http://www.google.com/";

    private Activity mActivity;
    private Listener mListener;

    public interface Listener {
        void onComplete(long serverTime);
    }

    public void init(Activity activity, Listener listener) {
        mActivity = activity;
        mListener = listener;
    }

    /**
     * Sends the request on a background thread; onComplete runs on the UI thread with the
     * server's time in ms. A failure or an answer with no Date is logged and calls nothing.
     */
    public void start() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final long serverTime;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(TIME_URL).openConnection();
                    connection.setRequestMethod("HEAD");
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    // Sends the request and waits for the answer, so the headers are there to
                    // read. The status itself is not checked: any answer with a Date counts.
                    connection.getResponseCode();
                    serverTime = connection.getHeaderFieldDate("Date", 0);
                    connection.disconnect();
                } catch (IOException e) {
                    Log.w(TAG, "request failed: " + e);
                    return;
                }
                // getHeaderFieldDate gives the default 0 when the header is missing or can't be
                // parsed, so 0 here means no time was found.
                if (serverTime == 0) {
                    Log.w(TAG, "no Date header");
                    return;
                }
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mListener.onComplete(serverTime);
                    }
                });
            }
        }).start();
    }
}
