/*
 * Tests the lock screen opened from a login alert, whose login details arrive as a JSON navigation
 * contract under KEY_NAVIGATION. Setup pins the default time zone to UTC and signs in; teardown
 * restores the zone, takes the activity held in controller down and deletes any FirebaseApp left
 * behind. The tests check the shown login, a lock the mock backend accepts, which changes the
 * session flag and adds a fragment tagged DIALOG_AFTER_FORCE_LOGOUT, and a lock made with no
 * active network, which shows the offline text and leaves the flag.
 */
package id.co.alrozo.feature.account.ui.lock_account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import app.signin.SignInRepository;

import bindings.LockAccountBinding;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import contract.LockAccountNavigationContract;

import id.co.alrozo.R;
import id.co.alrozo.Taps;

import java.time.Duration;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Locking the account from a login alert: the alert's login is shown, and the lock signs the user out or tells why it failed. */
@RunWith(RobolectricTestRunner.class)
public class LockAccountActivityTest {
    /**
     * The zone in force before the test; TimeZone.setDefault changes it for the whole JVM, so
     * restore puts it back.
     */
    private TimeZone zone;
    /**
     * Kept so restore can pause, stop and destroy the activity; null when a test fails before
     * open, which the check in restore covers.
     */
    private ActivityController<LockAccountActivity> controller;

    @Before
    public void signedIn() {
        zone = TimeZone.getDefault();
        // The login time is formatted in the default zone, so pinning UTC makes the expected text
        // in theAlertsLoginIsShown the same on every machine.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        Taps.signIn();
    }

    @After
    public void restore() {
        TimeZone.setDefault(zone);
        if (controller != null) controller.pause().stop().destroy();
        // Firebase outlives the test in this process, as no other test starts it.
        for (FirebaseApp app : FirebaseApp.getApps(RuntimeEnvironment.getApplication())) app.delete();
    }

    /** The screen as the login alert opens it: its navigation contract as KEY_NAVIGATION. */
    private LockAccountActivity open() {
        // Device, country, IP address and the login time the screen formats, given as a string;
        // the last argument is null.
        LockAccountNavigationContract login = new LockAccountNavigationContract("Pixel 7", "Indonesia", "10.0.0.1", "1700000000", null);
        controller = Robolectric.buildActivity(LockAccountActivity.class,
                new Intent().putExtra("KEY_NAVIGATION", login.toJSON())).setup();
        // A second of looper time passes so the lock tap is not dropped as a double tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return controller.get();
    }

    /**
     * Cast to the generated binding so the tests can read its views as fields.
     */
    private static LockAccountBinding binding(LockAccountActivity activity) {
        return (LockAccountBinding) activity.getBinding();
    }

    @Test
    public void theAlertsLoginIsShown() {
        LockAccountBinding shown = binding(open());
        assertEquals("Pixel 7", shown.tvDevice.getText().toString());
        assertEquals("Indonesia", shown.tvCountry.getText().toString());
        assertEquals("10.0.0.1", shown.tvIPAddress.getText().toString());
        assertEquals("Tuesday, 14 November 2023 22:13", shown.tvLoginTime.getText().toString());
    }

    @Test
    public void theLockSignsTheUserOutAndSaysSo() throws Exception {
        // The sign-out drops the push token; Firebase's init provider would have started Firebase in the app.
        Context app = RuntimeEnvironment.getApplication();
        // Only when no app exists yet, as initializeApp under the default name throws if one
        // already does.
        if (FirebaseApp.getApps(app).isEmpty()) {
            // Minimal options for the sign-out's token drop; restore deletes this app afterwards.
            FirebaseApp.initializeApp(app, new FirebaseOptions.Builder()
                    .setApplicationId("1:1:android:1").setApiKey("test-key").setProjectId("test-project").build());
        }
        LockAccountActivity activity = open();
        Taps.click(binding(activity).btnLock);
        // auth/lock-account/device is answered on OkHttp's threads.
        assertTrue("the user is still signed in", Taps.await(() -> !SignInRepository.INSTANCE.isSignInRequired()));
        assertTrue("the lock was not confirmed",
                Taps.await(() -> activity.getSupportFragmentManager().findFragmentByTag("DIALOG_AFTER_FORCE_LOGOUT") != null));
    }

    @Test
    public void aFailedLockIsToldAndTheUserStaysSignedIn() throws Exception {
        LockAccountActivity activity = open();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the failure told is the no_internet text rather than a server
        // answer.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Taps.click(binding(activity).btnLock);
        View content = activity.findViewById(android.R.id.content);
        String offline = activity.getString(R.string.no_internet);
        assertTrue("the failure was not told", Taps.await(() -> Taps.withText(content, offline) != null));
        // The same flag the successful lock turns false stays true here.
        assertTrue(SignInRepository.INSTANCE.isSignInRequired());
    }
}
