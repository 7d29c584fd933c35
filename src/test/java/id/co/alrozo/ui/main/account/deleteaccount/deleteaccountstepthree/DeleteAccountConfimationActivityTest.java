package id.co.alrozo.ui.main.account.deleteaccount.deleteaccountstepthree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import app.auth.model.LoginState;
import app.signin.SignInRepository;

import id.co.alrozo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Deleting the account, last step: nothing is sent before the user agrees, then the PIN is asked for. */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountConfimationActivityTest {
    @Before
    public void signedIn() {
        LoginState session = new LoginState();
        session.setToken("session-token");
        session.setPinEnabled(true);
        SignInRepository.INSTANCE.saveAccount(RuntimeEnvironment.getApplication(), session, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void agreeingUnlocksTheDeletionWhichAsksForThePin() {
        DeleteAccountConfimationActivity activity = Robolectric.buildActivity(DeleteAccountConfimationActivity.class).setup().get();
        View submit = activity.findViewById(R.id.btnDeleteAccountSubmit);
        assertFalse(submit.isEnabled());

        ((CheckBox) activity.findViewById(R.id.cbAgree)).setChecked(true);
        assertTrue(submit.isEnabled());
        submit.performClick();
        Intent pin = shadowOf(activity).getNextStartedActivity();
        assertEquals("id.co.alrozo.feature.auth.ui.pin.PinActivity", pin.getComponent().getClassName());
        assertEquals("DELETE_ACCOUNT", pin.getStringExtra("KEY_NAME_BIOMETRIC_FLOW_TYPE"));
    }
}
