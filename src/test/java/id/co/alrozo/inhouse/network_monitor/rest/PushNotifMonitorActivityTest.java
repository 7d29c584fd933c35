/*
 * Before each test, a push is passed through the app's messaging service. The tests then drive the
 * monitor list and its detail screen under Robolectric. The push is read back from
 * AppLogger.channelList, a static list that outlives a single test, so it is emptied both before
 * and after each test. One test follows a row's tap to the detail activity, builds that activity
 * from the recorded intent, and checks the shown payload and the clipboard. The other taps Clear
 * and checks both the log and the screen.
 */
package id.co.alrozo.inhouse.network_monitor.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.logs.AppLogger;

import com.google.firebase.messaging.RemoteMessage;

import id.co.alrozo.Taps;
import id.co.alrozo.core.core_notification.NotificationService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The push notification monitor: a received push is listed and opens its payload, which can be copied; clear empties the log. */
@RunWith(RobolectricTestRunner.class)
public class PushNotifMonitorActivityTest {
    private ActivityController<PushNotifMonitorActivity> controller;

    /** A push received by the app's messaging service, as Firebase hands it over. */
    @Before
    public void aPushWasReceived() {
        // The list is static, so a push logged by an earlier test would otherwise appear as an
        // extra row here.
        AppLogger.channelList.clear();
        RemoteMessage push = new RemoteMessage.Builder("app@fcm.example")
                .addData("type_mobile", "news").addData("deeplink", "alrozo://news/42")
                .addData("url", "https://news.example.test/42").addData("title", "Market update").addData("body", "BTC is up 5%").build();
        // The service is created and handed the message directly, through the same callback
        // Firebase invokes on delivery.
        Robolectric.buildService(NotificationService.class).create().get().onMessageReceived(push);
        // Runs any work the service posted to the main looper, so it finishes before a test opens
        // the list.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
        AppLogger.channelList.clear();
    }

    private PushNotifMonitorActivity open() {
        controller = Robolectric.buildActivity(PushNotifMonitorActivity.class).setup();
        return controller.get();
    }

    @Test
    public void aReceivedPushIsListedAndOpensItsPayloadWhichCanBeCopied() {
        PushNotifMonitorActivity activity = open();
        View row = Taps.withText(activity.getWindow().getDecorView(), "alrozo://news/42");
        // The row text begins with the push's type_mobile value followed by two spaces, with the
        // deeplink after it.
        assertTrue(((android.widget.TextView) row).getText().toString().startsWith("news  "));
        Taps.click(row);
        // Under Robolectric the tap only records the intent and does not start the activity. The
        // recorded intent, with its extras, is used to build the detail screen by hand.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(PushNotifMonitorDetailActivity.class.getName(), detail.getComponent().getClassName());

        PushNotifMonitorDetailActivity shown = Robolectric.buildActivity(PushNotifMonitorDetailActivity.class, detail).setup().get();
        View root = shown.getWindow().getDecorView();
        assertNotNull(Taps.withText(root, "Deeplink: alrozo://news/42"));
        // The detail shows the payload as JSON, so the raw data key and its value appear quoted.
        assertNotNull(Taps.withText(root, "\"type_mobile\":\"news\""));
        Taps.click(Taps.withText(root, "Copy"));
        ClipboardManager clipboard = (ClipboardManager) shown.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is read from the first item of the primary clip.
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied, copied.contains("\"deeplink\":\"alrozo://news/42\""));
    }

    @Test
    public void clearEmptiesTheLogAndTheList() {
        PushNotifMonitorActivity activity = open();
        View root = activity.getWindow().getDecorView();
        assertNotNull(Taps.withText(root, "alrozo://news/42"));
        Taps.click(Taps.withText(root, "Clear"));
        // Clear has to empty both the static log and the rows on screen. A null from withText
        // means no view still shows the deeplink.
        assertEquals(0, AppLogger.channelList.size());
        assertNull(Taps.withText(root, "alrozo://news/42"));
    }
}
