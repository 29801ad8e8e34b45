/*
 * Holds a real-name verification flag that other code sets and reads; init only stores the
 * platform reference.
 */
package com.eldavo.thirdplatform;

public class ThirdPlatformRealName {

    private static final String TAG = "ThirdPlatformRealName";

    private ThirdPlatform mThirdPlatform;
    private boolean mIsRealNameValid = false;

    public void init(ThirdPlatform thirdPlatform) {

        mThirdPlatform = thirdPlatform;
    }

    public void setIsRealNameValid(boolean isRealNameValid) {
        mIsRealNameValid = isRealNameValid;
    }

    /**
     * Returns the value last passed to setIsRealNameValid, false until then.
     */
    public boolean isRealNameChecked() {
        return mIsRealNameValid;
    }
}
