package id.co.alrozo.ui.main.account.verify_phone_number.confirm_phone_number;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import app.signin.SignInRepository;

import com.google.firebase.provider.FirebaseInitProvider;

import id.co.alrozo.R;
import id.co.alrozo.Taps;
import id.co.alrozo.feature.account.ui.on_boarding.OnBoardingIndodaxActivity;
import id.co.alrozo.ui.main.account.verify_phone_number.AccountVerifyPhone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Confirming the phone number: a code is sent by SMS, the code typed confirms the number, and the screen closes; its arrow goes back to the phone screen, whose arrow signs out. */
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

    @Test
    public void theArrowGoesBackToThePhoneScreenWhoseArrowSignsOut() throws Exception {
        // Signing out drops the messaging token through Firebase.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "id.co.alrozo.firebaseinitprovider");
        Taps.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountConfirmPhone.class).putExtra("phone", "+62 813-2468-1357");
        AccountConfirmPhone activity = Robolectric.buildActivity(AccountConfirmPhone.class, intent).setup().get();
        // The arrow (before: no image, 0 x 0) opens the phone screen again, with the number.
        Taps.click(Taps.onScreen(activity.findViewById(R.id.ivArrowBack)));
        Intent back = shadowOf(activity).getNextStartedActivity();
        assertEquals(AccountVerifyPhone.class.getName(), back.getComponent().getClassName());
        assertEquals("+62 813-2468-1357", back.getStringExtra("phone"));
        // That screen's arrow (before: no image, 0 x 0) signs the user out to the onboarding.
        AccountVerifyPhone phone = Robolectric.buildActivity(AccountVerifyPhone.class, back).setup().get();
        Taps.click(Taps.onScreen(phone.findViewById(R.id.ivArrowBack)));
        assertTrue("still signed in", Taps.await(() -> !SignInRepository.INSTANCE.isSignedIn()));
        assertTrue(phone.isFinishing());
        assertEquals(OnBoardingIndodaxActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
