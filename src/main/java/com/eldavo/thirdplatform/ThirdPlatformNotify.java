/*
 * Routes notifications to NotificationUtil. init stores the ThirdPlatform and calls
 * NotificationUtil.restart with its activity. pushNotification forwards each request with the
 * launcher mipmap as the icon.
 */
package com.eldavo.thirdplatform;

import com.gfun.primitive.R;

public class ThirdPlatformNotify {
    private ThirdPlatform mThirdPlatform;

    public void init(ThirdPlatform tp) {
        mThirdPlatform = tp;
        NotificationUtil.restart(mThirdPlatform.mActivity);
    }

    public void pushNotification(String title, String content, String largeIcon, String sound, boolean useBig) {
        NotificationUtil.pushNotification(mThirdPlatform.mActivity, R.mipmap.ic_launcher, title, content, largeIcon, sound, useBig);
    }

}
