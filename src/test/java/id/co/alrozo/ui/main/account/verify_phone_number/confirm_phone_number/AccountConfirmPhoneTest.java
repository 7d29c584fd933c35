package id.co.alrozo.ui.main.account.verify_phone_number.confirm_phone_number;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import id.co.alrozo.R;
import id.co.alrozo.Taps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Confirming the phone number: a code is sent by SMS, the code typed confirms the number, and the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class AccountConfirmPhoneTest {
    @Test
    public void theCodeSentBySmsConfirmsThePhone() throws Exception {
        Taps.signIn();
        // As the phone screen's confirm button opens it, with the number it shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountConfirmPhone.class).putExtra("phone", "+62 812-3456-7890");
        AccountConfirmPhone activity = Robolectric.buildActivity(AccountConfirmPhone.class, intent).setup().get();
        // All six digits send the code (profile/verify-phone), answered on OkHttp's threads.
        activity.pinView.setText("666666");
        assertTrue("no confirmation", Taps.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.confirm_phone_dialog_success), ((TextView) dialog.findViewById(R.id.tvDialogInfoTitle)).getText().toString());
        dialog.findViewById(R.id.buttonDialogInfoAction).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
