package id.co.alrozo.feature.earn.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import id.co.alrozo.Taps;
import id.co.alrozo.earn.R;
import id.co.alrozo.feature.earn.ui.unstaking.UnstakingActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A staked coin's detail: an earning stake offers the menu, whose entry opens the unstaking of that stake; the rewards tab lists the answer's rewards, and the back arrow leaves. */
@RunWith(RobolectricTestRunner.class)
public class DetailPortofolioActivityTest {
    @Before
    public void signedIn() {
        Taps.signIn();
    }

    /** Opened as the portfolio list opens it: the stake's id, unit, coin name and logo. */
    private static DetailPortofolioActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailPortofolioActivity.class)
                .putExtra("KEY_NAVIGATION", "{\"id\":\"st-1\",\"unit\":\"btc\",\"coinName\":\"Bitcoin\",\"icon\":\"\"}");
        return Robolectric.buildActivity(DetailPortofolioActivity.class, intent).setup().get();
    }

    @Test
    public void anEarningStakesMenuOpensItsUnstaking() throws Exception {
        DetailPortofolioActivity activity = open();
        assertEquals("BTC", ((TextView) activity.findViewById(R.id.tvToolbarTextTitle)).getText().toString());
        View menu = activity.findViewById(R.id.ivMenu);
        // The detail answer says the stake is earning.
        assertTrue(Taps.await(() -> menu.getVisibility() == View.VISIBLE && activity.getDetailState() != null));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The menu icon (before: no image, 0 x 0).
        Taps.click(Taps.onScreen(menu));
        DialogFragment sheet = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) sheet = (DialogFragment) fragment;
        }
        sheet.getDialog().findViewById(R.id.llMenu).performClick();
        Intent unstaking = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UnstakingActivity.class.getName(), unstaking.getComponent().getClassName());
        assertEquals("st-1", unstaking.getStringExtra("stake_id"));
        assertEquals("btc", unstaking.getStringExtra("unit"));
        assertEquals("Bitcoin", unstaking.getStringExtra("name"));
    }

    @Test
    public void theRewardsTabListsTheAnswersRewards() throws Exception {
        DetailPortofolioActivity activity = open();
        ((ViewPager2) activity.findViewById(R.id.vpDetailPortofolio)).setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rewards = activity.findViewById(R.id.rvRewards);
        // The mock backend answers the stake's first page of rewards.
        assertTrue(Taps.await(() -> rewards.getAdapter() != null && rewards.getAdapter().getItemCount() > 0));
        rewards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rewards.layout(0, 0, 1080, 1920);
        String amount = ((TextView) rewards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvValueReward)).getText().toString();
        assertTrue(amount, amount.contains("0.00001") && amount.contains("BTC"));
        // The back arrow (before: no image, 0 x 0) leaves the detail.
        Taps.click(Taps.onScreen(activity.findViewById(R.id.ivBack)));
        assertTrue(activity.isFinishing());
    }
}
