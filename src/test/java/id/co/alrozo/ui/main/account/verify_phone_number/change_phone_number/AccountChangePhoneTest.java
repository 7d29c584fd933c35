package id.co.alrozo.ui.main.account.verify_phone_number.change_phone_number;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.mock.engine.MockEndpoints;

import id.co.alrozo.R;
import id.co.alrozo.Taps;
import id.co.alrozo.ui.main.account.verify_phone_number.AccountVerifyPhone;
import id.co.alrozo.ui.main.account.verify_phone_number.confirm_change_phone.AccountChangePhoneSucceed;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Changing the account's phone number: the new one sent, the success screen, then the phone screen with the new number. */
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
        Intent next = Taps.started(AccountChangePhoneSucceed.class);
        assertEquals("81298765432", next.getStringExtra("newPhone"));
        // Its OK goes back to the phone screen, which loads the number now the account's (profile/current-phone; before: no route, the loader stayed).
        AccountChangePhoneSucceed done = Robolectric.buildActivity(AccountChangePhoneSucceed.class, next).setup().get();
        Taps.click(Taps.withExactText(done.getWindow().getDecorView(), done.getString(android.R.string.ok)));
        shadowOf(activity).receiveResult(next, shadowOf(done).getResultCode(), null);
        AccountVerifyPhone phone = Robolectric.buildActivity(AccountVerifyPhone.class, Taps.started(AccountVerifyPhone.class)).setup().get();
        assertTrue(Taps.await(() -> "+62 812-9876-5432".contentEquals(phone.primaryPhoneTxt.getText()) && !phone.progressDialog.isShowing()));
        phone.finish();
    }

    /** The number changed is kept by the mock backend for the run. */
    @After
    public void forgetTheChangedNumber() {
        MockEndpoints.INSTANCE.setChangedPhone(null);
    }

    @Test
    public void aBlankNumberIsNotSent() throws Exception {
        AccountChangePhone activity = submit("   ");
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
