/*
 * Robolectric tests of the device module: build and app info, network state, clipboard and URL
 * opening, the date picker's event, network time from a local HTTP server, the config event, and
 * notifications. Background results are awaited by polling logs while idling the main looper. The
 * proxy properties a test sets are cleared after each test.
 */
package com.eldavo.thirdplatform;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.DatePicker;

import com.gfun.primitive.AppActivity;
import com.gfun.primitive.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public class DeviceTest extends AppTestBase {
    /**
     * Prefix of the time event; the full script is this prefix, the milliseconds and a closing
     * bracket.
     */
    private static final String TIME_EVENT = "cc.director.emit('onNetworkTimeChanged', ";

    @After
    public void noProxy() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Test
    public void deviceInfo() {
        ShadowBuild.setModel("Pixel 9");
        ShadowBuild.setBrand("google");
        ShadowBuild.setVersionRelease("15");
        launch();
        ThirdPlatformDevice device = platform.mDevice;
        assertEquals("Pixel 9", device.getDeviceModel());
        assertEquals("google", device.getDeviceBrand());
        assertEquals("15", device.getSystemVersion());
        assertEquals("1.0", device.getVersionName());
        assertEquals(1, device.getVersionCode());
        assertEquals("Primitive", device.getAppName());
    }

    @Test
    public void networkStateFollowsTheActiveNetwork() {
        AppActivity activity = launch();
        assertTrue(platform.mDevice.isNetworkConnected());
        // With no active network the module reports disconnected; Robolectric starts with a
        // connected one.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertFalse(platform.mDevice.isNetworkConnected());
    }

    @Test
    public void clipboardAndOpenUrl() {
        AppActivity activity = launch();
        platform.mDevice.setClipBoard("invite-42");
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals("invite-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        platform.mDevice.openURL("https://example.com/help");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://example.com/help", started.getDataString());

        // From here on, an intent no activity can handle makes startActivity fail. The null below
        // shows that openURL starts nothing and lets no exception out.
        shadowOf(activity.getApplication()).checkActivities(true);
        platform.mDevice.openURL("unknown-scheme:help");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void datePickerShowsTheDateAndEmitsTheDateSet() {
        launch();
        // The picker's month is zero-based and passed through unchanged, so 4 reads back as 4.
        platform.mDevice.openDatePickerDialog(2024, 4, 17);
        android.app.DatePickerDialog dialog = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        DatePicker picker = dialog.getDatePicker();
        assertEquals(2024, picker.getYear());
        assertEquals(4, picker.getMonth());
        assertEquals(17, picker.getDayOfMonth());

        // updateDate followed by a positive click picks year 2025, month 0, day 2, and the event
        // carries month 0 as it is.
        dialog.updateDate(2025, 0, 2);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(Collections.singletonList("cc.director.emit('onDatePicked', 2025, 0, 2);"), scripts());
    }

    @Test
    public void networkTimeIsTheServersDateAndNothingWhenNoServerAnswers() throws Exception {
        launch();
        AtomicReference<String> sentDate = new AtomicReference<>();
        // Port 0 lets the system pick a free port, which is read back for the proxy setting.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Length -1 means no body, as fits a HEAD answer.
            exchange.sendResponseHeaders(200, -1);
            // Read after sendResponseHeaders, so it is the Date header the server actually sent.
            sentDate.set(exchange.getResponseHeaders().getFirst("Date"));
            exchange.close();
        });
        server.start();
        // With these proxy properties, HttpURLConnection sends the request for the fixed time URL
        // to this server, so no outside host is reached.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        try {
            platform.mDevice.fetchNetworkTime();
            String event = awaitLog("Cocos2dxJavascriptJavaBridge", TIME_EVENT);
            // The header carries whole seconds, so parsing it as RFC 1123 gives exactly the
            // milliseconds the module should emit.
            long expected = ZonedDateTime.parse(sentDate.get(), DateTimeFormatter.RFC_1123_DATE_TIME)
                    .toInstant().toEpochMilli();
            assertEquals(TIME_EVENT + expected + ")", event);
        } finally {
            server.stop(0);
        }

        // The server is gone: nothing listens at the proxy port now.
        platform.mDevice.fetchNetworkTime();
        // The refused connection takes the IOException path: a warning is logged and no listener
        // call follows.
        assertNotNull(awaitLog("FetchNetworkTimeRequest", "request failed"));
        // Still only one script, the first event: the failed fetch emitted nothing.
        assertEquals(1, scripts().size());
    }

    @Test
    public void fetchConfigEmitsTheConfig() {
        launch();
        platform.mDevice.fetchConfig();
        assertEquals(Collections.singletonList("cc.director.emit('onConfigChanged', {devMode:false})"), scripts());
    }

    @Test
    public void notificationsArePostedAndClearedOnRestart() {
        AppActivity activity = launch();
        // Empty large-icon and sound strings leave both unset; only the first post asks for the
        // big text style.
        platform.mNotify.pushNotification("Energy full", "Come back and play", "", "", true);
        platform.mNotify.pushNotification("Daily chest", "A chest waits", "", "", false);
        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        Set<String> posted = new HashSet<>();
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            assertEquals(R.mipmap.ic_launcher, notification.getSmallIcon().getResId());
            posted.add(notification.extras.getCharSequence(Notification.EXTRA_TITLE) + "|"
                    + notification.extras.getCharSequence(Notification.EXTRA_TEXT) + "|"
                    + notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT));
        }
        // A set is compared so that the order of getAllNotifications is not relied on. The big
        // text equals the content only for the first post.
        assertEquals(new HashSet<>(Arrays.asList("Energy full|Come back and play|Come back and play",
                "Daily chest|A chest waits|null")), posted);

        // A second launch re-initializes the same hub and leaves the manager with no
        // notifications.
        launch();
        assertEquals(0, shadowOf(manager).size());
    }

    // Waits, a bounded time, for a background request's log line, running the UI thread meanwhile.
    private static String awaitLog(String tag, String prefix) throws InterruptedException {
        // 200 rounds of 50 ms give up after about 10 seconds, the request's connect timeout. A
        // null result means no such line came.
        for (int i = 0; i < 200; i++) {
            shadowOf(getMainLooper()).idle();
            for (String message : logs(tag)) {
                if (message.startsWith(prefix)) {
                    return message;
                }
            }
            Thread.sleep(50);
        }
        return null;
    }
}
