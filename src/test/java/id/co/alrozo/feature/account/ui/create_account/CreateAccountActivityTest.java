package id.co.alrozo.feature.account.ui.create_account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import id.co.alrozo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Sign-up opened from a referral link: the inviter's code is filled in and cannot be changed or scanned over. */
@RunWith(RobolectricTestRunner.class)
public class CreateAccountActivityTest {
    @Test
    public void aReferralLinksCodeIsFilledInAndLocked() {
        // As a referral deep link opens the sign-up (RegisterNavigationContract).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateAccountActivity.class)
                .putExtra("KEY_NAVIGATION", "{\"id\":\"ANA123\"}");
        CreateAccountActivity activity = Robolectric.buildActivity(CreateAccountActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        EditText referral = activity.findViewById(R.id.etReferral);
        assertEquals("ANA123", referral.getText().toString());
        assertFalse(referral.isEnabled());
        assertFalse(activity.findViewById(R.id.ivScanQR).isEnabled());
        assertEquals("ANA123", activity.getViewModel().getUseCase().getReferralCode().getValue());
    }

    @Test
    public void withoutALinkTheCodeIsTheUsersToType() {
        CreateAccountActivity activity = Robolectric.buildActivity(CreateAccountActivity.class).setup().get();
        EditText referral = activity.findViewById(R.id.etReferral);
        assertTrue(referral.isEnabled());
        assertTrue(activity.findViewById(R.id.ivScanQR).isEnabled());
    }
}
