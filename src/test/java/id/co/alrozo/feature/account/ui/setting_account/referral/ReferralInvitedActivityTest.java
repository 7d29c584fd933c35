package id.co.alrozo.feature.account.ui.setting_account.referral;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import id.co.alrozo.R;

import id.co.alrozo.Taps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The invited friends: the friends of the server's answer are listed with the dates they registered. */
@RunWith(RobolectricTestRunner.class)
public class ReferralInvitedActivityTest {
    @Test
    public void theInvitedFriendsOfTheAnswerAreListed() throws Exception {
        Taps.signIn();
        // As the referral page opens it, with the code, the list limit and the number invited.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReferralInvitedActivity.class)
                .putExtra("KEY_NAVIGATION", "{\"referralCode\":\"ANA123\",\"inviteeName\":\"20\",\"inviteeEmail\":\"2\"}");
        ReferralInvitedActivity activity = Robolectric.buildActivity(ReferralInvitedActivity.class, intent).setup().get();
        // The mock backend answers referral/downline (referral-downline.json) on OkHttp's threads.
        View root = activity.getWindow().getDecorView();
        assertTrue(Taps.await(() -> Taps.withText(root, "budi_s") != null));
        assertNotNull(Taps.withText(root, "citra_w"));
        // registration_date, in seconds, shown as a date.
        assertNotNull(Taps.withText(root, "02 Nov 2026"));
    }
}
