package id.co.alrozo.feature.account.ui.setting_account.myprofile.change_data.change_phone_number;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import account2.AccountManager;

import app.prefs.SessionState;

import id.co.alrozo.R;
import id.co.alrozo.Taps;
import id.co.alrozo.core.core_common.shared_activity.verificationoption.VerificationActivity;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Changing the phone number from my profile: a typed number and a picked reason are sent, and the liveness check follows; the current number is shown and refused as the new one; an Other reason is typed in its box. A lost phone (from unlocking the account): the new number and reason are sent and the verification follows, whose email code is checked. */
@RunWith(RobolectricTestRunner.class)
public class ChangePhoneNumberActivityTest {
    private ActivityController<ChangePhoneNumberActivity> controller;

    /** The reasons live in a process-wide holder that this screen observes. */
    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
        AccountManager.accountLiveData.setValue(null);
        SessionState.isReady = false;
    }

    /** The screen as my profile opens it, once the reasons are loaded. */
    private ChangePhoneNumberActivity open() throws Exception {
        return open("CHANGE_DATA_LIVENESS");
    }

    /** The screen as my profile (CHANGE_DATA_LIVENESS) or the unlock screen's "Lost your phone" (LOST_CREDENTIAL) opens it. */
    private ChangePhoneNumberActivity open(String changeData) throws Exception {
        controller = Robolectric.buildActivity(ChangePhoneNumberActivity.class,
                new Intent().putExtra("CHANGE_DATA", changeData)).setup();
        ChangePhoneNumberActivity activity = controller.get();
        // general/reason is answered on OkHttp's threads.
        assertTrue("no reasons were loaded", Taps.await(() -> !activity.getReasonItems().isEmpty()));
        // Taps within a second of the last one are dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    /** Types the number, picks the reason from the sheet and taps Save. */
    private static void submit(ChangePhoneNumberActivity activity, String number) {
        Fragment phone = activity.getSupportFragmentManager().findFragmentById(R.id.fragmentPhoneNumber);
        ((EditText) phone.getView().findViewById(R.id.etInput)).setText(number);
        Fragment reason = activity.getSupportFragmentManager().findFragmentById(R.id.fragmentReason);
        Taps.click(reason.getView().findViewById(R.id.tvSpinner));
        Taps.tapClickable(Taps.inDialogs(reason.getChildFragmentManager(), "I can no longer reach this contact"));
        assertTrue(activity.findViewById(R.id.btnSave).isEnabled());
        Taps.click(activity.findViewById(R.id.btnSave));
    }

    @Test
    public void aTypedNumberAndAPickedReasonAreSentAndTheLivenessCheckFollows() throws Exception {
        Taps.signIn();
        ChangePhoneNumberActivity activity = open();
        submit(activity, "81298765432");
        Map<String, String> sent = new HashMap<>();
        sent.put("no", "+6281298765432");
        sent.put("reason", "lost_contact");
        assertEquals(sent, activity.getReasonState().getExtraParams());
        // profile/modify-data-liveness is answered on OkHttp's threads.
        assertTrue("no liveness check was asked", Taps.await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null));
        assertEquals("id.co.alrozo.core.core_common.liveness.ui.intro.LivenessIntroGuidanceActivity",
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void anOtherReasonIsTypedInItsBoxAndSent() throws Exception {
        Taps.signIn();
        ChangePhoneNumberActivity activity = open();
        View reason = activity.getSupportFragmentManager().findFragmentById(R.id.fragmentReason).getView();
        // Until Other is picked the reason has no box to type in, and no error shows.
        assertFalse(reason.findViewById(R.id.etOtherBox).isShown());
        assertFalse(reason.findViewById(R.id.tvSpinnerError).isShown());
        assertFalse(reason.findViewById(R.id.tvBoxError).isShown());
        Fragment phone = activity.getSupportFragmentManager().findFragmentById(R.id.fragmentPhoneNumber);
        ((EditText) phone.getView().findViewById(R.id.etInput)).setText("81366612345");
        Taps.click(reason.findViewById(R.id.tvSpinner));
        Taps.tapClickable(Taps.inDialogs(activity.getSupportFragmentManager().findFragmentById(R.id.fragmentReason).getChildFragmentManager(), "Other"));
        assertTrue(reason.findViewById(R.id.etOtherBox).isShown());
        ((EditText) reason.findViewById(R.id.etOtherBox)).setText("My old SIM card was blocked");
        Taps.click(activity.findViewById(R.id.btnSave));
        Map<String, String> sent = new HashMap<>();
        sent.put("no", "+6281366612345");
        sent.put("reason", "My old SIM card was blocked");
        assertEquals(sent, activity.getReasonState().getExtraParams());
    }

    @Test
    public void theCurrentNumberIsShownAndRefusedAsTheNewOne() throws Exception {
        Taps.signIn();
        // The profile as the app keeps it once loaded: the primary phone's number and its country code.
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("additional_data", Context.MODE_PRIVATE).edit().putString("SHARED_PREF_KEY_OBJECT_ACCOUNT",
                "{\"profile\":{\"phone_list\":[{\"type\":\"primary\",\"no\":\"81298765432\",\"country_code\":\"62\"}]}}").commit();
        AccountManager.accountLiveData.setValue(AccountManager.INSTANCE.getSavedAccount(app));
        ChangePhoneNumberActivity activity = open();
        assertTrue(((TextView) activity.findViewById(R.id.tvChangePhoneDesc)).getText().toString().contains("+6281298765432"));
        submit(activity, "81298765432");
        TextView error = activity.findViewById(R.id.tvNewPhoneError);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(activity.getString(id.co.alrozo.account.R.string.change_phone_error_same_previous_number), error.getText().toString());
        assertTrue(activity.getReasonState().getExtraParams().isEmpty());
    }

    @Test
    public void aLostPhonesNewNumberAndReasonAreSentAndTheVerificationFollows() throws Exception {
        Taps.signIn();
        ChangePhoneNumberActivity activity = open("LOST_CREDENTIAL");
        submit(activity, "81377712345");
        Map<String, String> sent = new HashMap<>();
        sent.put("no", "+6281377712345");
        sent.put("reason", "lost_contact");
        assertEquals(sent, activity.getReasonState().getExtraParams());
        // profile/lost-phone is answered on OkHttp's threads.
        assertTrue("no verification was asked", Taps.await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null));
        Intent verification = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("id.co.alrozo.core.core_common.shared_activity.verificationoption.VerificationActivity", verification.getComponent().getClassName());
        assertEquals("LOST_PHONE", verification.getStringExtra("KEY_TYPE"));
    }

    /** The verification the screen started, with the email code typed. */
    private static VerificationActivity verify(ChangePhoneNumberActivity activity, String code) throws Exception {
        // profile/lost-phone is answered on OkHttp's threads.
        assertTrue("no verification was asked", Taps.await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null));
        VerificationActivity verification = Robolectric.buildActivity(VerificationActivity.class,
                shadowOf(activity).getNextStartedActivityForResult().intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((TextView) verification.findViewById(R.id.etValue)).setText(code);
        return verification;
    }

    @Test
    public void aLostPhonesEmailCodeIsCheckedAndTheRightOneEndsOnTheSuccessDialog() throws Exception {
        Taps.signIn();
        ChangePhoneNumberActivity activity = open("LOST_CREDENTIAL");
        submit(activity, "81355598765");
        // A wrong code, sent with the number and reason again, is refused: the verification closes on the refusal.
        VerificationActivity wrong = verify(activity, "k7m2p9");
        assertTrue("the wrong code was not refused", Taps.await(() -> Taps.inDialogs(activity.getSupportFragmentManager(), "Invalid verification code") != null));
        assertTrue(wrong.isFinishing());
        assertFalse(SessionState.isReady);
        Taps.tapClickable(Taps.inDialogs(activity.getSupportFragmentManager(), activity.getString(R.string.dialog_title_failed_verify_button_text)));
        // Saved again, the code of all sixes passes and, back on the screen, the number's reset succeeded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(activity.findViewById(R.id.btnSave));
        VerificationActivity right = verify(activity, "666666");
        // The reset is answered on OkHttp's threads; the verification hears it and closes, and the screen shows it as it resumes.
        assertTrue("the right code was not taken", Taps.await(() -> SessionState.isReady));
        assertTrue(right.isFinishing());
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("DIALOG_SUCCESS_RESET_PHONE_NUMBER"));
        assertNotNull(Taps.inDialogs(activity.getSupportFragmentManager(), activity.getString(R.string.lost_credential_success_title)));
    }
}
