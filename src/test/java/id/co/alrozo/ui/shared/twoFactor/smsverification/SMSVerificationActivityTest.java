package id.co.alrozo.ui.shared.twoFactor.smsverification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import id.co.alrozo.R;
import id.co.alrozo.Taps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** SMS verification: a code is requested for the phone and the answer's message shown; verifying with no code is refused. */
@RunWith(RobolectricTestRunner.class)
public class SMSVerificationActivityTest {
    @Before
    public void signedIn() {
        Taps.accept();
        Taps.signIn();
    }

    private static SMSVerificationActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SMSVerificationActivity.class)
                .putExtra("KEY_NAME_PHONE", "+6281234567890");
        return Robolectric.buildActivity(SMSVerificationActivity.class, intent).setup().get();
    }

    @Test
    public void aCodeIsRequestedAndTheAnswerShown() throws Exception {
        SMSVerificationActivity activity = open();
        Taps.click(activity.findViewById(R.id.btSendSMS));
        // The mock backend answers send-otp on OkHttp's threads.
        assertTrue("no answer shown", Taps.await(() -> ShadowToast.getLatestToast() != null));
        // The message of the answer (send-otp.json).
        assertEquals("OTP Code has been sent through SMS to your handphone number.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void verifyingWithoutACodeIsRefused() {
        SMSVerificationActivity activity = open();
        Taps.click(activity.findViewById(R.id.btVerify));
        assertEquals(activity.getString(R.string.form_invalid), ShadowToast.getTextOfLatestToast());
    }
}
