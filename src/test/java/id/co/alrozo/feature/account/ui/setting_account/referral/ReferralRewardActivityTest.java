package id.co.alrozo.feature.account.ui.setting_account.referral;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import id.co.alrozo.Taps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My referral rewards: the rewards collected in the server's answer are listed with their dates. */
@RunWith(RobolectricTestRunner.class)
public class ReferralRewardActivityTest {
    @Test
    public void theCollectedRewardsOfTheAnswerAreListed() throws Exception {
        Taps.signIn();
        // As the referral page opens it, with the reward periods and the list limit.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReferralRewardActivity.class)
                .putExtra("KEY_NAVIGATION", "{\"rewardId\":\"Rewards are paid every month.\","
                        + "\"rewardName\":\"[{\\\"key\\\":\\\"30\\\",\\\"value\\\":\\\"Last 30 days\\\"}]\",\"rewardAmount\":\"10\"}");
        ReferralRewardActivity activity = Robolectric.buildActivity(ReferralRewardActivity.class, intent).setup().get();
        // The mock backend answers referral/commission (referral-commission.json) on OkHttp's threads.
        View root = activity.getWindow().getDecorView();
        assertTrue(Taps.await(() -> Taps.withText(root, "25.000") != null || Taps.withText(root, "25,000") != null || Taps.withText(root, "25000") != null));
        // The reward's date, in seconds, shown as a date.
        assertNotNull(Taps.withText(root, "30 Nov 2026"));
    }
}
