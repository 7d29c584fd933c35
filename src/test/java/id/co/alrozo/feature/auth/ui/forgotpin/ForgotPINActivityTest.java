package id.co.alrozo.feature.auth.ui.forgotpin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.mock.engine.PhoneCodeLoader;
import app.verification.VerificationState;

import id.co.alrozo.R;

import id.co.alrozo.Taps;
import id.co.alrozo.core.core_common.shared_activity.verificationoption.VerificationActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Forgot PIN: the new PIN is set on the PIN screen and kept for the request; with the password, Continue has it
 * verified by a code and replaced; a user who lost the phone is sent to replace the number, one with an authenticator offered its recovery.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgotPINActivityTest {
    @Before
    public void signedIn() {
        Taps.signIn();
    }

    @After
    public void accountsPin() {
        // The mock backend keeps a PIN replaced for the process: later tests take the account's.
        PhoneCodeLoader.setPin(null);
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
        // A user with an authenticator is offered its recovery in words (before: "General Google Authenticator lost").
        Taps.signIn(session -> session.setGauthEnabled(true));
        assertEquals("Lost your Google Authenticator?", ((TextView) open().findViewById(R.id.tvLostPhoneNumber)).getText().toString());
    }

    private static EditText field(View view) {
        if (view instanceof EditText) return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = field(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void withTheNewPinAndThePasswordContinueHasACodeConfirmItAndThePinIsReplaced() throws Exception {
        // As the version answer sets them: a lost phone is recovered by email, codes come from the newer verification.
        Boolean emailVia = VerificationState.emailVia.getValue(), multiFactor = VerificationState.addressEnabledAlias.getValue();
        VerificationState.emailVia.setValue(true);
        VerificationState.addressEnabledAlias.setValue(true);
        try {
            ForgotPINActivity activity = open();
            Taps.click(activity.findViewById(R.id.btnCreateNewPIN));
            shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().putExtra("new_pin", "135790").putExtra("new_pin_confirmation", "135790"));
            ((TextView) activity.findViewById(R.id.etPassword)).setText("Rahasia123");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(activity.findViewById(R.id.btnSend).isEnabled());
            Taps.click(activity.findViewById(R.id.btnSend));

            Intent toCode = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals("FORGOT_PIN", toCode.getStringExtra("KEY_TYPE"));
            VerificationActivity code = Robolectric.buildActivity(VerificationActivity.class, toCode).setup().get();
            field(code.findViewById(R.id.llFragment)).setText("666666");
            // The code goes back to the PIN's request (auth/pin/reset), answered on OkHttp's threads.
            assertTrue("no success dialog", Taps.await(() -> activity.getSupportFragmentManager().findFragmentByTag("forgot_pin_success") != null));
        } finally {
            VerificationState.emailVia.setValue(emailVia);
            VerificationState.addressEnabledAlias.setValue(multiFactor);
        }
    }
}
