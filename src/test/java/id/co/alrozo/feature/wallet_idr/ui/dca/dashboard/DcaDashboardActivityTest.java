package id.co.alrozo.feature.wallet_idr.ui.dca.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import id.co.alrozo.Taps;
import id.co.alrozo.wallet_idr.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The DCA dashboard: setting up a recurring buy fetches the registration config, then opens the setup. */
@RunWith(RobolectricTestRunner.class)
public class DcaDashboardActivityTest {
    private ActivityController<DcaDashboardActivity> screen;

    @Test
    public void setRecurringOpensTheSetupOnceTheConfigIsIn() throws Exception {
        Taps.signIn();
        DcaDashboardActivity activity = (screen = Robolectric.buildActivity(DcaDashboardActivity.class).setup()).get();
        // The dashboard's own loads settle first; the button takes taps a second after the last one.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.btnSetRecurring).performClick();
        // dca/registration-config is answered on OkHttp's threads.
        assertTrue(Taps.await(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent setup = shadowOf(activity).getNextStartedActivity();
        assertEquals("id.co.alrozo.feature.wallet_idr.ui.dca.setup.content.SetupDcaActivity", setup.getComponent().getClassName());
    }

    /** The screen observes process-wide state; one left open would get the next test's updates. */
    @After
    public void close() {
        if (screen != null) screen.pause().stop().destroy();
    }
}
