package id.co.alrozo.feature.account.ui.setting_account.referral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import id.co.alrozo.R;

import id.co.alrozo.Taps;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The referral page: the code and link of the server's answer are shown and copied, and the reward and invited pages get its figures. */
@RunWith(RobolectricTestRunner.class)
public class ReferralActivityTest {
    @Before
    public void signedIn() {
        Taps.signIn();
    }

    /** The page with the mock backend's answer to GET referral (referral.json) shown. */
    private static ReferralActivity open() throws InterruptedException {
        ReferralActivity activity = Robolectric.buildActivity(ReferralActivity.class).setup().get();
        for (int wait = 0; wait < 30 && ((TextView) activity.findViewById(R.id.tvReferralID)).getText().length() == 0; wait++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    private static String shown(ReferralActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theCodeAndLinkOfTheAnswerAreShownAndTheCodeIsCopied() throws Exception {
        ReferralActivity activity = open();
        assertEquals("ANA123", shown(activity, R.id.tvReferralID));
        assertEquals("https://exchange.example/ref/ANA123", shown(activity, R.id.tvReferralLink));
        // The two friends invited (referral-downline.json) and the sum of the rewards collected, 25.000 and 12.500 (before: 3, 150.000).
        assertEquals("2", shown(activity, R.id.tvInvitedAmount));
        assertEquals(activity.getString(R.string.format_indonesia_rupiah, "37.500"), shown(activity, R.id.tvTotalReward));
        // The summary's titles, which no code writes, read their words.
        assertEquals("Invite your friends", shown(activity, R.id.tvReferralTitle));
        assertEquals(activity.getString(R.string.setting_account_referral_desc), shown(activity, R.id.tvReferralDesc));
        assertEquals("Total reward", shown(activity, R.id.tvTitleTotalReward));
        assertEquals(activity.getString(R.string.referral_friend_invited_title), shown(activity, R.id.tvTotalInvited));
        activity.findViewById(R.id.ivCopyReferralID).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ANA123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void myRewardsGetTheAnswersPeriodsAndLimit() throws Exception {
        ReferralActivity activity = open();
        activity.findViewById(R.id.rlMyReward).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ReferralRewardActivity.class.getName(), next.getComponent().getClassName());
        String navigation = next.getStringExtra("KEY_NAVIGATION");
        assertTrue(navigation, navigation.contains("Last 30 days") && navigation.contains("\"rewardAmount\":\"10\""));
    }
}
