/*
 * Shared Robolectric base. Each test gets a fresh ThirdPlatform, launch brings up the activity
 * through create and resume, and scripts and logs read back what the code logged under a tag.
 */
package com.eldavo.thirdplatform;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.gfun.primitive.AppActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as Android does (the manifest's application, then the launcher activity) and
 * reads what the engine stand-in receives.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ActivityController<AppActivity> controller;
    protected ThirdPlatform platform;

    // The singleton outlives a test in Robolectric's sandbox: each test starts the program anew.
    @Before
    public void freshPlatform() throws Exception {
        // Reflection is needed because sInstance is private and has no reset. Setting it to null
        // makes the next getInstance build new modules.
        Field instance = ThirdPlatform.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    protected AppActivity launch() {
        // setup runs create, start and resume, so the hub is initialized and resumed before
        // platform is read.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        platform = ThirdPlatform.getInstance();
        return controller.get();
    }

    protected static List<String> scripts() {
        // Runs the work posted to the main looper first, such as UI-thread callbacks, so its log
        // lines exist before the log is read.
        shadowOf(getMainLooper()).idle();
        return logs("Cocos2dxJavascriptJavaBridge");
    }

    protected static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
