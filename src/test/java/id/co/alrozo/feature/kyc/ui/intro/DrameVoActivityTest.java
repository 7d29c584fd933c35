/*
 * Tests the KYC intro screen, DrameVoActivity, through Robolectric. open() signs in, puts a
 * serialized KycNavigationContract in the intent under "KEY_NAVIGATION", and keeps the controller
 * so close() can destroy the screen after each test. Tapping start should open ParentActivity with
 * "kyc" as its analytics liveness type and finish the intro. With no active network, the same tap
 * should show the network error, hide the loader and start nothing; a later tap once online should
 * go on. Cancelling should finish the intro without starting anything.
 */
package id.co.alrozo.feature.kyc.ui.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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

/** The KYC intro: starting loads the profile first and opens the KYC form (offline it says so, leaves no loader, and the next try goes on); cancelling leaves. */
@RunWith(RobolectricTestRunner.class)
public class DrameVoActivityTest {
    /**
     * Set only once open() has built the screen, so it is null in close() when a test failed
     * earlier.
     */
    private ActivityController<DrameVoActivity> screen;

    /** BaseActivity2 observes VerificationState's process-wide LiveData. */
    @After
    public void close() {
        // Taking the activity to destroyed ends its lifecycle-bound observers, so one test's
        // screen does not react to shared state that the next test changes.
        if (screen != null) screen.pause().stop().destroy();
    }

    private DrameVoActivity open() {
        Taps.signIn();
        // As AppHelper.startKycVerification opens it when liveness is on.
        KycNavigationContract contract = new KycNavigationContract();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrameVoActivity.class)
                .putExtra("KEY_NAVIGATION", contract.toJSON());
        // setup() runs the activity up to resumed and visible. The controller is stored before
        // get() so close() can still tear it down if an assertion fails later.
        screen = Robolectric.buildActivity(DrameVoActivity.class, intent).setup();
        return screen.get();
    }

    @Test
    public void startingLoadsTheProfileAndOpensTheKycForm() throws Exception {
        DrameVoActivity activity = open();
        // A second of main-looper time passes first, so the tap falls outside the taps' one-second
        // debounce.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(activity.findViewById(id.co.alrozo.kyc.R.id.btnStart));
        // The mock backend answers the profile (profile.json) on OkHttp's threads.
        Intent next = Taps.started(id.co.alrozo.feature.kyc.ui.kycparent.ParentActivity.class);
        assertEquals("kyc", next.getStringExtra("analytics_liveness_type"));
        // The intro finishes as it opens the form, so it is not left behind it.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aStartFailedOfflineSaysSoLeavesNoLoaderAndTheNextTryOnlineOpensTheKycForm() throws Exception {
        DrameVoActivity activity = open();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ConnectivityManager network = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so the second try can restore it; a null active network is
        // how the shadow reports being offline.
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        Taps.click(Taps.onScreen(activity.findViewById(id.co.alrozo.kyc.R.id.btnStart)));
        String failed = activity.getString(id.co.alrozo.R.string.generic_error_network);
        // The error text comes from the app's resources, and the check waits because the failure
        // is shown some time after the tap.
        assertTrue("the failure was not told", Taps.await(() -> Taps.withText(activity.findViewById(android.R.id.content), failed) != null));
        assertFalse("the loader stays", activity.getLoadingDialog().isShowing());
        // A hidden loader and no started screen together show that the failed try left the intro
        // ready for another tap.
        assertNull("a screen started", shadowOf(activity).getNextStartedActivity());
        // Online again, a second tap (after the taps' 1 s debounce) goes on.
        shadowOf(network).setActiveNetworkInfo(online);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(Taps.onScreen(activity.findViewById(id.co.alrozo.kyc.R.id.btnStart)));
        // Reaching ParentActivity is itself the check, so the returned intent goes unused.
        Taps.started(id.co.alrozo.feature.kyc.ui.kycparent.ParentActivity.class);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancellingLeaves() {
        DrameVoActivity activity = open();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(activity.findViewById(id.co.alrozo.kyc.R.id.btnCancel));
        assertTrue(activity.isFinishing());
        // Cancelling must finish the intro without starting the KYC form or any other screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
