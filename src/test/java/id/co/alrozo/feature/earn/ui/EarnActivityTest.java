package id.co.alrozo.feature.earn.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.dialog.ActionDialog;
import app.fund.FundUseCase;

import coin.filter.CoinFilterHolder;

import contract.EarnNavigationContract;

import database2.PrefsHelper;

import id.co.alrozo.Taps;
import id.co.alrozo.earn.R;
import id.co.alrozo.feature.earn.ui.detail.DetailPortofolioActivity;
import id.co.alrozo.feature.earn.ui.staking.StakingTransactionActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Earn: the summary card shows the answer's amounts and can be masked; the explanation opens by itself on the first visit only, later from its icon; the published coins are handed to the portfolio's coin filter, whose result filters the portfolio (headed by its title; a coin with no stake shows the empty state alone); each stake opens its own detail and rewards. */
@RunWith(RobolectricTestRunner.class)
public class EarnActivityTest {
    @Before
    public void signedIn() {
        Taps.signIn();
        FundUseCase.setBalanceHidden(RuntimeEnvironment.getApplication(), false);
    }

    private static void explanationSeen() {
        PrefsHelper.saveObject(RuntimeEnvironment.getApplication(), "key_show_earn_dialog", "true", "show_earn_dialog", null);
    }

    private final List<ActivityController<EarnActivity>> opened = new ArrayList<>();

    /** Closes the screens, which listen on the process-wide event bus. */
    @After
    public void close() {
        for (ActivityController<EarnActivity> controller : opened) controller.pause().stop().destroy();
    }

    private EarnActivity open() throws InterruptedException {
        return open(new Intent(RuntimeEnvironment.getApplication(), EarnActivity.class));
    }

    private EarnActivity open(Intent intent) throws InterruptedException {
        ActivityController<EarnActivity> controller = Robolectric.buildActivity(EarnActivity.class, intent).setup();
        opened.add(controller);
        EarnActivity activity = controller.get();
        assertTrue(Taps.await(() -> !"0".equals(activity.getAssetValue())));
        return activity;
    }

