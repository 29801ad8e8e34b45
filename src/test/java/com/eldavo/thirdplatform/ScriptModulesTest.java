/*
 * Robolectric tests of the script-facing modules without any live service: rewarded and splash
 * ads, analytics logging, auth, cloud storage and sharing. Each is checked through the emitted
 * script events or the module's log lines.
 */
package com.eldavo.thirdplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;

public class ScriptModulesTest extends AppTestBase {

    @Test
    public void rewardedVideoWithNoAdReadyReportsError4AndLoadsAnew() {
        launch();
        platform.mAd.showRewardedVideoAd("coins");
        assertEquals(Collections.singletonList("cc.director.emit('onShowRewardedVideoAdError', 4);"), scripts());
        // subList(1, 5) leaves out the first analytics line and checks the next four in the order
        // the module logs them.
        assertEquals(Arrays.asList("event:adv_buttonclick", "event:adv_show_call", "event:adv_showcall_fail",
                "event:adv_request"), logs("ThirdPlatformAnalytics").subList(1, 5));
        // The request made after the failure has not produced a ready ad.
        assertFalse(platform.mAd.isRewardedVideoAdReady());
    }

    @Test
    public void splashAdEndsInError4() {
        launch();
        platform.mAd.showSplashAd();
        assertEquals(Collections.singletonList("cc.director.emit('onShowSplashAdError', 4);"), scripts());
    }

    @Test
    public void analyticsLogsEachEventFormAndNothingForInvalidJson() {
        launch();
        ShadowLog.clear();
        ThirdPlatformAnalytics analytics = platform.mAnalytics;
        analytics.event("level_start");
        analytics.eventWithParam("level_end", "{\"level\":\"3\"}");
        // The log shows the value but not the key: eventValue with amount and 25 logs only
        // value:25.
        analytics.eventValue("coins", "amount", 25);
        analytics.eventValueWithParam("spend", "{\"item\":\"sword\"}", 7);
        // Both malformed parameter strings log nothing, so the list ends with the four valid
        // events.
        analytics.eventWithParam("broken", "not json");
        analytics.eventValueWithParam("broken", "{", 1);
        assertEquals(Arrays.asList("event:level_start", "eventWithParam:level_end params:{level=3}",
                "eventValue:coins value:25", "eventValueWithParam:spend value:7 params:{item=sword}"),
                logs("ThirdPlatformAnalytics"));
    }

    @Test
    public void authAnswersAnonymous() {
        launch();
        platform.mAuth.auth("code");
        // The result is anonymous, with a null third argument.
        assertEquals(Collections.singletonList("cc.director.emit('onAuthResult', true, 'anonymous', null);"), scripts());
    }

    @Test
    public void cloudStorageLoadAndSaveReportFailure() {
        launch();
        platform.mCloudStorage.load("save1");
        platform.mCloudStorage.save("save1", "{}");
        assertEquals(Arrays.asList("cc.director.emit('onLoadResult', false);", "cc.director.emit('onSaveResult', false);"),
                scripts());
    }

    @Test
    public void sharingIsUnavailable() {
        launch();
        assertFalse(platform.mShare.canShare());
    }
}
