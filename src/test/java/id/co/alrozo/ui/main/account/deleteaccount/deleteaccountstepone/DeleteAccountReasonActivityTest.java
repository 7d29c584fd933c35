/*
 * Tests the reason step of account deletion against the backend reached through OkHttp. Each test
 * signs in first, and @After tears down any activity a test opened. A test opens the screen, waits
 * with Taps.await for the "sample" title the backend sends, and picks a reason from the spinner's
 * dialog through Taps.inDialogs. It then checks the next button's state, the stored reason code
 * and the started confirmation intent. One test removes the active network so the load fails, then
 * restores it before tapping retry.
 */
package id.co.alrozo.ui.main.account.deleteaccount.deleteaccountstepone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import id.co.alrozo.R;
import id.co.alrozo.Taps;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Deleting the account, the reason step: the reasons come from the backend and one must be picked; a picked reason is taken and, once the popup is answered, goes on to the confirmation with it; a failed load offers a retry. */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountReasonActivityTest {
    private ActivityController<DeleteAccountReasonActivity> controller;

    @Before
    public void signedIn() {
        // Every test runs with a signed-in session.
        Taps.signIn();
    }

    @After
    public void close() {
        // Pauses, stops and destroys the activity, in the lifecycle's order.
        if (controller != null) controller.pause().stop().destroy();
    }

    /** The screen as the security settings open it, with no extras. */
    private DeleteAccountReasonActivity open() {
        controller = Robolectric.buildActivity(DeleteAccountReasonActivity.class).setup();
        // Runs one second of main-looper time, so tasks posted during setup, such as the start of
        // the load, get going.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return controller.get();
    }

    @Test
    public void theLoadedReasonsAreOfferedAndPickingOneAllowsGoingOn() throws Exception {
        DeleteAccountReasonActivity activity = open();
        // general/text-before-delete-acount-confirm is answered on OkHttp's threads.
        assertTrue("the reasons were not loaded", Taps.await(() -> "sample".equals(activity.binding.titleText.getText().toString())));
        // No reason has been picked yet, so going on is disabled.
        assertFalse(activity.binding.secondButton.isEnabled());

        Taps.click(activity.findViewById(R.id.tvSpinner));
        // Searches the fragment manager's dialogs for a view with this text. It returns null if
        // that reason is not offered.
        View reason = Taps.inDialogs(activity.getSupportFragmentManager(), "1000");
        assertNotNull("the loaded reason is not offered", reason);
        Taps.tapClickable(reason);
        assertTrue(activity.binding.secondButton.isEnabled());
    }

    @Test
    public void aFailedLoadOffersARetryThatLoadsThem() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network info the load fails. The old value is kept so it can be restored.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        DeleteAccountReasonActivity activity = open();
        String retry = activity.getString(R.string.wallet_failed_load_page_button_try_again);
        assertTrue("no retry was offered", Taps.await(() -> Taps.inDialogs(activity.getSupportFragmentManager(), retry) != null));

        // The network must come back before the retry is tapped, or the retry fails the same way.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        Taps.tapClickable(Taps.inDialogs(activity.getSupportFragmentManager(), retry));
        assertTrue("the retry did not load the reasons", Taps.await(() -> "sample".equals(activity.binding.titleText.getText().toString())));
    }

    @Test
    public void aPickedReasonIsTakenAndGoesOnToTheConfirmation() throws Exception {
        DeleteAccountReasonActivity activity = open();
        assertTrue("the reasons were not loaded", Taps.await(() -> "sample".equals(activity.binding.titleText.getText().toString())));
        Taps.click(activity.findViewById(R.id.tvSpinner));
        Taps.tapClickable(Taps.inDialogs(activity.getSupportFragmentManager(), "I have another account"));
        Taps.click(activity.binding.secondButton);
        // The picked label maps to the reason code "another_account".
        assertEquals("another_account", activity.getReason());
        // general/text-delete-acount-confirm answers with a text, so the screen asks first.
        String goOn = activity.getString(R.string.delete_account_stepone_popup_button_negative);
        // A one-element array lets the lambda store the dialog it found, because locals captured
        // by a lambda must be effectively final.
        Dialog[] popup = {null};
        // Waits until the latest dialog is showing and contains the button text that goes on.
        assertTrue("no popup", Taps.await(() -> (popup[0] = ShadowDialog.getLatestDialog()) != null && popup[0].isShowing()
                && Taps.withText(popup[0].getWindow().getDecorView(), goOn) != null));
        Taps.tapClickable(Taps.withText(popup[0].getWindow().getDecorView(), goOn));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("id.co.alrozo.ui.main.account.deleteaccount.deleteaccountstepthree.DeleteAccountConfimationActivity", next.getComponent().getClassName());
        // The reason code travels inside the KEY_NAVIGATION JSON extra.
        assertTrue(next.getStringExtra("KEY_NAVIGATION").contains("\"reason\":\"another_account\""));
        // Going on also closes this step.
        assertTrue(activity.isFinishing());
    }
}
