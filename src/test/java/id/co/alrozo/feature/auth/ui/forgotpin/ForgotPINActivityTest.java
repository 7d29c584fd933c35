package id.co.alrozo.feature.auth.ui.forgotpin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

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

/** Forgot PIN: the new PIN is set on the PIN screen and kept for the request, and a user who lost the phone is sent to replace the number. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPINActivityTest {
    @Before
    public void signedIn() {
        Taps.signIn();
    }

    private static ForgotPINActivity open() {
        ForgotPINActivity activity = Robolectric.buildActivity(ForgotPINActivity.class).setup().get();
        // Taps within a second of the last one are dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    @Test
    public void theNewPinIsSetOnThePinScreenAndKept() {
        ForgotPINActivity activity = open();
        activity.findViewById(R.id.btnCreateNewPIN).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult toPin = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("id.co.alrozo.feature.auth.ui.pin.PinActivity", toPin.intent.getComponent().getClassName());
        assertEquals("forgot_pin", toPin.intent.getStringExtra("called_from"));
        shadowOf(activity).receiveResult(toPin.intent, Activity.RESULT_OK,
                new Intent().putExtra("new_pin", "135790").putExtra("new_pin_confirmation", "135790"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("135790", activity.newPin);
        assertEquals("135790", activity.newPinConfirmation);
    }

    @Test
    public void aLostPhoneNumberLeadsToReplacingIt() {
        ForgotPINActivity activity = open();
        activity.findViewById(R.id.tvLostPhoneNumber).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("id.co.alrozo.feature.account.ui.setting_account.myprofile.change_data.change_phone_number.ChangePhoneNumberActivity",
                next.getComponent().getClassName());
        assertEquals("LOST_CREDENTIAL", next.getStringExtra("CHANGE_DATA"));
    }
}
