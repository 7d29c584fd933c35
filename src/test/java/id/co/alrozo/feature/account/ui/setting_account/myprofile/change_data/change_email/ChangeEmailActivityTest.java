package id.co.alrozo.feature.account.ui.setting_account.myprofile.change_data.change_email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import account2.AccountManager;

import id.co.alrozo.R;

import id.co.alrozo.Taps;
import id.co.alrozo.core.core_common.liveness.ui.intro.LivenessIntroGuidanceActivity;
import id.co.alrozo.core.core_common.liveness.ui.result.LivenessFailureSDKActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Changing the account's email: the new address must differ from the current one, match its confirmation and be well formed; it is sent, and the liveness check it asks for runs to the licence server's refusal. */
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
        // Nothing is refused before Save, which waits for both addresses and the reason.
        assertNull(error(activity, R.id.tvNewEmailError));
        assertNull(error(activity, R.id.tvConfirmNewEmailError));
        assertFalse(activity.findViewById(R.id.btnSave).isEnabled());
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
    public void aNewAddressIsSentThenTheLivenessCheckRunsAndItsRefusalLeavesTheForm() throws Exception {
        // The user has let the app use the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ChangeEmailActivity activity = submit("ana.new@mail.example", "ana.new@mail.example");
        // The mock backend answers profile/modify-data-liveness on OkHttp's threads.
        assertTrue("no liveness check was asked", Taps.await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null));
        assertNull(error(activity, R.id.tvNewEmailError));
        Intent intro = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(LivenessIntroGuidanceActivity.class.getName(), intro.getComponent().getClassName());
        shadowOf(activity).clearNextStartedActivities();

        // Start on the guidance: with the camera allowed, the vendor's licence server (a stand-in
        // that always refuses) is asked, and the failure screen opens.
        LivenessIntroGuidanceActivity guidance = Robolectric.buildActivity(LivenessIntroGuidanceActivity.class, intro).setup().get();
        Taps.click(guidance.findViewById(R.id.btStartVerification));
        assertTrue(guidance.isFinishing());
        shadowOf(activity).receiveResult(intro, shadowOf(guidance).getResultCode(), shadowOf(guidance).getResultIntent());
        assertTrue("no liveness result was shown", Taps.await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null));
        Intent refusal = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(LivenessFailureSDKActivity.class.getName(), refusal.getComponent().getClassName());
        shadowOf(activity).clearNextStartedActivities();
        LivenessFailureSDKActivity failure = Robolectric.buildActivity(LivenessFailureSDKActivity.class, refusal).setup().get();
        assertNotNull(Taps.withText(failure.findViewById(android.R.id.content), "The liveness service is not available"));
        assertNotNull(Taps.withText(failure.findViewById(android.R.id.content), "Face verification failed"));

        // Its button hands the refusal back; the form stays, its change unconfirmed.
        Taps.click(failure.findViewById(R.id.btnConfirm));
        assertEquals("ADVANCE-AI-LICENCE-CHECK", shadowOf(failure).getResultIntent().getStringExtra("KEY_LIVENESS_ERROR_TYPE"));
        shadowOf(activity).receiveResult(refusal, shadowOf(failure).getResultCode(), shadowOf(failure).getResultIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("ana.new@mail.example", ((EditText) activity.findViewById(R.id.etNewEmail)).getText().toString());
    }
}
