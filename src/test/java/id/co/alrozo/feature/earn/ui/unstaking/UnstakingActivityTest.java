package id.co.alrozo.feature.earn.ui.unstaking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import account2.AccountManager;
import app.mock.engine.MockEndpoints;

import database2.PrefsHelper;

import id.co.alrozo.Taps;
import id.co.alrozo.earn.R;
import id.co.alrozo.feature.earn.ui.EarnActivity;
import id.co.alrozo.feature.earn.ui.detail.DetailPortofolioActivity;
import id.co.alrozo.feature.earn.ui.success.TransactionSuccessActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Unstaking: the coin is named, the request can be confirmed only once the terms are agreed to, its detail loaded or not, and a stake's unstaking, reached from its row of the earn portfolio, is sent once confirmed and the success screen shows the stake's amount and coin. */
@RunWith(RobolectricTestRunner.class)
public class UnstakingActivityTest {
    @Before
    public void signedIn() {
        Taps.signIn();
    }

    @After
    public void noProfile() {
        AccountManager.accountLiveData.setValue(null);
    }

    /** Opened as the portfolio detail sheet opens it; waits until the stake's detail is in and the button waits for the agreement. */
    private static UnstakingActivity open() throws InterruptedException {
        return open(new Intent(RuntimeEnvironment.getApplication(), UnstakingActivity.class)
                .putExtra("stake_id", "st-1").putExtra("name", "Bitcoin").putExtra("unit", "BTC").putExtra("url_icon", ""));
    }

    private static UnstakingActivity open(Intent intent) throws InterruptedException {
        UnstakingActivity activity = Robolectric.buildActivity(UnstakingActivity.class, intent).setup().get();
        View confirm = activity.findViewById(R.id.btnConfirmUnstaking);
        assertTrue(Taps.await(() -> !confirm.isEnabled()));
        // Taps within a second of the last one are dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    /** The user's way to a stake's unstaking: earn's portfolio tab, the stake's row, its detail's menu, then the sheet's unstake entry. */
    private static Intent fromThePortfolio(int row) throws InterruptedException {
        // The earn explanation already seen, so that it does not open over the page.
        PrefsHelper.saveObject(RuntimeEnvironment.getApplication(), "key_show_earn_dialog", "true", "show_earn_dialog", null);
        ActivityController<EarnActivity> earn = Robolectric.buildActivity(EarnActivity.class).setup();
        ((ViewPager2) earn.get().findViewById(R.id.vpEarn)).setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = earn.get().findViewById(R.id.rvPortofolioList);
        assertTrue(Taps.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        ActivityController<DetailPortofolioActivity> detail = Robolectric.buildActivity(DetailPortofolioActivity.class,
                shadowOf(earn.get()).getNextStartedActivity()).setup();
        View menu = detail.get().findViewById(R.id.ivMenu);
        assertTrue(Taps.await(() -> menu.getVisibility() == View.VISIBLE && detail.get().getDetailState() != null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        menu.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : detail.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) ((DialogFragment) fragment).getDialog().findViewById(R.id.llMenu).performClick();
        }
        Intent unstaking = shadowOf(detail.get()).getNextStartedActivity();
        detail.pause().stop().destroy();
        earn.pause().stop().destroy();
        return unstaking;
    }

    @Test
    public void confirmingNeedsTheTermsAgreedTo() throws Exception {
        UnstakingActivity activity = open();
        assertEquals(activity.getString(R.string.txt_title_unstaking_transaction, "BTC"),
                ((TextView) activity.findViewById(R.id.tvToolbarTextTitle)).getText().toString());
        CheckBox agree = activity.findViewById(R.id.cbConfirm);
        agree.setChecked(true);
        assertTrue(activity.findViewById(R.id.btnConfirmUnstaking).isEnabled());
        agree.setChecked(false);
        assertFalse(activity.findViewById(R.id.btnConfirmUnstaking).isEnabled());
    }

    @Test
    public void aStakeWhoseDetailFailedToLoadIsConfirmedOnlyOnceTheTermsAreAgreedTo() throws Exception {
        // A stake the backend answers no detail for.
        UnstakingActivity activity = Robolectric.buildActivity(UnstakingActivity.class, new Intent(RuntimeEnvironment.getApplication(), UnstakingActivity.class)
                .putExtra("stake_id", "st-9").putExtra("name", "Ethereum").putExtra("unit", "ETH").putExtra("url_icon", "")).setup().get();
        for (int wait = 0; wait < 10; wait++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
        View confirm = activity.findViewById(R.id.btnConfirmUnstaking);
        // Only the loaded detail's handler decided it (before: on, the terms not agreed to).
        assertFalse(confirm.isEnabled());
        Taps.click(activity.findViewById(R.id.cbConfirm));
        assertTrue(confirm.isEnabled());
    }

    @Test
    public void aConfirmedUnstakeIsSentAndTheSuccessScreenShowsIt() throws Exception {
        // A verified user, as the app stores the loaded profile.
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("additional_data", Context.MODE_PRIVATE).edit().putString("SHARED_PREF_KEY_OBJECT_ACCOUNT",
                "{\"profile\":{\"username\":\"ana_trader\",\"status_kyc\":\"APPROVED\"}}").commit();
        AccountManager.accountLiveData.setValue(AccountManager.INSTANCE.getSavedAccount(app));
        // earn-portfolio.json's stakes, each unstaked from its row: st-2 of 0.5 ETH (the second row), then st-1 of 0.01 BTC.
        String[][] rows = {{"st-2", "1", "ETH", "0.5"}, {"st-1", "0", "BTC", "0.01"}};
        try {
            for (String[] row : rows) {
                Intent unstaking = fromThePortfolio(Integer.parseInt(row[1]));
                assertEquals(row[0], unstaking.getStringExtra("stake_id"));
                UnstakingActivity activity = open(unstaking);
                ((CheckBox) activity.findViewById(R.id.cbConfirm)).setChecked(true);
                assertTrue(activity.findViewById(R.id.btnConfirmUnstaking).isEnabled());
                Taps.click(activity.findViewById(R.id.btnConfirmUnstaking));
                Intent success = Taps.started(TransactionSuccessActivity.class);
                assertEquals("type_unstaking", success.getStringExtra("view_type"));
                // The unstaked amount the answer gives for the stake sent, shown with its coin.
                assertEquals(row[3], success.getStringExtra("amount"));
                assertTrue(activity.isFinishing());
                TransactionSuccessActivity shown = Robolectric.buildActivity(TransactionSuccessActivity.class, success).setup().get();
                String amount = ((TextView) shown.findViewById(R.id.tvValueAmountTransaction)).getText().toString();
                assertTrue(amount, amount.contains(row[3]) && amount.contains(row[2]));
            }
            // Both are kept unbonding for the run: the portfolio's rows read so (before: still earning).
            ActivityController<EarnActivity> earn = Robolectric.buildActivity(EarnActivity.class).setup();
            ((ViewPager2) earn.get().findViewById(R.id.vpEarn)).setCurrentItem(1, false);
            RecyclerView list = earn.get().findViewById(R.id.rvPortofolioList);
            assertTrue(Taps.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            for (int row = 0; row < 2; row++) {
                View shown = list.findViewHolderForAdapterPosition(row).itemView;
                assertTrue(Taps.withText(shown, "Unbonding") != null || Taps.withText(shown, "UNBONDING") != null);
            }
            earn.pause().stop().destroy();
        } finally {
            MockEndpoints.INSTANCE.getUnstakedStakes().clear();
        }
    }
}
