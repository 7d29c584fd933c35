package id.co.alrozo.feature.earn.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import account2.AccountManager;
import app.mock.engine.MockEndpoints;

import contract.EarnDetailNavigationContract;

import id.co.alrozo.Taps;
import id.co.alrozo.earn.R;
import id.co.alrozo.feature.earn.ui.success.TransactionSuccessActivity;
import id.co.alrozo.feature.earn.ui.unstaking.UnstakingActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A staked coin's detail: an earning stake offers the menu, whose unstake entry opens the unstaking of that stake, which unstakes it; the rewards tab lists the answer's rewards, and the back arrow leaves. */
@RunWith(RobolectricTestRunner.class)
public class DetailPortofolioActivityTest {
    @Before
    public void signedIn() {
        Taps.signIn();
    }

    /** Opened as the portfolio list opens it: the stake's id, unit, coin name and logo. */
    private static DetailPortofolioActivity open() {
        return open("{\"id\":\"st-1\",\"unit\":\"btc\",\"coinName\":\"Bitcoin\",\"icon\":\"\"}");
    }

    private static DetailPortofolioActivity open(String navigation) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailPortofolioActivity.class).putExtra("KEY_NAVIGATION", navigation);
        return Robolectric.buildActivity(DetailPortofolioActivity.class, intent).setup().get();
    }

    @Test
    public void anEarningStakesMenuOpensItsUnstakingWhichUnstakesIt() throws Exception {
        // A verified user, as the app stores the loaded profile.
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("additional_data", Context.MODE_PRIVATE).edit().putString("SHARED_PREF_KEY_OBJECT_ACCOUNT",
                "{\"profile\":{\"username\":\"ana_trader\",\"status_kyc\":\"APPROVED\"}}").commit();
        AccountManager.accountLiveData.setValue(AccountManager.INSTANCE.getSavedAccount(app));
        try {
            // The portfolio's 0.5 ETH stake, as its row opens it.
            DetailPortofolioActivity activity = open(new EarnDetailNavigationContract("st-2", "ETH", "Ethereum", "").toJSON());
            assertEquals("ETH", ((TextView) activity.findViewById(R.id.tvToolbarTextTitle)).getText().toString());
            View menu = activity.findViewById(R.id.ivMenu);
            // The detail answer says the stake is earning.
            assertTrue(Taps.await(() -> menu.getVisibility() == View.VISIBLE && activity.getDetailState() != null));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The menu icon (before: no image, 0 x 0).
            Taps.click(Taps.onScreen(menu));
            Dialog sheet = activity.getDetailState().getDialog();
            // No maintenance status for an earning stake (before: "Status"), and the unstake entry (before: an empty row, 0 px).
            assertFalse(sheet.findViewById(R.id.tvStatus).isShown());
            Taps.tapClickable(Taps.onScreen(Taps.withExactText(sheet.findViewById(R.id.llMenu), "Unstake")));
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(UnstakingActivity.class.getName(), started.getComponent().getClassName());
            UnstakingActivity unstaking = Robolectric.buildActivity(UnstakingActivity.class, started).setup().get();
            assertEquals(activity.getString(R.string.txt_title_unstaking_transaction, "ETH"),
                    ((TextView) unstaking.findViewById(R.id.tvToolbarTextTitle)).getText().toString());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Taps.click(Taps.onScreen(unstaking.findViewById(R.id.cbConfirm)));
            Taps.click(Taps.onScreen(unstaking.findViewById(R.id.btnConfirmUnstaking)));
            TransactionSuccessActivity success = Robolectric.buildActivity(TransactionSuccessActivity.class, Taps.started(TransactionSuccessActivity.class)).setup().get();
            assertEquals("0.5 ETH", ((TextView) success.findViewById(R.id.tvValueAmountTransaction)).getText().toString());
        } finally {
            MockEndpoints.INSTANCE.getUnstakedStakes().clear();
            AccountManager.accountLiveData.setValue(null);
        }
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
