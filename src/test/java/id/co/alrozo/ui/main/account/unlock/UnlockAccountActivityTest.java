/*
 * Tests unlocking a locked account by code. unlockWith enters the code, taps the unlock button,
 * then polls until a dialog showing the expected answer text is on screen or the allowed rounds
 * run out; showing finds that dialog among all dialogs shown. The tests cover success with 666666,
 * success after recreation, a wrong code reported with the field emptied and the screen left open,
 * and an empty code that brings up no dialog at all.
 */
package id.co.alrozo.ui.main.account.unlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import id.co.alrozo.R;
import id.co.alrozo.Taps;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Unlocking a locked account with the code sent to the user: a wrong code is reported, and no code is not sent. */
@RunWith(RobolectricTestRunner.class)
public class UnlockAccountActivityTest {
    @Before
    public void signedIn() {
        Taps.accept();
        Taps.signIn();
    }

    /** The dialog on screen that shows the text, if any. */
    private static Dialog showing(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // A dialog counts only while it is still showing and only if some view in it has
            // exactly this text, so earlier dialogs that were dismissed are skipped.
            if (dialog.isShowing() && Taps.withExactText(dialog.getWindow().getDecorView(), text) != null) return dialog;
        }
        return null;
    }

    /**
     * waits caps the polling rounds, and answer is the string resource whose text ends the wait
     * early.
     */
    private static UnlockAccountActivity unlockWith(String code, int waits, int answer) throws InterruptedException {
        return unlockWith(Robolectric.buildActivity(UnlockAccountActivity.class).setup().get(), code, waits, answer);
    }

    private static UnlockAccountActivity unlockWith(UnlockAccountActivity activity, String code, int waits, int answer) throws InterruptedException {
        activity.etTwoFactorField.inputField.setText(code);
        Taps.click(activity.buttonUnlockAccount);
        // An answer comes back on OkHttp's threads.
        for (int wait = 0; wait < waits && showing(activity.getString(answer)) == null; wait++) {
            // Each round advances the looper clock by half a second so posted callbacks run, then
            // sleeps briefly so network threads can answer; 30 rounds come to 15 s of looper time
            // and about 3 s of real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
        }
        // The activity is returned whether or not the answer came, and callers make their own
        // checks.
        return activity;
    }

    @Test
    public void theCodeSentUnlocksTheAccount() throws Exception {
        UnlockAccountActivity activity = unlockWith("666666", 30, R.string.unlock_account_success);
        assertNotNull(showing(activity.getString(R.string.unlock_account_success)));
    }

    @Test
    public void afterARotationTheCodeSentStillUnlocks() throws Exception {
        // setup() followed by recreate() gives a screen rebuilt from saved state, whose button
        // must still send the code.
        ActivityController<UnlockAccountActivity> screen = Robolectric.buildActivity(UnlockAccountActivity.class).setup();
        // Before: the recreated screen's button had no listener.
        screen.recreate();
        UnlockAccountActivity activity = unlockWith(screen.get(), "666666", 30, R.string.unlock_account_success);
        assertNotNull(showing(activity.getString(R.string.unlock_account_success)));
    }

    @Test
    public void aWrongCodeIsReportedAndClearedForARetry() throws Exception {
        UnlockAccountActivity activity = unlockWith("482913", 30, R.string.failed);
        assertNotNull(showing(activity.getString(R.string.failed)));
        // The code field is emptied after the failure so a new code can be typed.
        assertEquals("", activity.etTwoFactorField.getFieldValue());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anEmptyCodeIsNotSent() throws Exception {
        // Only 5 rounds, or 2.5 s of looper time, because no answer is expected; with no dialog
        // shown the loop runs all of them.
        UnlockAccountActivity activity = unlockWith("", 5, R.string.failed);
        // A null latest dialog means no dialog was shown, not even the failure one.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(activity.isFinishing());
    }
}
