/*
 * Checks the last KYC review screen using Robolectric. The test stores a UserProfile in
 * KycSingleton, opens ConfirmDataActivity, and reads the stored values back from its fields. It
 * then taps confirm and expects the activity to finish with RESULT_OK.
 */
package id.co.alrozo.feature.kyc.ui.confirmdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import app.profile.UserProfile;

import id.co.alrozo.R;
import id.co.alrozo.Taps;

import java.time.Duration;

import kyc2.KycSingleton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The last KYC review: the identity data kept by the flow is shown, and confirming it closes the review. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmDataActivityTest {
    @After
    public void noKycInProgress() {
        // The KYC model is process-wide, so clearing it keeps this test's profile from reaching
        // later tests in the same JVM.
        KycSingleton.INSTANCE.setKycModel(null);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theKeptDataIsShownAndConfirmed() throws Exception {
        Taps.signIn();
        UserProfile data = new UserProfile();
        data.setFullName("Ana Putri");
        data.setNik("3171234567890123");
        data.setBirthPlace("Bandung");
        data.setBirthDate("1990-05-21");
        data.setNationality("id");
        KycSingleton.INSTANCE.setKycModel(data);

        ConfirmDataActivity activity = Robolectric.buildActivity(ConfirmDataActivity.class).setup().get();
        // The fields may fill in after setup, so the check waits until the full name matches; the
        // other fields are then read directly.
        assertTrue(Taps.await(() -> "Ana Putri".equals(text(activity, R.id.etFullName))));
        assertEquals("3171234567890123", text(activity, R.id.etNik));
        assertEquals("Bandung", text(activity, R.id.etBirthPlace));
        // The stored "1990-05-21" is shown as "21-05-1990": day, month and year, in that order,
        // joined by dashes.
        assertEquals("21-05-1990", text(activity, R.id.etBirthDate));

        // A second of main-looper time passes before the tap, as the flow's other screens need
        // before their buttons take one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.btConfirm).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
