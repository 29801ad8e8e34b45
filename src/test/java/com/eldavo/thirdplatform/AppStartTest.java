/*
 * Robolectric tests of start-up. One replays the Application's start with the real-name SDK mocked
 * and checks that ThirdPlatform's real-name state follows the SDK's answers. The other launches
 * the activity and checks the hub's activity, purchase readiness, the notification channel, and
 * that the wake lock tracks resume and pause.
 */
package com.eldavo.thirdplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.notNull;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.os.PowerManager;

import com.gfun.primitive.AppActivity;
import com.ss.union.game.sdk.core.LGSDKDevKit;
import com.ss.union.game.sdk.core.realName.LGRealNameManager;
import com.ss.union.game.sdk.core.realName.callback.LGRealNameCallback;

import org.junit.Test;
import org.mockito.ArgumentCaptor;
import org.mockito.MockedStatic;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

public class AppStartTest extends AppTestBase {

    @Test
    public void appStartHandsTheRealNameAnswersToThirdPlatform() {
        LGRealNameManager manager = mock(LGRealNameManager.class);
        // The mock answers checkDeviceRealName synchronously by calling the passed callback with
        // (true, true), so the state can be asserted right after onCreate.
        doAnswer(call -> {
            call.<LGRealNameCallback>getArgument(0).onSuccess(true, true);
            return null;
        }).when(manager).checkDeviceRealName(any());
        try (MockedStatic<LGSDKDevKit> devKit = mockStatic(LGSDKDevKit.class)) {
            devKit.when(LGSDKDevKit::getRealNameManager).thenReturn(manager);
            // Application.onCreate is called again by hand so that its start-up runs while
            // getRealNameManager returns the mock. The static mock closes right after, so only
            // that run sees it.
            RuntimeEnvironment.getApplication().onCreate();
        }
        assertTrue(ThirdPlatform.getInstance().mRealName.isRealNameChecked());

        // The anti-addiction callback ends the process: it is only checked to be registered.
        verify(manager).setAntiAddictionGlobalCallback(notNull());
        ArgumentCaptor<LGRealNameCallback> global = ArgumentCaptor.forClass(LGRealNameCallback.class);
        verify(manager).setGlobalRealNameAuthCallback(global.capture());
        // A later answer of (false, true) through the global callback turns the checked state back
        // off.
        global.getValue().onSuccess(false, true);
        assertFalse(ThirdPlatform.getInstance().mRealName.isRealNameChecked());
    }

    @Test
    public void activityStartWiresThirdPlatformAndHoldsTheWakeLockWhileResumed() {
        AppActivity activity = launch();
        assertSame(activity, platform.mActivity);
        assertTrue(platform.mPurchase.isProductReady());
        NotificationManager notifications = activity.getSystemService(NotificationManager.class);
        assertEquals(1, shadowOf(notifications).getNotificationChannels().size());

        // The lock is fetched once, so after pause and resume it is this same lock object that is
        // held again, not a newer one.
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        controller.pause();
        assertFalse(lock.isHeld());
        controller.resume();
        assertTrue(lock.isHeld());
    }
}
