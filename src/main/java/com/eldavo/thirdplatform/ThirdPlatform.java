/*
 * Single shared hub between the game's script and the Android side. getInstance creates the hub
 * and all its feature modules at once. The activity's init then hands each module the hub with the
 * activity set. Lifecycle and result calls are forwarded only to the modules that need them, and
 * any module reaches the script through safeRunScript.
 */
package com.eldavo.thirdplatform;

import android.app.Activity;
import android.content.Intent;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class ThirdPlatform {
    private static ThirdPlatform sInstance;

    /**
     * Null until init runs. A later init, from a recreated activity, replaces it while the modules
     * stay the same objects.
     */
    public Activity mActivity;

    // Created with the singleton, so the Application's SDK callbacks find them before any activity.
    public ThirdPlatformAd mAd = new ThirdPlatformAd();
    public ThirdPlatformAnalytics mAnalytics = new ThirdPlatformAnalytics();
    public ThirdPlatformAuth mAuth = new ThirdPlatformAuth();
    public ThirdPlatformCloudStorage mCloudStorage = new ThirdPlatformCloudStorage();
    public ThirdPlatformDevice mDevice = new ThirdPlatformDevice();
    public ThirdPlatformNotify mNotify = new ThirdPlatformNotify();
    public ThirdPlatformPurchase mPurchase = new ThirdPlatformPurchase();
    public ThirdPlatformRealName mRealName = new ThirdPlatformRealName();
    public ThirdPlatformShare mShare = new ThirdPlatformShare();

    public static ThirdPlatform getInstance() {
        if (sInstance == null) {
            sInstance = new ThirdPlatform();
        }
        return sInstance;
    }

    /**
     * mActivity is set first: the modules read it in their init.
     */
    public void init(Activity activity) {
        mActivity = activity;
        mAnalytics.init(this);
        mAd.init(this);
        mAuth.init(this);
        mCloudStorage.init(this);
        mDevice.init(this);
        mNotify.init(this);
        mPurchase.init(this);
        mRealName.init(this);
        mShare.init(this);
    }

    /**
     * Throws NullPointerException if called before init has set mActivity.
     */
    public void runOnUIThread(Runnable runnable) {
        mActivity.runOnUiThread(runnable);
    }

    /**
     * The script runs on the engine's GL thread, whichever thread calls this.
     */
    public void safeRunScript(final String script) {
        // Returns before the script runs and gives back no result from it.
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }

    /**
     * Only device and analytics take part in resume and pause, in the same order both times.
     */
    public void onResume() {
        mDevice.onResume();
        mAnalytics.onResume();
    }

    public void onPause() {
        mDevice.onPause();
        mAnalytics.onPause();
    }

    /**
     * Only auth receives activity results; other modules never see them here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mAuth.onActivityResult(requestCode, resultCode, data);
    }
}
