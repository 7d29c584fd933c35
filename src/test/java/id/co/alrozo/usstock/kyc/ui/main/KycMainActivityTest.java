package id.co.alrozo.usstock.kyc.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.viewpager2.widget.ViewPager2;

import id.co.alrozo.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** US-stock account opening: starting moves on to the personal data step, and leaving it asks first. */
@RunWith(RobolectricTestRunner.class)
public class KycMainActivityTest {
    @Test
    public void startingGoesToPersonalDataAndBackAsksBeforeLosingIt() {
        KycMainActivity activity = Robolectric.buildActivity(KycMainActivity.class).setup().get();
        // Taps within a second of the start are dropped as double taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.btnVerification).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewPager2) activity.findViewById(R.id.vpMain)).getCurrentItem());

        activity.findViewById(R.id.ivArrowBack).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("dialog_confirmation"));
        assertFalse(activity.isFinishing());
        assertEquals(1, ((ViewPager2) activity.findViewById(R.id.vpMain)).getCurrentItem());
    }
}
