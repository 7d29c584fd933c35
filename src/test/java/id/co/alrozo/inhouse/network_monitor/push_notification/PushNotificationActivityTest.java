package id.co.alrozo.inhouse.network_monitor.push_notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;

/** The push log: the pushes the app received are listed newest first, one arriving while open on top, and a tap shows its fields. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationActivityTest {
    private ActivityController<PushNotificationActivity> controller;

    /** A news push received by the app's messaging service, as Firebase hands it over. */
    private static void receive(String id, String title) {
        RemoteMessage push = new RemoteMessage.Builder("app@fcm.example").addData("type_mobile", "news").addData("type", "news")
                .addData("id", id).addData("deeplink", "alrozo://news/" + id).addData("url", "https://news.example.test/" + id)
                .addData("title", title).addData("body", "Read more").build();
        Robolectric.buildService(NotificationService.class).create().get().onMessageReceived(push);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void aPushWasReceived() {
        AppLogger.INSTANCE.getRealtimeList().clear();
        receive("41", "Market update");
    }

    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
        AppLogger.INSTANCE.getRealtimeList().clear();
    }

    private PushNotificationActivity open() {
        controller = Robolectric.buildActivity(PushNotificationActivity.class).setup();
        return controller.get();
    }

    private static String row(PushNotificationActivity activity, int position) {
        View root = activity.getWindow().getDecorView();
        Taps.withText(root, "\u0000"); // lays the list out
        RecyclerView list = (RecyclerView) ((TextView) Taps.withText(root, "Read more")).getParent();
        return ((TextView) list.getChildAt(position)).getText().toString();
    }

    @Test
    public void aPushArrivingWhileOpenIsListedOnTop() {
        PushNotificationActivity activity = open();
        assertEquals("news  Market update\nRead more", row(activity, 0));
        receive("42", "Listing announcement");
        assertEquals("news  Listing announcement\nRead more", row(activity, 0));
        assertEquals("news  Market update\nRead more", row(activity, 1));
    }

    @Test
    public void aTappedPushShowsItsFields() {
        PushNotificationActivity activity = open();
        Taps.click(Taps.withText(activity.getWindow().getDecorView(), "Market update"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        String message = shadowOf(dialog).getMessage().toString();
        assertTrue(message, message.contains("Id: 41"));
        assertTrue(message, message.contains("Url: https://news.example.test/41"));
    }
}
