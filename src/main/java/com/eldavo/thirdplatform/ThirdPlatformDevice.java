/*
 * Supplies device facts and platform services to the game: build info, network state, clipboard,
 * browser links, a date picker, network time, config and the app label. Network time and config go
 * back to the script as cc.director.emit events, while the other methods return their values
 * directly. init must run first: it stores the ThirdPlatform whose mActivity is used for system
 * lookups, and it creates the wake lock. onResume acquires that lock and onPause releases it, so
 * the two calls must come in pairs.
 */
package com.eldavo.thirdplatform;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;

public class ThirdPlatformDevice {
    private ThirdPlatform mThirdPlatform;
    /**
     * A full wake lock keeps the screen and CPU on while held. It is created in init, so calling
     * onResume or onPause before init throws NullPointerException.
     */
    private PowerManager.WakeLock mWakeLock = null;
    private static final String TAG = "ThirdPlatformDevice";

    public void init(ThirdPlatform tp) {
        mThirdPlatform = tp;

        PowerManager powerManager = (PowerManager) mThirdPlatform.mActivity.getSystemService(Context.POWER_SERVICE);
        mWakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "gfun:myLock");
    }

    public void onResume() {
        // acquire with no timeout holds the lock until release. Wake locks count references by
        // default, so each acquire needs exactly one release in onPause.
        mWakeLock.acquire();
    }

    public void onPause() {
        mWakeLock.release();
    }

    public String getDeviceModel() {
        return Build.MODEL;
    }

    public String getDeviceBrand() {
        return Build.BRAND;
    }

    public String getVersionName() {
        return "1.0";
    }

    public int getVersionCode() {
        return 1;
    }

    public String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getGAID() {
        return "";
    }

    public boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) mThirdPlatform.mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, and that case counts
        // as not connected.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null)
            return networkInfo.isConnected();
        return false;
    }

    public void setClipBoard(String data) {
        try {
            ClipboardManager cmb = (ClipboardManager) mThirdPlatform.mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            // "Label" is only the clip's description; the copied text is data. Any failure here is
            // caught and the copy is skipped without notice.
            ClipData clipData = ClipData.newPlainText("Label", data);
            cmb.setPrimaryClip(clipData);
        } catch (Exception e) {
        }
    }

    /**
     * 用浏览器打开url
     * @param url
     */
    public void openURL(String url)
    {
        // startActivity throws ActivityNotFoundException when no app handles the URI; it is
        // logged, so the game goes on.
        Uri uri = Uri.parse(url);

        Intent it = new Intent(Intent.ACTION_VIEW, uri);

        try {
            mThirdPlatform.mActivity.startActivity(it);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "no app opens " + url);
        }
    }


    public void openDatePickerDialog(int year, int month, int day) {
        DatePickerDialog.open(mThirdPlatform.mActivity, year, month, day);
    }

    public void fetchNetworkTime() {
        Log.i(TAG, "fetchNetworkTime");
        FetchNetworkTimeRequest request = new FetchNetworkTimeRequest();
        // The listener runs when the request completes and sends serverTime to
        // onNetworkTimeChanged as a number.
        request.init(mThirdPlatform.mActivity, new FetchNetworkTimeRequest.Listener() {
            @Override
            public void onComplete(long serverTime) {
                Log.i(TAG, "fetchNetworkTime complete");
                String script = String.format("cc.director.emit('onNetworkTimeChanged', %d)", serverTime);
                mThirdPlatform.safeRunScript(script);
            }
        });
        request.start();
    }

    public void fetchConfig() {
        Log.i(TAG, "fetchConfig");
        // The config is inserted unquoted as a JavaScript object literal, so the script receives
        // an object whose devMode is false.
        String config = "{devMode:false}";
        String script = String.format("cc.director.emit('onConfigChanged', %s)",config);
        mThirdPlatform.safeRunScript(script);
    }

    public String getAppName() {
        try {
            // labelRes is the resource id of the app label. If the package lookup or the string
            // read throws, the method returns "undefined".
            int labelId = mThirdPlatform.mActivity.getPackageManager()
                    .getPackageInfo(mThirdPlatform.mActivity.getPackageName(), 0).applicationInfo.labelRes;
            return mThirdPlatform.mActivity.getResources().getString(labelId);
        } catch (Exception e) {
            e.printStackTrace();
            return "undefined";
        }
    }
}
