/*
 * Tests the forgot-password screen. An email is typed and submitted, and the test waits for the
 * answer dialog's title. An empty field must give a form_invalid toast and no dialog, which shows
 * that no request went out.
 */
package id.co.alrozo.ui.main.account.forgotpassword;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import id.co.alrozo.R;
import id.co.alrozo.Taps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Forgot password: an email asks the backend for a reset link; an empty field sends nothing. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordActivityTest {
    @Before
    public void tapsAreAccepted() {
        Taps.accept();
    }

    /**
     * Builds the screen, types the email and clicks reset, then returns the activity for
     * assertions. Any backend answer arrives asynchronously.
     */
    private static ForgotPasswordActivity send(String email) {
        ForgotPasswordActivity activity = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etForgotPasswordEmail)).setText(email);
        Taps.click(activity.findViewById(R.id.buttonForgotPasswordResetPassword));
        return activity;
    }

    /**
     * Returns null when no dialog has been shown. The title view can also be null if the latest
     * dialog is not the answer dialog.
     */
    private static TextView answerTitle() {
        Dialog latest = ShadowDialog.getLatestDialog();
        return latest == null ? null : latest.findViewById(R.id.tvDialogInfoTitle);
    }

    @Test
    public void anEmailGetsTheResetLinkMessage() throws Exception {
        send("ana@mail.example");
        // The result of the wait is not checked; if it timed out, answerTitle() returns null and
        // the next line throws.
        Taps.await(() -> answerTitle() != null);
        assertEquals("Forgot Password Success", answerTitle().getText().toString());
    }

    @Test
    public void anEmptyEmailIsRefusedWithoutARequest() {
        ForgotPasswordActivity activity = send("");
        assertEquals(activity.getString(R.string.form_invalid), ShadowToast.getTextOfLatestToast());
        // No dialog at all means no answer came, so no request was made.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
