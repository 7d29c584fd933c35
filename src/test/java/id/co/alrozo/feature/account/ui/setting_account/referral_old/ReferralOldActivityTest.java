package id.co.alrozo.feature.account.ui.setting_account.referral_old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import id.co.alrozo.R;

import id.co.alrozo.Taps;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older referral page: the texts and code of the server's answer are shown, sharing sends the invitation, and back leaves. */
@RunWith(RobolectricTestRunner.class)
public class ReferralOldActivityTest {
    @Test
    public void theAnswerIsShownAndSharingSendsTheInvitation() throws Exception {
        Taps.signIn();
        ReferralOldActivity activity = Robolectric.buildActivity(ReferralOldActivity.class).setup().get();
        // The mock backend answers referral/detail (referral-detail.json) on OkHttp's threads.
        TextView heading = activity.findViewById(R.id.tvHeading);
        for (int wait = 0; wait < 30 && !"Invite your friends".contentEquals(heading.getText()); wait++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
        }
        assertEquals("Invite your friends", heading.getText().toString());
        assertEquals("ANA123", ((TextView) activity.findViewById(R.id.etReferral)).getText().toString());

        activity.findViewById(R.id.btnCopy).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Share your code and trade together.", share.getStringExtra(Intent.EXTRA_TEXT));
        // The back arrow (before: no image, 0 x 0) leaves the page.
        Taps.click(Taps.onScreen(activity.findViewById(R.id.ivBack)));
        assertTrue(activity.isFinishing());
    }
}
