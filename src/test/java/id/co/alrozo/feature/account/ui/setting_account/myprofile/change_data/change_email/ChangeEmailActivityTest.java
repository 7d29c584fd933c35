package id.co.alrozo.feature.account.ui.setting_account.myprofile.change_data.change_email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import account2.AccountManager;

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

/** Changing the account's email: the new address must differ from the current one, match its confirmation and be well formed; it is sent, checked by liveness, and confirmed. */
@RunWith(RobolectricTestRunner.class)
public class ChangeEmailActivityTest {
    /** The loaded profile lives in a singleton, which outlives one test in Robolectric. */
    @After
    public void forgetTheProfile() {
        AccountManager.accountLiveData.setValue(null);
    }

    @Before
    public void signedInAsAna() {
        Taps.signIn();
        Context app = RuntimeEnvironment.getApplication();
        // The profile as the app stores it once loaded.
        app.getSharedPreferences("additional_data", Context.MODE_PRIVATE).edit().putString("SHARED_PREF_KEY_OBJECT_ACCOUNT",
                "{\"profile\":{\"email\":\"ana@mail.example\",\"status_kyc\":\"APPROVED\",\"can_edit_profile\":true}}").commit();
        AccountManager.accountLiveData.setValue(AccountManager.INSTANCE.getSavedAccount(app));
    }

    private static ChangeEmailActivity submit(String email, String confirmation) {
        ChangeEmailActivity activity = Robolectric.buildActivity(ChangeEmailActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etNewEmail)).setText(email);
        ((EditText) activity.findViewById(R.id.etConfirmNewEmail)).setText(confirmation);
        ((EditText) activity.findViewById(R.id.etReason)).setText("Old address closed");
        // Taps within a second of the last one are dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.findViewById(R.id.btnSave).isEnabled());
        activity.findViewById(R.id.btnSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String error(ChangeEmailActivity activity, int id) {
        TextView view = activity.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    @Test
    public void theCurrentAddressIsRefused() {
        ChangeEmailActivity activity = submit("ana@mail.example", "ana@mail.example");
        assertEquals(activity.getString(R.string.change_email_error_same_email), error(activity, R.id.tvNewEmailError));
        assertNull(activity.getViewModel().getEmailData().getValue());
    }

    @Test
    public void aConfirmationThatDiffersIsRefused() {
        ChangeEmailActivity activity = submit("ana.new@mail.example", "ana.nwe@mail.example");
        assertEquals(activity.getString(R.string.change_email_error_different_confirm_email), error(activity, R.id.tvConfirmNewEmailError));
        assertNull(error(activity, R.id.tvNewEmailError));
        assertNull(activity.getViewModel().getEmailData().getValue());
    }

    @Test
    public void aMalformedAddressIsRefused() {
        ChangeEmailActivity activity = submit("ana.new@", "ana.new@");
        assertEquals(activity.getString(R.string.change_email_error_invalid_regex), error(activity, R.id.tvNewEmailError));
        assertNull(activity.getViewModel().getEmailData().getValue());
    }

    @Test
    public void aNewAddressIsSentWithAPassedLivenessCheckAndConfirmed() throws Exception {
        ChangeEmailActivity activity = submit("ana.new@mail.example", "ana.new@mail.example");
        // The mock backend answers profile/modify-data-liveness on OkHttp's threads.
        for (int wait = 0; wait < 20 && shadowOf(activity).peekNextStartedActivityForResult() == null; wait++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
        }
        assertNull(error(activity, R.id.tvNewEmailError));
        Intent liveness = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("id.co.alrozo.core.core_common.liveness.ui.intro.LivenessIntroGuidanceActivity", liveness.getComponent().getClassName());
        assertFalse(activity.isFinishing());

        // The passed check is sent with the change, and the confirmation follows.
        shadowOf(activity).receiveResult(liveness, Activity.RESULT_OK, new Intent().putExtra("KEY_LIVENESS_ID", "liveness-1"));
        for (int wait = 0; wait < 20 && !activity.isFinishing(); wait++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
        }
        assertTrue(activity.isFinishing());
        assertEquals("id.co.alrozo.feature.account.ui.setting_account.myprofile.change_data.success_change_data.SuccessChangeDataActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
