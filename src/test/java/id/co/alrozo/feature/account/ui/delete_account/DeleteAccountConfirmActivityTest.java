/*
 * Walks the last deletion step, opened with the picked reason as its navigation extra. verify
 * checks that submit follows the agree box, then answers the PIN screen and the verification
 * screen by hand through receiveResult, each with RESULT_OK. The verification result is a JSON
 * list of key-value items holding each factor's code and id. The two tests differ only in the
 * WhatsApp code: the mock backend either accepts, after which the screen finishes and the session
 * is gone, or answers with an invalid verification dialog that keeps both.
 */
package id.co.alrozo.feature.account.ui.delete_account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import app.signin.SignInRepository;

import com.google.firebase.provider.FirebaseInitProvider;

import id.co.alrozo.R;

import id.co.alrozo.Taps;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Deleting the account, last step: after the PIN and the codes of the second factor the deletion is sent with the picked reason; a wrong code is refused. */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountConfirmActivityTest {
    @Before
    public void signedIn() {
        // Signing out after the deletion drops the messaging token through Firebase.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "id.co.alrozo.firebaseinitprovider");
        // Both tests end by checking SignInRepository, so the session must exist from the start:
        // gone after success, still there after a refusal.
        Taps.signIn();
    }

    private static boolean shows(View view, String text) {
        return Taps.withText(view, text) != null;
    }

    /** Agrees (Submit is off until then), passes the PIN, and returns the codes of the second factor from the verification screen. */
    private static DeleteAccountConfirmActivity verify(String emailCode, String waCode) {
        // As the first step opens it, with the picked reason.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeleteAccountConfirmActivity.class)
                .putExtra("KEY_NAVIGATION", "{\"reason\":\"sample\"}");
        DeleteAccountConfirmActivity activity = Robolectric.buildActivity(DeleteAccountConfirmActivity.class, intent).setup().get();
        // A second of looper time passes before the first click, the same wait the other screens
        // need before a tap counts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View submit = activity.findViewById(R.id.btnDeleteAccountSubmit);
        // Submit's enabled state follows the agree box: off before it is checked, on after.
        assertFalse(submit.isEnabled());
        ((CheckBox) activity.findViewById(R.id.cbAgree)).setChecked(true);
        assertTrue(submit.isEnabled());
        submit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Submit sends nothing yet; it starts the PIN screen for a result, and the assertion pins
        // which screen that is.
        ShadowActivity.IntentForResult toPin = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("id.co.alrozo.feature.auth.ui.pin.PinActivity", toPin.intent.getComponent().getClassName());
        // Delivered as if the PIN screen returned OK with the PIN under KEY_NAME_PIN_CALLBACK;
        // idle then runs the activity's handling, which starts the verification screen.
        shadowOf(activity).receiveResult(toPin.intent, Activity.RESULT_OK, new Intent().putExtra("KEY_NAME_PIN_CALLBACK", "666666"));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult toCodes = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("id.co.alrozo.core.core_common.shared_activity.verificationoption.VerificationActivity",
                toCodes.intent.getComponent().getClassName());
        // Shaped as the verification screen returns it: each factor's pin and uuid are separate
        // items keyed email_pin, email_uuid, whatsapp_pin and whatsapp_uuid.
        String codes = "{\"items\":[{\"key\":\"email_pin\",\"value\":\"" + emailCode + "\"},{\"key\":\"email_uuid\",\"value\":\"e1\"},"
                + "{\"key\":\"whatsapp_pin\",\"value\":\"" + waCode + "\"},{\"key\":\"whatsapp_uuid\",\"value\":\"w1\"}]}";
        // No idle after this result: the callers' loops advance the looper while the request runs
        // on background threads.
        shadowOf(activity).receiveResult(toCodes.intent, Activity.RESULT_OK, new Intent().putExtra("value", codes));
        return activity;
    }

    @Test
    public void withThePinAndBothCodesTheAccountIsDeletedAndTheUserLeaves() throws Exception {
        // The loop below runs at most 30 rounds of 500 ms looper time and a 100 ms sleep, about 3
        // s of wall time, and stops as soon as the screen finishes.
        DeleteAccountConfirmActivity activity = verify("GGGGGG", "666666");
        // The mock backend answers profile/new-delete-account-confirm on OkHttp's threads.
        for (int wait = 0; wait < 30 && !activity.isFinishing(); wait++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
        }
        assertTrue(activity.isFinishing());
        // Success ends the session as well as the screen.
        assertFalse(SignInRepository.INSTANCE.isSignedIn());
    }

    @Test
    public void aWrongCodeIsRefusedAndTheUserStays() throws Exception {
        // Only the WhatsApp code differs from the success case, so the refusal comes from that
        // factor.
        DeleteAccountConfirmActivity activity = verify("GGGGGG", "123456");
        Dialog refusal = null;
        // Polls like the success test but checks each latest dialog, as only one that is showing
        // and holds the refusal text counts.
        for (int wait = 0; wait < 30 && refusal == null; wait++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
            Dialog latest = ShadowDialog.getLatestDialog();
            // The mock backend names the wrong factor (delete-account-invalid-wa.json).
            if (latest != null && latest.isShowing() && shows(latest.getWindow().getDecorView(), "Invalid verification")) refusal = latest;
        }
        assertTrue(refusal != null);
        // A refusal leaves both the screen and the session in place.
        assertFalse(activity.isFinishing());
        assertTrue(SignInRepository.INSTANCE.isSignedIn());
    }
}
