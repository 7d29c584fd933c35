package id.co.alrozo.ui.shared.twoFactor.smsverification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import id.co.alrozo.R;
import id.co.alrozo.Taps;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** SMS verification: a code is requested for the phone and the answer's message shown, also once the screen is turned; verifying with no code is refused. */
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
    public void turnedTheScreenStillNamesThePhoneAndRequestsItsCode() throws Exception {
        List<String> sent = Taps.record("/api/v3/send-otp");
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SMSVerificationActivity.class)
                    .putExtra("KEY_NAME_PHONE", "+6281234567890");
            ActivityController<SMSVerificationActivity> screen = Robolectric.buildActivity(SMSVerificationActivity.class, intent).setup();
            // The phone turned: the screen is made anew from its saved state (before: no phone, and the code asked for none).
            screen.recreate();
            SMSVerificationActivity activity = screen.get();
            Taps.click(activity.findViewById(R.id.btSendSMS));
            assertTrue("no code asked for", Taps.await(() -> !sent.isEmpty()));
            assertEquals("+6281234567890", Taps.field(sent.get(0), "hp"));
            assertEquals("We sent an SMS code to +628XXXXXXX890", activity.tvSMSVerificationInfo.getText().toString());
        } finally {
            Taps.stopRecording();
        }
    }

    @Test
    public void verifyingWithoutACodeIsRefused() {
        SMSVerificationActivity activity = open();
        Taps.click(activity.findViewById(R.id.btVerify));
        assertEquals(activity.getString(R.string.form_invalid), ShadowToast.getTextOfLatestToast());
    }
}
