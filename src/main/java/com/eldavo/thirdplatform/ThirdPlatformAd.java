/*
 * Bridges rewarded-video, banner and splash ad requests from the game script to the Android side,
 * and reports outcomes back by running cc.director.emit scripts through
 * ThirdPlatform.safeRunScript. The public show and hide calls post their work onto the UI thread
 * through runOnUIThread, where the underscore-prefixed private methods do the work. A rewarded
 * show logs analytics events, then plays the ad if isRewardedVideoAdReady reports true. Otherwise
 * it emits error code 4 and starts a load that clears the ready and reward flags. init must run
 * first, because every public show or hide call and each analytics call reads mThirdPlatform.
 */
package com.eldavo.thirdplatform;

import android.util.Log;

public class ThirdPlatformAd {
    private ThirdPlatform mThirdPlatform;
    /**
     * Read by isRewardedVideoAdReady to choose between playing and reloading; loadRewardedVideoAd
     * resets it to false.
     */
    private boolean mIsReady = false;
    /**
     * Set by onRewardedVideoAdReward and cleared at the start of each load.
     */
    private boolean mHasReward = false;

    private static final String TAG = "ThirdPlatformAd";

    public void init(ThirdPlatform tp) {
        mThirdPlatform = tp;

    }

    private void loadRewardedVideoAd() {
        // Both flags are reset before the request is logged, so ready or reward state from an
        // earlier ad is dropped.
        mIsReady = false;
        mHasReward = false;
        mThirdPlatform.mAnalytics.event("adv_request");
    }

    public boolean isRewardedVideoAdReady() {
        return mIsReady;
    }

    private void onRewardedVideoAdEnter() {
        ThirdPlatform.getInstance().safeRunScript(String.format("cc.director.emit('onShowRewardedVideoAdEnter');"));
    }

    private void onRewardedVideoAdLeave(boolean isOk) {
        // Inserted as a bare JavaScript literal, so the listener receives a boolean, not the text
        // "true" or "false".
        String success = isOk ? "true" : "false";
        ThirdPlatform.getInstance().safeRunScript(String.format("cc.director.emit('onShowRewardedVideoAdLeave', %s);", success));
    }

    private void onRewardedVideoAdReward() {
        mHasReward = true;
    }

    private void onRewardedVideoAdError(int err) {
        // %d inserts err unquoted, so the script handler receives a number.
        ThirdPlatform.getInstance().safeRunScript(String.format("cc.director.emit('onShowRewardedVideoAdError', %d);", err));
    }

    /**
     * Ad Entry Point
     */
    private void _showRewardedVideoAd(final String code) {
        mThirdPlatform.mAnalytics.event("adv_buttonclick");
        mThirdPlatform.mAnalytics.event("adv_show_call");

        if (isRewardedVideoAdReady()) {
            realShowRewardedVideoAd(code);
        }
        else {
            mThirdPlatform.mAnalytics.event("adv_showcall_fail");
            // The error is emitted before the reload, so the script hears of the failure at once
            // while the flags are reset for the next attempt.
            onRewardedVideoAdError(4);
            loadRewardedVideoAd();
        }
    }

    /**
     * start play video
     * @param type reward type
     */
    private void realShowRewardedVideoAd(String type) {

    }

    public void preShowRewardedVideoAd(final String code) {

    }

    public void showRewardedVideoAd(final String code) {
        Log.i(TAG, "showRewardedVideoAd."+code);
        // The show attempt and its emitted events happen later on the UI thread, after this call
        // has returned to the caller.
        mThirdPlatform.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                _showRewardedVideoAd(code);
            }
        });
    }

    public void setIsAdPersonalized(Boolean v) {

    }

    private void _showBannerAd(final String adInfoString) {

    }

    public void showBannerAd(final String adInfoString) {
        mThirdPlatform.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                _showBannerAd(adInfoString);
            }
        });
    }

    private void _hideBannerAd(final String adInfoString) {

    }

    public void hideBannerAd(final String adInfoString) {
        mThirdPlatform.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                _hideBannerAd(adInfoString);
            }
        });
    }

    private void onSplashAdEnter() {
        ThirdPlatform.getInstance().safeRunScript(String.format("cc.director.emit('onShowSplashAdEnter');"));
    }

    private void onSplashAdLeave() {
        ThirdPlatform.getInstance().safeRunScript(String.format("cc.director.emit('onShowSplashAdLeave');"));
    }

    private void onSplashAdError(int errCode) {
        ThirdPlatform.getInstance().safeRunScript(String.format("cc.director.emit('onShowSplashAdError', %d);", errCode));
    }

    public boolean canShowSplashAd() {
        return true;
    }

    private void _showSplashAd() {
        // Emits error code 4 directly, so the script's splash error handler runs on every
        // showSplashAd call.
        onSplashAdError(4);
    }

    public void showSplashAd() {
        mThirdPlatform.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                _showSplashAd();
            }
        });
    }

    public boolean isAdPersonalized() {
        return false;
    }
}
