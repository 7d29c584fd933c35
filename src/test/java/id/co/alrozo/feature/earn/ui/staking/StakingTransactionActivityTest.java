package id.co.alrozo.feature.earn.ui.staking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import account2.AccountManager;

import app.mock.engine.MockEndpoints;
import app.navigation2.NavigationHelper;
import app.prefs.SessionState;

import com.google.firebase.provider.FirebaseInitProvider;

import contract.StakingTransactionActivityContract;

import database2.PrefsHelper;

import id.co.alrozo.Taps;
import id.co.alrozo.earn.R;
import id.co.alrozo.feature.earn.ui.EarnActivity;
import id.co.alrozo.feature.earn.ui.detail.DetailPortofolioActivity;
import id.co.alrozo.feature.earn.ui.success.TransactionSuccessActivity;
import id.co.alrozo.feature.main.pro.MainActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The staking form: a valid amount is staked, the success screen shows it and the portfolio lists it; amounts below the minimum or above the balance, and a coin in maintenance, are refused; a failed request is shown; an unverified user is asked to verify first; a stake made from the earn list closes it; the balance of each coin of the earn list opens its market, in lite and pro mode. */
@RunWith(RobolectricTestRunner.class)
public class StakingTransactionActivityTest {
    private ActivityController<StakingTransactionActivity> controller;
    /** The earn screen the form was opened from, under it as on a phone. */
    private ActivityController<EarnActivity> earn;

    /** A signed-in, verified user with no transaction lock, as the app stores the loaded profile. */
    @Before
    public void verifiedUser() {
        Taps.signIn();
        kycStatus("APPROVED");
    }

    private static void kycStatus(String status) {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("additional_data", Context.MODE_PRIVATE).edit().putString("SHARED_PREF_KEY_OBJECT_ACCOUNT",
                "{\"profile\":{\"username\":\"ana_trader\",\"status_kyc\":\"" + status + "\"}}").commit();
        AccountManager.accountLiveData.setValue(AccountManager.INSTANCE.getSavedAccount(app));
    }

    @After
    public void close() {
        AccountManager.accountLiveData.setValue(null);
        // The stakes made here are gone for the later tests.
        MockEndpoints.INSTANCE.getMadeStakes().clear();
        if (controller != null) controller.pause().stop().destroy();
        if (earn != null) earn.pause().stop().destroy();
    }

    /** Opened as the earn list opens it for a published coin (AvailableCoinActions). */
    private StakingTransactionActivity open(String confirmationText) {
        return open(confirmationText, "false");
    }

    private StakingTransactionActivity open(String confirmationText, String maintenance) {
        StakingTransactionActivityContract contract = new StakingTransactionActivityContract("", "btc", "8", "Bitcoin", "36.5",
                "2", "3", "7", "BTC", "0.1", maintenance, "btc_idr", "BTCIDR", "BTC/IDR", confirmationText, false);
        Intent intent = NavigationHelper.createModelIntent(RuntimeEnvironment.getApplication(),
                contract.getDestinationClass(false), contract.toJSON());
        controller = Robolectric.buildActivity(StakingTransactionActivity.class, intent).setup();
        // Taps within a second of the last one are dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return controller.get();
    }

    /** The amount typed key by key after a tap, and the terms ticked on screen (before: the form did not scroll, the box and Confirm 0 high below it). */
    private static void enter(StakingTransactionActivity activity, String amount) {
        Taps.type(activity.findViewById(R.id.amountInput), amount);
        Taps.click(Taps.onScreen(activity.findViewById(R.id.cbTerms)));
    }

