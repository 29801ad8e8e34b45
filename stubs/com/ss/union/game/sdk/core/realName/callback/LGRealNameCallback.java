// Stand-in for the real-name SDK's real-name result callback (a sign-in service, not here).
package com.ss.union.game.sdk.core.realName.callback;

public interface LGRealNameCallback {
    void onSuccess(boolean isRealNameValid, boolean isAdult);

    void onFail(int errno, String errMsg);
}
