// Stand-in for the real-name / anti-addiction SDK's real-name manager (a sign-in service, not here).
// The device is never verified; with no real-name screen or play-time limit here, no global
// callback ever fires, so the setters keep nothing.
package com.ss.union.game.sdk.core.realName;

import com.ss.union.game.sdk.core.antiAddiction.callback.LGAntiAddictionGlobalCallback;
import com.ss.union.game.sdk.core.realName.callback.LGRealNameCallback;

public class LGRealNameManager {

    public void checkDeviceRealName(LGRealNameCallback callback) {
        callback.onSuccess(false, false);
    }

    public void setAntiAddictionGlobalCallback(LGAntiAddictionGlobalCallback callback) {
    }

    public void setGlobalRealNameAuthCallback(LGRealNameCallback callback) {
    }
}