    private static String text(EarnActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static ActionDialog explanation(EarnActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ActionDialog && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()) {
                return (ActionDialog) fragment;
            }
        }
        return null;
    }

    @Test
    public void theSummaryShowsTheAnswersAmountsAndTheEyeMasksThem() throws Exception {
        explanationSeen();
        EarnActivity activity = open();
        // Staked, the last day's reward and all rewards, in rupiah: the portfolio's 0.01 BTC and 0.5 ETH, and their rewards of
        // 0.00001 BTC and 0.0002 ETH, at 650.000.000 and 40.000.000 (before: 1.500.000 and 25.000).
        assertEquals("Rp 26.500.000", text(activity, R.id.tvValueEstStaking));
        assertEquals("Rp 1.000", text(activity, R.id.tvValueProfit));
        assertEquals("Rp 14.500", text(activity, R.id.tvValueReward));

        activity.findViewById(R.id.ivEye).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(FundUseCase.isBalanceHidden(activity));
        String masked = activity.getString(id.co.alrozo.R.string.default_hide_balance_currency);
        assertEquals(masked, text(activity, R.id.tvValueEstStaking));
        assertEquals(masked, text(activity, R.id.tvValueProfit));
        assertEquals(masked, text(activity, R.id.tvValueReward));

        activity.findViewById(R.id.ivEye).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(FundUseCase.isBalanceHidden(activity));
        assertEquals("Rp 26.500.000", text(activity, R.id.tvValueEstStaking));
    }

    @Test
    public void aFailedSummaryIsShownAndTheSpinnerGoes() throws Exception {
        explanationSeen();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActivityController<EarnActivity> controller = Robolectric.buildActivity(EarnActivity.class).setup();
        opened.add(controller);
        EarnActivity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        assertTrue("no failure shown", Taps.await(() -> Taps.withText(root, activity.getString(id.co.alrozo.R.string.no_internet)) != null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Before: the loading spinner stayed up over the screen.
        assertFalse(activity.getLoadingDialog().isShowing());
    }

    @Test
    public void theExplanationOpensOnTheFirstVisitWithTheAnswersFaqAndLaterFromTheInformationIcon() throws Exception {
        EarnActivity first = open();
        ActionDialog dialog = explanation(first);
        assertNotNull(dialog);
        View root = dialog.getDialog().getWindow().getDecorView();
        assertNotNull(Taps.withExactText(root, "Stake a coin to earn a reward each day."));
        Taps.withExactText(root, first.getString(R.string.txt_earn_title_dialog_button)).performClick();
        Taps.await(() -> false);

        EarnActivity second = open();
        Taps.await(() -> false);
        assertNull(explanation(second));
        // The information icon, drawn and on screen (before: no image, 0 x 0), still opens it.
        Taps.click(Taps.onScreen(second.findViewById(R.id.ivInformation)));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(explanation(second));
    }

    @Test
    public void onlyPublishedCoinsAreOfferedToThePortfolioFilter() throws Exception {
        explanationSeen();
        open();
        // BTC and ETH; UNI is coming soon.
        assertEquals(2, CoinFilterHolder.INSTANCE.getCoinFilterItems().size());
        assertEquals("btc", CoinFilterHolder.INSTANCE.getCoinFilterItems().get(0).getId());
        assertEquals("eth", CoinFilterHolder.INSTANCE.getCoinFilterItems().get(1).getId());
    }

    @Test
    public void returningFromASuccessfulTransactionShowsThePortfolioTab() throws Exception {
        explanationSeen();
        // As the success screen's "show portfolio" opens it.
        EarnNavigationContract navigation = new EarnNavigationContract("transaction_success", 1, null, null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EarnActivity.class)
                .putExtra("KEY_NAVIGATION", navigation.toJSON());
        EarnActivity activity = open(intent);
        assertEquals(1, ((ViewPager2) activity.findViewById(R.id.vpEarn)).getCurrentItem());
    }

    @Test
    public void theFilterOpensWithThePortfolioSelectionAndAnAppliedCoinTurnsItOn() throws Exception {
        explanationSeen();
        EarnActivity activity = open();
        ((ViewPager2) activity.findViewById(R.id.vpEarn)).setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        TextView filter = activity.findViewById(R.id.tvTitleFilter);
        assertEquals(R.drawable.ic_filter_earn, shadowOf(filter.getCompoundDrawables()[0]).getCreatedFromResId());

        // On screen in the portfolio page (before: 0 high, the summary above the pager left it 39 px).
        Taps.click(Taps.onScreen(filter));
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("id.co.alrozo.feature.earn.ui.filter.FilterPortofolioActivity", opened.intent.getComponent().getClassName());
        // As the filter hands back a coin and a status.
        shadowOf(activity).receiveResult(opened.intent, Activity.RESULT_OK, new Intent()
                .putExtra("selected_coin", "BTC").putExtra("selected_coin_asset", "btc").putExtra("filter_status", "Earning"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.ic_filter_on, shadowOf(filter.getCompoundDrawables()[0]).getCreatedFromResId());
    }

    @Test
    public void anAvailableCoinOpensItsStakingAndAStakeInThePortfolioTabItsDetail() throws Exception {
        explanationSeen();
        EarnActivity activity = open();
        // At the default screen each row lies whole on screen in its page and is tapped there (before: the page had half the screen).
        RecyclerView coins = activity.findViewById(R.id.rvStakingList);
        assertTrue(Taps.await(() -> Taps.withExactText(coins, "ETH") != null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A touch on the middle of ETH's row, on its Est. APY line, opens its staking form, and no Est. APY sheet
        // (before: the label stretched across the row took it and opened the sheet).
        View apy = Taps.onScreen(coins.getChildAt(1)).findViewById(R.id.tvTitleEstAPY);
        Taps.fingerOn((View) apy.getParent());
        assertNull(Taps.inDialogs(activity.getSupportFragmentManager(), activity.getString(R.string.txt_desc_est_apy)));
        Intent staking = Taps.started(StakingTransactionActivity.class);
        assertTrue(staking.getStringExtra("KEY_NAVIGATION"), staking.getStringExtra("KEY_NAVIGATION").contains("\"ETH\""));
        // The label's words open the sheet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(Taps.onScreen(apy));
        assertNotNull(Taps.inDialogs(activity.getSupportFragmentManager(), activity.getString(R.string.txt_desc_est_apy)));

        ((ViewPager2) activity.findViewById(R.id.vpEarn)).setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.rvPortofolioList);
        assertTrue(Taps.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2 && list.getChildCount() > 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The ETH stake, the second row, scrolled into the list as a swipe brings it.
        list.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        Taps.click(Taps.onScreen(list.findViewHolderForAdapterPosition(1).itemView));

        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("id.co.alrozo.feature.earn.ui.detail.DetailPortofolioActivity", detail.getComponent().getClassName());
        String navigation = detail.getStringExtra("KEY_NAVIGATION");
        assertTrue(navigation, navigation.contains("\"st-2\"") && navigation.contains("\"ETH\"") && navigation.contains("\"Ethereum\""));
    }

    @Test
    public void eachStakeTappedShowsItsOwnDetailAndRewards() throws Exception {
        explanationSeen();
        EarnActivity activity = open();
        ((ViewPager2) activity.findViewById(R.id.vpEarn)).setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.rvPortofolioList);
        assertTrue(Taps.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        // The ETH stake (the second row), then the BTC one: its staked amount, then a reward of its coin.
        for (String[] stake : new String[][] {{"1", "0.5 ETH", "0.0002", "ETH"}, {"0", "0.01 BTC", "0.00001", "BTC"}}) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            View row = list.findViewHolderForAdapterPosition(Integer.parseInt(stake[0])).itemView;
            // The row's cumulative reward is its rewards' sum, the one listed (before: 0.002 ETH, 0.0001 BTC).
            assertEquals(stake[2] + " " + stake[3], ((TextView) row.findViewById(R.id.tvValueMinimumStaking)).getText().toString());
            row.performClick();
            ActivityController<DetailPortofolioActivity> detail = Robolectric.buildActivity(DetailPortofolioActivity.class,
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
            View root = detail.get().getWindow().getDecorView();
            assertTrue(stake[1], Taps.await(() -> Taps.withExactText(root, stake[1]) != null));
            ((ViewPager2) detail.get().findViewById(R.id.vpDetailPortofolio)).setCurrentItem(1, false);
            View rewards = detail.get().findViewById(R.id.rvRewards);
            assertTrue(stake[2], Taps.await(() -> Taps.withText(rewards, stake[2]) != null));
            String reward = ((TextView) Taps.withText(rewards, stake[2])).getText().toString();
            assertTrue(reward, reward.contains(stake[3]));
            detail.pause().stop().destroy();
        }
    }

    @Test
    public void aCoinAppliedFromTheFilterListsOnlyThatCoinsStakes() throws Exception {
        explanationSeen();
        EarnActivity activity = open();
        ((ViewPager2) activity.findViewById(R.id.vpEarn)).setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.rvPortofolioList);
        assertTrue(Taps.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        // "My portfolio" and the filter head the stakes (before: under them), and no empty state or spinner shows.
        View header = activity.findViewById(R.id.tvTitleMyPortofolio);
        assertTrue(Taps.await(() -> list.isShown() && header.isShown()));
        int[] headerAt = new int[2], listAt = new int[2];
        header.getLocationInWindow(headerAt);
        list.getLocationInWindow(listAt);
        assertTrue(headerAt[1] + " above " + listAt[1], headerAt[1] < listAt[1]);
        View empty = activity.findViewById(R.id.tvTitleEmpty);
        assertFalse(empty.isShown());
        assertFalse(activity.findViewById(R.id.pbLoading).isShown());
        // Each filter applied: a coin with no stakes (UNI) shows the empty state alone; ETH its stake, and the empty state goes (before: it stayed).
        for (String[] coin : new String[][] {{"UNI", "uni"}, {"ETH", "eth"}}) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Taps.click(Taps.onScreen(activity.findViewById(R.id.tvTitleFilter)));
            ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
            shadowOf(activity).receiveResult(opened.intent, Activity.RESULT_OK, new Intent()
                    .putExtra("selected_coin", coin[0]).putExtra("selected_coin_asset", coin[1]).putExtra("filter_status", "Earning"));
            boolean none = coin[0].equals("UNI");
            assertTrue(coin[0], Taps.await(() -> list.getAdapter().getItemCount() == (none ? 0 : 1) && empty.isShown() == none && list.isShown() != none
                    && (!none || ((TextView) empty).length() > 0)));
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertNotNull(Taps.withExactText(list, "ETH"));
        assertNull(Taps.withExactText(list, "BTC"));
    }
}
