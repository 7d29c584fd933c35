/*
 * Checks that the maintenance screen leaves once the backend answers again. After the tap prompt
 * is accepted, a click on the refresh row sends the version check to the mock backend. The test
 * then polls the main looper until the screen starts another activity, which must be the lite main
 * screen, with the maintenance screen finishing.
 */
package id.co.alrozo.ui.shared.undermaintenance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

/** Maintenance: refreshing once the backend answers again leaves for the main screen. */
@RunWith(RobolectricTestRunner.class)
public class UnderMaintenanceActivityTest {
    @Before
    public void tapsAreAccepted() {
        Taps.accept();
    }

    @Test
    public void refreshReturnsToTheMainScreenWhenTheBackendAnswers() throws Exception {
        UnderMaintenanceActivity activity = Robolectric.buildActivity(UnderMaintenanceActivity.class).setup().get();
        Taps.click(activity.findViewById(R.id.llRefresh));
        // The mock backend answers the version check on OkHttp's threads.
        Intent next = null;
        // Polls at most 30 times. Each round advances the looper's clock by 500 ms so posted
        // callbacks run, then sleeps 100 ms of real time so OkHttp's threads can deliver the
        // answer.
        for (int wait = 0; wait < 30 && next == null; wait++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals("id.co.alrozo.feature.main.lite.MainActivity", next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
