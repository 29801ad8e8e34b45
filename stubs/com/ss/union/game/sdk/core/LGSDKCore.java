// Stand-in for the real-name / anti-addiction SDK's entry point (a sign-in service, not here).
// Init always succeeds; the stand-in registers no device, so the ids it reports are empty.
package com.ss.union.game.sdk.core;

import android.app.Application;

import com.ss.union.game.sdk.core.init.callback.LGSdkInitCallback;

public class LGSDKCore {

    public static void init(Application application, LGSdkInitCallback callback) {
        callback.onInitSuccess("", "", "", "");
    }
}
