package id.co.alrozo.feature.account.ui.setting_account.myprofile.change_data.success_change_data;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import id.co.alrozo.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** After a change of profile data is accepted, Done closes the confirmation. */
@RunWith(RobolectricTestRunner.class)
public class SuccessChangeDataActivityTest {
    @Test
    public void doneClosesTheConfirmation() {
        SuccessChangeDataActivity activity = Robolectric.buildActivity(SuccessChangeDataActivity.class).setup().get();
        // Taps within a second of the last one are dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.btnDone).performClick();
        assertTrue(activity.isFinishing());
    }
}
