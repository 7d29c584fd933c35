package id.co.alrozo.feature.alarm.price.alarm.ui.add_bradaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import id.co.alrozo.price_alarm.R;
import id.co.alrozo.Taps;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Adding a price alarm: it is confirmed before it is sent, a failed request is shown at the price, and a user at the limit is stopped. */
@RunWith(RobolectricTestRunner.class)
public class AddBradaRoActivityTest {
    @Before
    public void signedIn() {
        Taps.signIn();
    }

    /** Opened as the alarm list opens it, with the user's alarm count and the limit. */
    private static AddBradaRoActivity saveAt(int alarms, int limit) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddBradaRoActivity.class)
                .putExtra("id", "btc_idr").putExtra("config_percetage_option", "[5,10,15]")
                .putExtra("max_total_alarm", limit).putExtra("total_price_alarm_user", alarms);
        AddBradaRoActivity activity = Robolectric.buildActivity(AddBradaRoActivity.class, intent).setup().get();
        activity.getBinding().etTargetPrice.setText("650000000");
        // The save button ignores taps within a second of the last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.getBinding().btSaveAlarm.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static boolean shows(View view, String text) {
        return Taps.withText(view, text) != null;
    }

    @Test
    public void aConfirmedAlarmIsSentAndAFailedRequestIsShownAtThePrice() throws Exception {
        AddBradaRoActivity activity = saveAt(0, 50);
        Dialog confirmation = ShadowDialog.getLatestDialog();
        assertTrue(confirmation.isShowing());
        assertEquals(View.GONE, activity.getBinding().tvErrorTargetPrice.getVisibility());
        confirmation.findViewById(R.id.btNext).performClick();
        // The mock backend has no answer for alarm/add-update-alarm, so the request fails on OkHttp's threads.
        for (int wait = 0; wait < 40 && activity.getBinding().tvErrorTargetPrice.getVisibility() != View.VISIBLE; wait++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
        }
        assertFalse(confirmation.isShowing());
        assertEquals(View.VISIBLE, activity.getBinding().tvErrorTargetPrice.getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aUserAtTheLimitIsToldSoAndNothingIsConfirmedOrSent() {
        AddBradaRoActivity activity = saveAt(5, 5);
        Dialog limit = ShadowDialog.getLatestDialog();
        assertTrue(shows(limit.getWindow().getDecorView(), activity.getString(R.string.dialog_reach_limit_title)));
        assertEquals(null, limit.findViewById(R.id.cbConfirmation));
        assertFalse(activity.isFinishing());
    }
}
