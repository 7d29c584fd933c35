/*
 * Robolectric tests of the screen for reviewing an NIK and birth date. The helper opens the screen
 * with intent extras for an Indonesian and checks that the date is shown. It then types the NIK
 * under test, waits out the tap guard and taps save. One test expects a 16-digit NIK to finish the
 * screen with the NIK and a reordered date. The other expects a 15-digit NIK to keep the screen
 * open with its error shown.
 */
package id.co.alrozo.feature.kyc.ui.steptwo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import id.co.alrozo.R;
import id.co.alrozo.Taps;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Reviewing the NIK and birth date read from the identity card: a 16-digit NIK is handed back with the date; another length is refused. */
@RunWith(RobolectricTestRunner.class)
public class ValidateNikDateActivityTest {
    /** As NikDateNavigator opens it from step two for an Indonesian. */
    private static ValidateNikDateActivity save(String nik) {
        // The NIK extra only pre-fills the screen; the result comes from the NIK typed afterwards.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ValidateNikDateActivity.class)
                .putExtra("nik", "3171234567890000")
                .putExtra("gender", "male")
                .putExtra("date_of_birth", "21-05-1990")
                .putExtra("nationality", "id");
        ValidateNikDateActivity activity = Robolectric.buildActivity(ValidateNikDateActivity.class, intent).setup().get();
        // The date extra arrives day-month-year and is shown as given.
        assertEquals("21-05-1990", ((EditText) activity.findViewById(R.id.etDate)).getText().toString());
        Taps.type(activity.findViewById(R.id.etNik), nik);
        // The button ignores taps within a second of the last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // performClick runs the listener at once, so callers check the outcome straight after.
        activity.findViewById(R.id.btnSave).performClick();
        return activity;
    }

    @Test
    public void aSixteenDigitNikIsHandedBackWithTheBirthDate() {
        ValidateNikDateActivity activity = save("3171234567890123");
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("3171234567890123", result.getStringExtra("nik"));
        // Worked case: 21-05-1990 from the extra comes back as 1990-05-21.
        assertEquals("1990-05-21", result.getStringExtra("yyyymmdd"));
    }

    @Test
    public void aShorterNikIsRefused() {
        // Fifteen digits, one short of the sixteen the first test passes.
        ValidateNikDateActivity activity = save("317123456789012");
        assertFalse(activity.isFinishing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvErrorNik).getVisibility());
    }
}
