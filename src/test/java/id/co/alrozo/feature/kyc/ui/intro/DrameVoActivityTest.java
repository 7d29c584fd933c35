package id.co.alrozo.feature.kyc.ui.intro;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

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

/** The KYC intro: starting loads the profile first, and a failed load keeps the user here with a message; cancelling leaves. */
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
    public void startingWithoutTheProfileStaysAndSaysSo() throws Exception {
        DrameVoActivity activity = open();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(activity.findViewById(id.co.alrozo.kyc.R.id.btnStart));
        // The mock backend answers the profile (profile) with its 502 failure, on OkHttp's threads.
        View content = activity.findViewById(android.R.id.content);
        String failed = activity.getString(id.co.alrozo.R.string.generic_error_network);
        assertTrue("no failure shown", Taps.await(() -> Taps.withText(content, failed) != null));
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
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
