package id.co.alrozo.ui.main.account.verify_phone_number.change_phone_number;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import id.co.alrozo.R;
import id.co.alrozo.Taps;
import id.co.alrozo.ui.main.account.verify_phone_number.confirm_change_phone.AccountChangePhoneSucceed;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Changing the account's phone number. */
@RunWith(RobolectricTestRunner.class)
public class AccountChangePhoneTest {
    @Before
    public void signedIn() {
        Taps.accept();
        Taps.signIn();
    }

    private static AccountChangePhone submit(String number) throws InterruptedException {
        // As the phone verification screen opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountChangePhone.class).putExtra("phone", "0812 3456 7890");
        AccountChangePhone activity = Robolectric.buildActivity(AccountChangePhone.class, intent).setup().get();
        activity.phoneInput.setPhoneNumber(number);
        Taps.click(activity.findViewById(R.id.btnChangePhone));
        // An answer comes back on OkHttp's threads.
        Taps.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return activity;
    }

    @Test
    public void aNewNumberIsSentAndTheSuccessScreenShowsIt() throws Exception {
        AccountChangePhone activity = submit("81298765432");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AccountChangePhoneSucceed.class.getName(), next.getComponent().getClassName());
        assertEquals("81298765432", next.getStringExtra("newPhone"));
    }

    @Test
    public void aBlankNumberIsNotSent() throws Exception {
        AccountChangePhone activity = submit("   ");
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
