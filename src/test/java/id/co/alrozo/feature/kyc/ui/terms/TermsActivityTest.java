package id.co.alrozo.feature.kyc.ui.terms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import id.co.alrozo.R;
import id.co.alrozo.Taps;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The KYC terms: sending submits the KYC data, and the flow is told it finished rather than cancelled. */
@RunWith(RobolectricTestRunner.class)
public class TermsActivityTest {
    @Before
    public void signedIn() {
        Taps.signIn();
    }

    @Test
    public void sendingSubmitsTheKycData() throws Exception {
        TermsActivity activity = Robolectric.buildActivity(TermsActivity.class).setup().get();
        // The button ignores taps within a second of the last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.btSend).performClick();
        // profile/verify-liveness is answered on OkHttp's threads.
        assertTrue("no answer to the submission", Taps.await(activity::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertFalse(shadowOf(activity).getResultIntent().getBooleanExtra("FORCE_CANCEL_KYC", true));
    }
}
