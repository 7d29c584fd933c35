package id.co.alrozo.ui.main.account.verify_phone_number.confirm_phone_number;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import app.signin.SignInRepository;

import com.google.firebase.provider.FirebaseInitProvider;

import id.co.alrozo.R;
import id.co.alrozo.Taps;
import id.co.alrozo.feature.account.ui.on_boarding.OnBoardingIndodaxActivity;
import id.co.alrozo.feature.auth.ui.pin.PinActivity;
import id.co.alrozo.feature.main.lite.MainActivity;
import id.co.alrozo.ui.main.account.verify_phone_number.AccountVerifyPhone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Confirming the phone number: a code is sent by SMS, the code typed confirms the number, kept so, and the app goes on to the home; its arrow goes back to the phone screen, whose arrow signs out. */
@RunWith(RobolectricTestRunner.class)
public class AccountConfirmPhoneTest {
    @Test
    public void theCodeSentBySmsConfirmsThePhoneWhichTheNextStartDoesNotAskAgain() throws Exception {
        Taps.signIn(session -> session.setPinEnabled(true));
        // The PIN unlocks an account whose phone is not verified: the phone screen, whose confirm button opens this screen with the number.
        ActivityController<PinActivity> pin = unlock();
        assertTrue("not unlocked", Taps.await(() -> shadowOf(pin.get()).peekNextStartedActivity() != null));
        ActivityController<AccountVerifyPhone> phone = Robolectric.buildActivity(AccountVerifyPhone.class, shadowOf(pin.get()).getNextStartedActivity()).setup();
        assertTrue("the loader stayed", Taps.await(() -> !phone.get().progressDialog.isShowing()));
        Taps.click(Taps.onScreen(phone.get().findViewById(R.id.btnConfirm)));
        Intent intent = shadowOf(phone.get()).getNextStartedActivity();
        assertEquals("+62 812-3456-7890", intent.getStringExtra("phone"));
        AccountConfirmPhone activity = Robolectric.buildActivity(AccountConfirmPhone.class, intent).setup().get();
        // All six digits typed send the code (profile/verify-phone), answered on OkHttp's threads.
        Taps.type(activity.pinView, "666666");
        assertTrue("no confirmation", Taps.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.confirm_phone_dialog_success), ((TextView) dialog.findViewById(R.id.tvDialogInfoTitle)).getText().toString());
        Taps.click(Taps.onScreen(dialog.findViewById(R.id.buttonDialogInfoAction)));
        assertTrue(activity.isFinishing());
        // Kept as confirmed, and on to the home (before: kept unconfirmed, and the screen closed with nothing after it).
        assertEquals(1, SignInRepository.INSTANCE.readAccount(activity).getPhoneNumberVerified());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        pin.pause().stop().destroy();
        // The next start's PIN goes on to the home, with no phone screen (before: the phone screen again).
        ActivityController<PinActivity> next = unlock();
        assertTrue("not unlocked", Taps.await(() -> shadowOf(next.get()).peekNextStartedActivity() != null));
        assertEquals(MainActivity.class.getName(), shadowOf(next.get()).getNextStartedActivity().getComponent().getClassName());
        next.pause().stop().destroy();
    }

    /** The PIN screen as the app's start opens it for a stored session, the account's PIN touched on its keypad. */
    private static ActivityController<PinActivity> unlock() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PinActivity.class)
                .putExtra("called_from", "FLAG_VERIFY_PIN").putExtra("KEY_IS_PIN_ENABLED", "true").putExtra("KEY_NAME_FINISH_ALL_ACTIVITY", "false");
        ActivityController<PinActivity> pin = Robolectric.buildActivity(PinActivity.class, intent).setup();
        for (char digit : "666666".toCharArray()) Taps.fingerOn(Taps.withExactText(pin.get().getWindow().getDecorView(), String.valueOf(digit)));
        return pin;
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
