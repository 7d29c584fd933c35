package id.co.alrozo.ui.main.account.deleteaccount.deleteaccountsteptwo;

import static org.junit.Assert.assertTrue;

import android.view.View;

import id.co.alrozo.Taps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Deleting the account, the email step: the confirmation email is sent, and the button is then spent. */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountVerifyEmailActivityTest {
    @Before
    public void signedIn() {
        Taps.signIn();
    }

    @Test
    public void theConfirmationEmailIsSent() throws Exception {
        DeleteAccountVerifyEmailActivity activity = Robolectric.buildActivity(DeleteAccountVerifyEmailActivity.class).setup().get();
        View send = Taps.withText(activity.findViewById(android.R.id.content), "Email");
        Taps.click(send);
        // profile/delete-account-sendmail is answered on OkHttp's threads.
        assertTrue("the email was not sent", Taps.await(() -> !send.isEnabled()));
    }
}