    private static String text(StakingTransactionActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void validAmountsAreStakedAndTheSuccessScreenShowsEachAndThePortfolioListsIt() throws Exception {
        // Two stakes, each of its typed amount: the success screen shows it, and its "show portfolio" opens
        // earn's portfolio, which lists it after the fixture's two, bonding, and opens its own detail.
        // 36.5% a year on 1 BTC is 0.001 BTC a day, on 0.35 BTC 0.00035.
        for (String[] stake : new String[][] {{"1", "0.001"}, {"0.35", "0.00035"}}) {
            String amount = stake[0];
            StakingTransactionActivity activity = open(null);
            View confirm = activity.findViewById(R.id.btnConfirm);
            Taps.type(activity.findViewById(R.id.amountInput), amount);
            assertFalse("confirm before the terms are agreed to", confirm.isEnabled());
            enter(activity, amount);
            assertTrue(confirm.isEnabled());
            assertEquals(activity.getString(R.string.txt_minimum_staking_amount_value, stake[1], "BTC"), text(activity, R.id.minimumText));

            Taps.click(Taps.onScreen(confirm));
            Intent success = Taps.started(TransactionSuccessActivity.class);
            assertEquals("type_staking", success.getStringExtra("view_type"));
            assertEquals(amount, success.getStringExtra("amount"));
            assertEquals("BTC", success.getStringExtra("unit"));
            assertTrue(activity.isFinishing());
            controller.pause().stop().destroy();
            controller = null;

            ActivityController<TransactionSuccessActivity> done = Robolectric.buildActivity(TransactionSuccessActivity.class, success).setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            String shown = ((TextView) done.get().findViewById(R.id.tvValueAmountTransaction)).getText().toString();
            assertTrue(shown, shown.contains(amount));
            done.get().findViewById(R.id.btnShowPortfolio).performClick();
            Intent earn = shadowOf(done.get()).getNextStartedActivity();
            done.pause().stop().destroy();
            ActivityController<EarnActivity> portfolio = Robolectric.buildActivity(EarnActivity.class, earn).setup();
            View list = portfolio.get().findViewById(R.id.rvPortofolioList);
            String row = portfolio.get().getString(R.string.txt_minimum_staking_amount_value, amount, "BTC");
            assertTrue(row, Taps.await(() -> Taps.withExactText(list, row) != null));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Taps.tapClickable(Taps.withExactText(list, row));
            ActivityController<DetailPortofolioActivity> detail = Robolectric.buildActivity(DetailPortofolioActivity.class,
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
            View root = detail.get().getWindow().getDecorView();
            assertTrue(amount, Taps.await(() -> Taps.withExactText(root, amount + " BTC") != null));
            assertNotNull(Taps.withExactText(root, "Bonding"));
            detail.pause().stop().destroy();
            portfolio.pause().stop().destroy();
        }
    }

    @Test
    public void anAmountBelowTheMinimumIsRefused() {
        StakingTransactionActivity activity = open(null);
        enter(activity, "0.05");
        activity.findViewById(R.id.btnConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.errorText).getVisibility());
        assertEquals(activity.getString(R.string.txt_error_info_staking_amount), text(activity, R.id.errorText));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aLoneDecimalPointIsRefused() {
        // Before: parsing "." threw and the screen crashed.
        StakingTransactionActivity activity = open(null);
        enter(activity, ".");
        activity.findViewById(R.id.btnConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.txt_error_info_staking_amount), text(activity, R.id.errorText));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void anAmountAboveTheBalanceIsRefused() {
        StakingTransactionActivity activity = open(null);
        enter(activity, "2.5");
        activity.findViewById(R.id.btnConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.txt_error_info_staking_over_amount), text(activity, R.id.errorText));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void maxFillsTheWholeBalance() {
        StakingTransactionActivity activity = open(null);
        activity.findViewById(R.id.tvMax).performClick();
        assertEquals("2", text(activity, R.id.amountInput));
    }

    @Test
    public void aFailedRequestIsShownAndTheFormStays() throws Exception {
        StakingTransactionActivity activity = open(null);
        enter(activity, "1");
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        activity.findViewById(R.id.btnConfirm).performClick();
        View root = activity.getWindow().getDecorView();
        assertTrue("no failure shown", Taps.await(() -> Taps.withText(root, activity.getString(id.co.alrozo.R.string.no_internet)) != null));
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aCoinWithAConfirmationTextIsStakedOnlyOnceTheUserConfirms() throws Exception {
        StakingTransactionActivity activity = open("Staked BTC is locked for 3 days.");
        enter(activity, "1");
        activity.findViewById(R.id.btnConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull("sent before confirming", shadowOf(activity).peekNextStartedActivity());
        View sheet = sheet(activity);
        assertNotNull(Taps.withText(sheet, "Staked BTC is locked for 3 days."));
        Taps.withText(sheet, activity.getString(R.string.txt_button_confirm_staking)).performClick();
        Taps.started(TransactionSuccessActivity.class);
    }

    @Test
    public void anUnverifiedUserIsAskedToVerifyFirstAndSentToTheKyc() throws Exception {
        kycStatus("NONE");
        StakingTransactionActivity activity = open(null);
        enter(activity, "1");
        activity.findViewById(R.id.btnConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = sheet(activity);
        assertNotNull("no verify-first dialog", Taps.withText(dialog, activity.getString(id.co.alrozo.R.string.kyc_box_title_unverified)));
        Taps.withText(dialog, activity.getString(id.co.alrozo.R.string.kyc_box_button_unverified)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent kyc = shadowOf(activity).getNextStartedActivity();
        assertEquals("id.co.alrozo.feature.kyc.ui.intro.DrameVoActivity", kyc.getComponent().getClassName());
        assertFalse("staked without verifying", activity.isFinishing());
    }

    private static View sheet(StakingTransactionActivity activity) {
        for (androidx.fragment.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof androidx.fragment.app.DialogFragment) return ((androidx.fragment.app.DialogFragment) fragment).getDialog().getWindow().getDecorView();
        }
        return null;
    }

    @Test
    public void aCoinInMaintenanceCannotBeStaked() {
        StakingTransactionActivity activity = open(null, "true");
        enter(activity, "1");
        TextView confirm = activity.findViewById(R.id.btnConfirm);
        assertFalse(confirm.isEnabled());
        assertEquals(activity.getString(R.string.txt_staking_maintenance_button), confirm.getText().toString());
    }

    /** The staking form that the earn list's row of the coin opens (AvailableCoinActions, from earn-asset-summary.json). */
    private StakingTransactionActivity fromEarnList(String unit) throws Exception {
        PrefsHelper.saveObject(RuntimeEnvironment.getApplication(), "key_show_earn_dialog", "true", "show_earn_dialog", null);
        if (earn != null) earn.pause().stop().destroy();
        earn = Robolectric.buildActivity(EarnActivity.class).setup();
        View list = earn.get().findViewById(R.id.rvStakingList);
        assertTrue(unit, Taps.await(() -> Taps.withExactText(list, unit) != null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.tapClickable(Taps.withExactText(list, unit));
        Intent form = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        earn.pause().stop();
        controller = Robolectric.buildActivity(StakingTransactionActivity.class, form).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return controller.get();
    }

    @Test
    public void theBalanceOpensTheCoinsMarket() throws Exception {
        // Each coin of the earn list, with the wallet's balance: in lite mode the balance opens its pair's market detail.
        for (String[] coin : new String[][] {{"BTC", "0.5 BTC", "btc_idr", "BTCIDR"}, {"ETH", "1.5 ETH", "eth_idr", "ETHIDR"}}) {
            StakingTransactionActivity activity = fromEarnList(coin[0]);
            assertEquals(coin[1], text(activity, R.id.tvAvailable));
            Taps.click(activity.findViewById(R.id.tvAvailable));
            Intent market = shadowOf(activity).getNextStartedActivity();
            assertEquals("id.co.alrozo.feature.market.detail.lite.ui.MarketDetailActivity", market.getComponent().getClassName());
            org.json.JSONObject contract = new org.json.JSONObject(market.getStringExtra("KEY_NAVIGATION"));
            assertEquals(coin[2], contract.getString("id"));
            assertEquals(coin[3], contract.getString("symbol"));
            controller.pause().stop().destroy();
            controller = null;
        }
        // In pro mode it closes the form and earn for the pro main screen's trade page of the pair (before: ETH's and
        // BTC's market were empty, and the tap threw; then earn stayed open and the main screen stayed where it was).
        preferences.UserPreferences pro = new preferences.UserPreferences();
        pro.setLiteProMode(1);
        PrefsHelper.saveObject(RuntimeEnvironment.getApplication(), "SHARED_PREF_KEY_OBJECT_SETTINGS", pro, "additional_data", null);
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "id.co.alrozo.firebaseinitprovider");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            // What the main screen started on its own is not the form.
            while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
            StakingTransactionActivity activity = fromEarnList("ETH");
            Taps.click(activity.findViewById(R.id.tvAvailable));
            assertTrue(activity.isFinishing());
            assertTrue(earn.get().isFinishing());
            assertEquals(2, ((ViewPager2) main.get().findViewById(id.co.alrozo.R.id.mainViewPager)).getCurrentItem());
            // The trade page then loads the pair.
            assertTrue(Taps.await(() -> main.get().findViewById(id.co.alrozo.R.id.tvTradePair) != null
                    && ((TextView) main.get().findViewById(id.co.alrozo.R.id.tvTradePair)).getText().toString().equalsIgnoreCase("ETH/IDR")));
        } finally {
            SessionState.INSTANCE.getValueCache().clear();
            main.pause().stop().destroy();
        }
    }

    @Test
    public void aStakeMadeFromTheEarnListClosesEarn() throws Exception {
        // Earn, opened again by the success screen's button, is not left under it stale.
        StakingTransactionActivity activity = fromEarnList("ETH");
        enter(activity, "0.75");
        activity.findViewById(R.id.btnConfirm).performClick();
        assertEquals("0.75", Taps.started(TransactionSuccessActivity.class).getStringExtra("amount"));
        assertTrue(earn.get().isFinishing());
    }
}
