// Stand-in for the real-name SDK's init callback (a sign-in service, not here).
package com.ss.union.game.sdk.core.init.callback;

public interface LGSdkInitCallback {
    void onInitSuccess(String deviceId, String installId, String ssid, String channelName);

    void onInitFailed(int errno, String errMsg);
}
