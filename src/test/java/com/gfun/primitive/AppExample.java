/*
 * Starts the app under Robolectric and then calls the auth, device, ad, analytics and purchase
 * modules of the ThirdPlatform instance, in that order. The main looper is only drained after all
 * of these calls. The log is printed last, so it includes whatever those calls posted.
 */
package com.gfun.primitive;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.eldavo.thirdplatform.ThirdPlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Not a test: starts the app under Robolectric as Android does (the manifest's application, then
 * the launcher activity), calls a few modules as the game script would and prints the app's log,
 * the scripts that the engine stand-in receives among it. Run: mvn -B -q test -Dtest=AppExample
 */
@RunWith(RobolectricTestRunner.class)
public class AppExample {

    @Test
    public void run() {
        // setup() takes the activity through create, start, resume and visible, so everything the
        // activity does at startup has already happened before the module calls below.
        Robolectric.buildActivity(AppActivity.class).setup();
        ThirdPlatform platform = ThirdPlatform.getInstance();
        platform.mAuth.auth("player");
        platform.mDevice.fetchConfig();
        platform.mAd.showRewardedVideoAd("coins");
        platform.mAnalytics.event("level_start");
        platform.mPurchase.buyProduct("com.riceball.gpdungeonbrave.dia100.0.99");
        // Runs the runnables waiting on the main looper. The Cocos2dxHelper stub posts
        // runOnGLThread work there, so a script sent that way reaches the log only after this
        // line.
        shadowOf(getMainLooper()).idle();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // The first prefix keeps the platform's own tags. The bridge stub logs under
            // Cocos2dxJavascriptJavaBridge, so the scripts it receives match the second prefix.
            if (item.tag.startsWith("ThirdPlatform") || item.tag.startsWith("Cocos2dx")) {
                System.out.println(item.tag + ": " + item.msg);
            }
        }
    }
}
