/*
 * canShare always returns false and share ignores its arguments; init only stores the platform
 * reference.
 */
package com.eldavo.thirdplatform;

public class ThirdPlatformShare {

    private static final String TAG = "ThirdPlatformShare";

    private ThirdPlatform mThirdPlatform;

    public void init(ThirdPlatform thirdPlatform) {

        mThirdPlatform = thirdPlatform;
    }

    public boolean canShare() {
        return false;
    }

    public void share(String title, String content, String url) {
    }
}
