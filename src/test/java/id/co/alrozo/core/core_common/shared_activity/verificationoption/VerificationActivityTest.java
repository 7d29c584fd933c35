package id.co.alrozo.core.core_common.shared_activity.verificationoption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import id.co.alrozo.R;
import id.co.alrozo.Taps;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The verification screen other flows open: after the PIN of a login, the code sent by SMS is checked and the main
 * screen opens; a withdrawal takes the email and the SMS code and hands them back.
 */
@RunWith(RobolectricTestRunner.class)
public class VerificationActivityTest {
    @Before
    public void signedIn() {
        Taps.signIn();
        // The user has let the app read the phone's state and calls, which the SMS option asks for:
        // Dexter's permission screen, which Robolectric never opens, would hold Dexter's one request
        // at a time for the rest of the process.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_CALL_LOG, Manifest.permission.CALL_PHONE);
    }

    @Test
    public void theSmsCodeAfterThePinIsCheckedAndTheMainScreenOpens() throws Exception {
        // As PinVerificationListener starts it after the PIN of a login (the account's), with no biometrics.
        Intent intent = VerificationActivity.IntentFactory.createIntent(RuntimeEnvironment.getApplication(),
                "VERIFY", "+6281234567890", false, true, null).putExtra("KEY_PIN", "666666");
        VerificationActivity activity = Robolectric.buildActivity(VerificationActivity.class, intent).setup().get();
        assertEquals(activity.getString(R.string.general_verify_sms),
                ((TextView) activity.findViewById(R.id.tvToolbarTextAlign)).getText().toString());

        ((TextView) activity.findViewById(R.id.pvPinView)).setText("666666");
        // The mock backend answers auth/pin/verify on OkHttp's threads.
        Intent next = Taps.started(id.co.alrozo.feature.main.lite.MainActivity.class);
        assertEquals("sms", next.getStringExtra("KEY_TYPE_2FA_VERIFY"));
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aShortCodeIsNotSent() throws Exception {
        Intent intent = VerificationActivity.IntentFactory.createIntent(RuntimeEnvironment.getApplication(),
                "VERIFY", "+6281234567890", false, true, null).putExtra("KEY_PIN", "123456");
        VerificationActivity activity = Robolectric.buildActivity(VerificationActivity.class, intent).setup().get();
        ((TextView) activity.findViewById(R.id.pvPinView)).setText("66666");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(activity.isFinishing());
        assertFalse(activity.findViewById(R.id.btVerifyCode).isEnabled());
    }

    private static void collect(View view, int id, List<TextView> found) {
        if (view.getId() == id) found.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, found);
        }
    }

    /** The code fields of the options shown, top to bottom. */
    private static List<TextView> codeFields(VerificationActivity activity) {
        List<TextView> found = new ArrayList<>();
        collect(activity.findViewById(R.id.llFragment), R.id.etValue, found);
        return found;
    }

    private static VerificationActivity withdrawal() {
        // As WithdrawVerificationManager opens it for a rupiah withdrawal.
        Intent intent = VerificationActivity.IntentFactory.createIntent(RuntimeEnvironment.getApplication(),
                "WD_IDR", true, false, "withdraw_rupiah", null, null);
        return Robolectric.buildActivity(VerificationActivity.class, intent).setup().get();
    }

    @Test
    public void aWithdrawalTakesTheEmailAndSmsCodesAndHandsThemBack() {
        VerificationActivity activity = withdrawal();
        List<TextView> fields = codeFields(activity);
        assertEquals(2, fields.size());
        // Each code typed key by key after a tap on its field (before: the SMS code's field stood beside the email's, 0 wide).
        Taps.type(fields.get(0), "ab12cd");
        Taps.type(fields.get(1), "654321");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.tbtNext).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String value = shadowOf(activity).getResultIntent().getStringExtra("value");
        // The flow's result: each code under its key, for the withdrawal request to send.
        assertTrue(value, value.contains("{\"key\":\"email_pin\",\"value\":\"ab12cd\"}"));
        assertTrue(value, value.contains("{\"key\":\"sms_pin\",\"value\":\"654321\"}"));
        assertTrue(value, value.contains("\"type\":\"withdraw_rupiah\""));
    }

    @Test
    public void aWithdrawalWaitsForBothCodes() {
        VerificationActivity activity = withdrawal();
        codeFields(activity).get(0).setText("ab12cd");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.findViewById(R.id.tbtNext).isEnabled());
    }
}
