package id.co.alrozo.feature.kyc.ui.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import contract.KycNavigationContract;

import id.co.alrozo.Taps;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The KYC intro: starting loads the profile first and opens the KYC form; cancelling leaves. */
@RunWith(RobolectricTestRunner.class)
public class DrameVoActivityTest {
    private ActivityController<DrameVoActivity> screen;

    /** BaseActivity2 observes VerificationState's process-wide LiveData. */
    @After
    public void close() {
        if (screen != null) screen.pause().stop().destroy();
    }

    private DrameVoActivity open() {
        Taps.signIn();
        // As AppHelper.startKycVerification opens it when liveness is on.
        KycNavigationContract contract = new KycNavigationContract();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrameVoActivity.class)
                .putExtra("KEY_NAVIGATION", contract.toJSON());
        screen = Robolectric.buildActivity(DrameVoActivity.class, intent).setup();
        return screen.get();
    }

    @Test
    public void startingLoadsTheProfileAndOpensTheKycForm() throws Exception {
        DrameVoActivity activity = open();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(activity.findViewById(id.co.alrozo.kyc.R.id.btnStart));
        // The mock backend answers the profile (profile.json) on OkHttp's threads.
        assertTrue("no screen started", Taps.await(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("id.co.alrozo.feature.kyc.ui.kycparent.ParentActivity", next.getComponent().getClassName());
        assertEquals("kyc", next.getStringExtra("analytics_liveness_type"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancellingLeaves() {
        DrameVoActivity activity = open();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(activity.findViewById(id.co.alrozo.kyc.R.id.btnCancel));
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
