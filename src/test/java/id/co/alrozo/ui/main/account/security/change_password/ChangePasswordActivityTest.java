/*
 * Drives the change password screen as the security settings open it. fill types the old password,
 * then the new one into both new fields one key at a time, and save enters the SMS code, taps Save
 * and waits for the info dialog's title. The tests read the strength bars' colours and the rule
 * labels' text colours. A strong password lights every bar and is changed with 666666; a wrong
 * code leaves Save enabled under the error title; a password without capitals or symbols is not
 * sent and shows those rules in red; and a recreated screen must still do all of this.
 */
package id.co.alrozo.ui.main.account.security.change_password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import id.co.alrozo.R;
import id.co.alrozo.Taps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Changing the password: the new one must meet the rules before it is sent, and it is changed when the SMS code is right, also once the phone is turned. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {
    @Before
    public void signedIn() {
        Taps.accept();
        Taps.signIn();
    }

    /**
     * Builds the screen with called_from set to settings and fills it; the two-argument form is
     * reused on a recreated screen.
     */
    private static ChangePasswordActivity fill(String newPassword) {
        // As the security settings open it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangePasswordActivity.class).putExtra("called_from", "settings");
        return fill(Robolectric.buildActivity(ChangePasswordActivity.class, intent).setup().get(), newPassword);
    }

    private static ChangePasswordActivity fill(ChangePasswordActivity activity, String newPassword) {
        activity.etOldPassword.setText("Old-pass1");
        // Typed one key at a time: a longer insertion is taken for a paste and undone.
        for (char key : newPassword.toCharArray()) {
            // The new field and its confirmation get the same key in turn, so they match after
            // every step.
            activity.etNewPassword.append(String.valueOf(key));
            activity.etReenterNewPassword.append(String.valueOf(key));
        }
        return activity;
    }

    /**
     * Resolves a colour resource through the activity's context to the int that views report, so
     * colours compare as plain ints.
     */
    private static int color(ChangePasswordActivity activity, int id) {
        return ContextCompat.getColor(activity, id);
    }

    /** Save tapped with the code sent by SMS, and the answer waited for. */
    private static String save(ChangePasswordActivity activity, String code) throws InterruptedException {
        activity.etTwoFactorField.inputField.setText(code);
        Taps.click(activity.btSave);
        // Waits until the latest dialog carries the info title, where both success and failure are
        // reported.
        Taps.await(() -> title() != null);
        return title().getText().toString();
    }

    @Test
    public void aStrongPasswordLightsEveryBarAndIsChanged() throws Exception {
        ChangePasswordActivity activity = fill("Abcdef12!xyz");
        // Each bar's background is a ColorDrawable, and all must hold the very strong colour for
        // this twelve-character password with upper case, lower case, digits and a symbol.
        for (android.view.View bar : activity.listViewPasswordStrength) {
            assertEquals(color(activity, R.color.password_strength_very_strong), ((ColorDrawable) bar.getBackground()).getColor());
        }
        assertEquals(activity.getString(R.string.change_password_succeed), save(activity, "666666"));
    }

    @Test
    public void aWrongCodeIsReportedAndSaveStaysOn() throws Exception {
        ChangePasswordActivity activity = fill("Abcdef12!xyz");
        assertEquals(activity.getString(R.string.password_error), save(activity, "123456"));
        // Save stays enabled after the error, so another code can be tried.
        assertTrue(activity.btSave.isEnabled());
    }

    private static TextView title() {
        Dialog latest = ShadowDialog.getLatestDialog();
        // Only the most recent dialog is searched; the result is null until some dialog has been
        // shown.
        return latest == null ? null : latest.findViewById(R.id.tvDialogInfoTitle);
    }

    @Test
    public void aPasswordWithoutCapitalsOrNumbersIsMarkedAndNotSent() {
        // abcdefgh is eight lower-case letters and nothing else.
        ChangePasswordActivity activity = fill("abcdefgh");
        Taps.click(activity.btSave);
        // The button stays enabled after the tap because the password is not sent.
        assertTrue(activity.btSave.isEnabled());
        // The unmet rules turn red, while the met ones (lower case, and a length that eight
        // characters satisfy) stay dark blue.
        int red = color(activity, R.color.password_text_indicator_red);
        assertEquals(red, activity.tvUppercase.getCurrentTextColor());
        assertEquals(red, activity.tvSymbol.getCurrentTextColor());
        assertEquals(color(activity, R.color.dark_blue), activity.tvLowercase.getCurrentTextColor());
        assertEquals(color(activity, R.color.dark_blue), activity.tvCharacterLong.getCurrentTextColor());
    }

    @Test
    public void turnedTheScreenStillShowsTheRulesRatesThePasswordAndChangesIt() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangePasswordActivity.class).putExtra("called_from", "settings");
        // setup() comes first, so recreate() below goes through saving and restoring the instance
        // state.
        ActivityController<ChangePasswordActivity> screen = Robolectric.buildActivity(ChangePasswordActivity.class, intent).setup();
        // The phone turned: the screen is made anew from its saved state (before: no rules, no bars lit, no paste guard).
        ChangePasswordActivity activity = fill(screen.recreate().get(), "Abcdef12!xyz");
        // The rules list in rvWarning must still hold the first rule's text after recreation.
        assertTrue(Taps.withText(activity.rvWarning, activity.getString(R.string.rule_change_password_1)) != null);
        for (android.view.View bar : activity.listViewPasswordStrength) {
            assertEquals(color(activity, R.color.password_strength_very_strong), ((ColorDrawable) bar.getBackground()).getColor());
        }
        assertEquals(activity.getString(R.string.change_password_succeed), save(activity, "666666"));
    }
}
