// Stand-in for the real-name / anti-addiction SDK's access point (a sign-in service, not here).
package com.ss.union.game.sdk.core;

import com.ss.union.game.sdk.core.realName.LGRealNameManager;

public class LGSDKDevKit {
    private static final LGRealNameManager REAL_NAME_MANAGER = new LGRealNameManager();

    public static LGRealNameManager getRealNameManager() {
        return REAL_NAME_MANAGER;
    }
}
