package id.co.alrozo.ui.shared.twoFactor.otpverification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.verification2.VerificationCodeState;

import id.co.alrozo.R;
import id.co.alrozo.Taps;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The code sent by SMS or a call, in the field of its way: for a login it is checked with the PIN; for an account recovery it is handed back to the step that asked; once the wait is over, Resend sends it again. */
@RunWith(RobolectricTestRunner.class)
public class OTPVerificationActivityTest {
    @Before
    public void signedIn() {
        Taps.accept();
        Taps.signIn();
    }

    /** As OTPVerificationOptionActivity opens it once the SMS is sent, with the PIN of the login (the account's). */
    private static OTPVerificationActivity enter(String calledFrom, String code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OTPVerificationActivity.class)
                .putExtra("KEY_NAME_OTP_CALLED_FROM", calledFrom)
                .putExtra("KEY_NAME_PHONE", "+6281234567890")
                .putExtra("KEY_NAME_OTP_TYPE", 1)
                .putExtra("KEY_NAME_PIN", "666666");
        OTPVerificationActivity activity = Robolectric.buildActivity(OTPVerificationActivity.class, intent).setup().get();
        activity.etVerificationCodeSMS.setText(code);
        // The button ignores taps within a second of the last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.btVerify.performClick();
        return activity;
    }

    @Test
    public void theRecoveryCodeIsHandedBack() {
        OTPVerificationActivity activity = enter("RECOVERY_ACCOUNT", "482913");
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("482913", result.getStringExtra("code"));
        assertEquals("sms_pin", result.getStringExtra("otpType"));
    }

    @Test
    public void afterARotationTheCodeIsStillHandedBack() {
        ActivityController<OTPVerificationActivity> screen = Robolectric.buildActivity(OTPVerificationActivity.class, new Intent(RuntimeEnvironment.getApplication(), OTPVerificationActivity.class)
                .putExtra("KEY_NAME_OTP_CALLED_FROM", "RECOVERY_ACCOUNT").putExtra("KEY_NAME_PHONE", "+6281234567890").putExtra("KEY_NAME_OTP_TYPE", 1)).setup();
        // Before: the recreated screen had no verify listener and no caller.
        screen.recreate();
        OTPVerificationActivity activity = screen.get();
        activity.etVerificationCodeSMS.setText("482913");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.btVerify.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("482913", shadowOf(activity).getResultIntent().getStringExtra("code"));
    }

    @Test
    public void onlyTheFieldOfTheWayTheCodeIsSentIsOfferedAndACalledCodeIsHandedBack() {
        // By SMS: the SMS field alone (before: a field for a call's code above it).
        OTPVerificationActivity sms = Robolectric.buildActivity(OTPVerificationActivity.class, new Intent(RuntimeEnvironment.getApplication(), OTPVerificationActivity.class)
                .putExtra("KEY_NAME_OTP_CALLED_FROM", "RECOVERY_ACCOUNT").putExtra("KEY_NAME_PHONE", "+6285711223344").putExtra("KEY_NAME_OTP_TYPE", 1)).setup().get();
        assertTrue(sms.etVerificationCodeSMS.isShown());
        assertEquals(sms.getString(R.string.enter_otp_code), sms.etVerificationCodeSMS.getHint().toString());
        assertFalse(sms.etVerificationCodeCitCall.isShown());
        assertFalse(sms.tvCitCallPhone.isShown());
        // By a call: the call's field and its number alone, and the code typed there is handed back.
        OTPVerificationActivity call = Robolectric.buildActivity(OTPVerificationActivity.class, new Intent(RuntimeEnvironment.getApplication(), OTPVerificationActivity.class)
                .putExtra("KEY_NAME_OTP_CALLED_FROM", "RECOVERY_ACCOUNT").putExtra("KEY_NAME_PHONE", "+6285711223344").putExtra("KEY_NAME_OTP_TYPE", 0)
                .putExtra("KEY_NAME_OTP_CITCALL_PHONE", "0217654")).setup().get();
        assertFalse(call.etVerificationCodeSMS.isShown());
        assertTrue(call.etVerificationCodeCitCall.isShown());
        assertEquals(call.getString(R.string.enter_otp_code), call.etVerificationCodeCitCall.getHint().toString());
        assertEquals("0217654", call.tvCitCallPhone.getText().toString());
        call.etVerificationCodeCitCall.setText("5091");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        call.btVerify.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(call).getResultCode());
        assertEquals("5091", shadowOf(call).getResultIntent().getStringExtra("code"));
        assertEquals("call_pin", shadowOf(call).getResultIntent().getStringExtra("otpType"));
    }

    @Test
    public void theLoginCodeIsCheckedWithThePin() throws Exception {
        OTPVerificationActivity activity = enter("VERIFY", "666666");
        // The mock backend answers auth/pin/verify on OkHttp's threads.
        assertTrue("no answer to the code", Taps.await(activity::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void onceTheWaitIsOverResendSendsTheCodeAgain() throws Exception {
        // The SMS sent as the option screen sends it, which starts the 30 s wait.
        VerificationCodeState.getInstance().startCountdown();
        OTPVerificationActivity activity = Robolectric.buildActivity(OTPVerificationActivity.class, new Intent(RuntimeEnvironment.getApplication(), OTPVerificationActivity.class)
                .putExtra("KEY_NAME_OTP_CALLED_FROM", "VERIFY").putExtra("KEY_NAME_PHONE", "+6281398765432").putExtra("KEY_NAME_OTP_TYPE", 1)).setup().get();
        assertTrue(activity.tvPleaseWait.isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        // The link in place of the wait (before: llResendCode empty, and tvResendCode a line with no words).
        View resend = Taps.withExactText(activity.llResendCode, activity.getString(R.string.resend));
        assertNotNull(resend);
        assertTrue(resend.isShown());
        assertFalse(activity.tvPleaseWait.isShown());
        Taps.click(resend);
        // The login code sent again: the wait comes back in place of the link.
        assertTrue(Taps.await(() -> activity.tvPleaseWait.isShown()));
        assertFalse(resend.isShown());
    }
}
