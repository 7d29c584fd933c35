package id.co.alrozo.feature.account.ui.setting_account.referral;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import ui.binding.FilteredListBinding;

import id.co.alrozo.Taps;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My referral rewards: the rewards collected in the server's answer are listed with their dates, with how they are paid; those of a period picked in the filter, all again once it is reset. */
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
        // The info icon (before: no image, 0 x 0) tells how the rewards are paid; the toolbar's back arrow (before: below the list, 0 high) leaves.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(Taps.onScreen(activity.findViewById(id.co.alrozo.R.id.ivInfo)));
        assertNotNull(Taps.inDialogs(activity.getSupportFragmentManager(), "Rewards are paid every month."));
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("TAG_BOTTOM_SHEET_INFO_REWARD")).dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        Taps.click(Taps.onScreen(activity.findViewById(id.co.alrozo.R.id.ivBackToolbarTextAlign)));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPeriodPickedInTheFilterListsTheRewardsCollectedInIt() throws Exception {
        Taps.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReferralRewardActivity.class)
                .putExtra("KEY_NAVIGATION", "{\"rewardId\":\"Rewards are paid every month.\",\"rewardName\":\"[{\\\"key\\\":\\\"30\\\",\\\"value\\\":\\\"Last 30 days\\\"},"
                        + "{\\\"key\\\":\\\"90\\\",\\\"value\\\":\\\"Last 90 days\\\"}]\",\"rewardAmount\":\"10\"}");
        ReferralRewardActivity activity = Robolectric.buildActivity(ReferralRewardActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        assertTrue(Taps.await(() -> Taps.withText(root, "31 Oct 2026") != null));
        // The period picked in the filter's sheet (referral/commission, period=): the rewards of its last days, of 30 Nov 2026 and of 31 Oct 2026
        // (referral-commission.json), on 16 Dec 2026 the first in the last 30 days, both in the last 90.
        String[][] periods = {{"Last 30 days", "30"}, {"Last 90 days", "90"}};
        for (String[] period : periods) {
            long since = System.currentTimeMillis() / 1000 - Long.parseLong(period[1]) * 86400;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The filter's chip, its label and arrow in it (before: an empty chip, 0 high).
            Taps.click(Taps.onScreen(((FilteredListBinding) activity.getBinding()).filterComponent.findViewById(id.co.alrozo.R.id.clSelectedFilter)));
            assertTrue(period[0], Taps.await(() -> Taps.inDialogs(activity.getSupportFragmentManager(), period[0]) != null));
            Taps.tapClickable(Taps.inDialogs(activity.getSupportFragmentManager(), period[0]));
            assertTrue(period[0], Taps.await(() -> (Taps.withText(root, "30 Nov 2026") != null) == (1796040000L >= since)
                    && (Taps.withText(root, "31 Oct 2026") != null) == (1793448000L >= since)));
        }
        // The filter's reset icon (before: no image, 0 x 0) lists every reward again under the default label.
        View chip = ((FilteredListBinding) activity.getBinding()).filterComponent;
        Taps.click(Taps.onScreen(chip.findViewById(id.co.alrozo.R.id.ivCloseFilter)));
        assertTrue(Taps.await(() -> Taps.withText(root, "30 Nov 2026") != null && Taps.withText(root, "31 Oct 2026") != null));
        assertNotNull(Taps.withExactText(chip, activity.getString(id.co.alrozo.R.string.referral_reward_filter_default)));
    }
}
